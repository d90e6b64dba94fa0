/*
 * Holds app-wide values: the database file name and schema version, a share message, contact
 * details, and start and end station identifiers for three colour lines.
 */
package com.normeria.controller.utility;

public class Constant {
    public static String DBName = "hmetro4.db";
    public static int DBVersion = 2;

    public static final String AppPlayStoreLink = "HMR – Hyderabad Metro Rail is a must have app for daily Hyderabad commuter. By using this application you can find the schedule of Metro train, fare details and station details. Use the below link to get it on your phone. Available on iPhone - http://ios-app.example and \nAndroid - http://android-app.example";

    public static final String ASWDCEmailAddress = "contact@devteam.example";
    public static final String AdminMobileNo = "+91-5550100000";

    /**
     * Station identifiers are numeric strings, paired per colour line as a source and a
     * destination value. They are non-final, so code may reassign them.
     */
    public static String SourceStation_Purple = "1";
    public static String SourceStation_Red = "20";
    public static String SourceStation_Green = "28";

    public static String DestinationStation_Purple = "27";
    public static String DestinationStation_Red = "50";
    public static String DestinationStation_Green = "49";

}
