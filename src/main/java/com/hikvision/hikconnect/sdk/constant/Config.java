/*
 * Static settings read at run time; both fields can be changed, and the test changes them.
 */
package com.hikvision.hikconnect.sdk.constant;

public class Config {
    public static boolean HIDE_COPYRIGHT = false;

    /** Base address of the version server; must end with "/". */
    public static String VERSION_SERVER_URL = "https://www.version-server.example/api/1.0/";
}
