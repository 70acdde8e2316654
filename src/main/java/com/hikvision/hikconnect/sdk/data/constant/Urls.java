/*
 * Fixed addresses of the terms and privacy pages, which the test expects WebActivity to load.
 */
package com.hikvision.hikconnect.sdk.data.constant;

/** Addresses of the app's legal pages. */
public class Urls {
    public static String getServiceTermsUrl() {
        return "https://www.example.com/terms.html";
    }

    public static String getPrivacyStatementUrl() {
        return "https://www.example.com/privacy.html";
    }
}
