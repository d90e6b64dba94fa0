/*
 * Carries one fare-route result as plain strings with accessors and no logic. In the shown code,
 * TblRouteDetails.getRouteDetails sets all twelve fields from one joined row, trimming each value
 * and putting "-" where a column was null. When no row matches, every field stays null.
 */
package com.normeria.model.bean;

public class BeanRoute {
    private String fareID;
    private String fromStationID;

    /**
     * The names come from the station table through the route query's joins on the from and to
     * ids, not from the fare table itself.
     */
    private String fromStationName;
    private String toStationID;
    private String toStationName;
    private String token;
    private String varshikToken;
    private String groupToken;
    /**
     * Stored as text; getRouteDetails parses the column and re-formats it with at most two
     * decimals, so "4.10" arrives here as "4.1".
     */
    private String distance;
    private String duration;
    /**
     * Raw station list text for the route, trimmed but never split here.
     */
    private String inBetweenStationList;
    private String remarks;

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getFareID() {
        return fareID;
    }

    public String getFromStationID() {
        return fromStationID;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public String getGroupToken() {
        return groupToken;
    }

    public String getInBetweenStationList() {
        return inBetweenStationList;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getToStationID() {
        return toStationID;
    }

    public String getToStationName() {
        return toStationName;
    }

    public String getToken() {
        return token;
    }

    public String getVarshikToken() {
        return varshikToken;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFareID(String fareID) {
        this.fareID = fareID;
    }

    public void setFromStationID(String fromStationID) {
        this.fromStationID = fromStationID;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public void setGroupToken(String groupToken) {
        this.groupToken = groupToken;
    }

    public void setInBetweenStationList(String inBetweenStationList) {
        this.inBetweenStationList = inBetweenStationList;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setToStationID(String toStationID) {
        this.toStationID = toStationID;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVarshikToken(String varshikToken) {
        this.varshikToken = varshikToken;
    }
}
