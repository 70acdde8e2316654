/*
 * Simple XML maps each child element by field name. strict = false lets unknown elements through,
 * and a missing note leaves it null.
 */
package com.hikvision.hikconnect.localmgt.about.update;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The version server's answer: the newest version code, its apk url and the update note. */
@Root(name = "version", strict = false)
public class VersionInfo {
    @Element
    int versionCode;
    @Element
    String apkUrl;
    @Element(required = false)
    String note;
}
