/*
 * A version check ends in one of two ways: an update dialog with the note and a click listener, or
 * a message given by string resource.
 */
package com.hikvision.hikconnect.localmgt.about.update;

/** How VersionChecker reports the result of a check to the screen. */
public interface IUpdateView {

    void showUpdateDialog(String note, UpdateDialog.UpdateClickListener listener);

    void showUpdateMessage(int messageRes);
}
