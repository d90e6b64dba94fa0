/*
 * Stand-in for Google Play's in-app update service, which is not served here: it always answers
 * that no update is available. Only what the app calls is here.
 */
package com.google.android.play.core.install.model;

public class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}
