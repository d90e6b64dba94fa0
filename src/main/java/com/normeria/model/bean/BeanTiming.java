/*
 * Holds one timing entry between two station ids as plain strings: a time window given by from and
 * to times, a headway, and its own id. Nothing is parsed here, so times and headway keep the
 * source's text format and must be parsed by callers before any arithmetic.
 */
package com.normeria.model.bean;

public class BeanTiming {
    private String fromStationID;
    private String fromTime;
    private String headway;
    private String timingID;
    private String toStationID;
    private String toTime;

    public String getFromStationID() {
        return fromStationID;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getHeadway() {
        return headway;
    }

    public String getTimingID() {
        return timingID;
    }

    public String getToStationID() {
        return toStationID;
    }

    public String getToTime() {
        return toTime;
    }

    public void setFromStationID(String fromStationID) {
        this.fromStationID = fromStationID;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setHeadway(String headway) {
        this.headway = headway;
    }

    public void setTimingID(String timingID) {
        this.timingID = timingID;
    }

    public void setToStationID(String toStationID) {
        this.toStationID = toStationID;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
