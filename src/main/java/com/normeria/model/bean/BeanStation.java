/*
 * Describes a single station as a flat record: identity and line membership, flags, contact
 * details, coordinates, and a few int fields for drawing its row. All fields are public, so
 * callers can read and write them directly and skip the accessors, which add no checks or
 * conversions. Each of the three boolean flags has two setters that write the same field, so
 * either naming style fills the object.
 */
package com.normeria.model.bean;

import java.io.Serializable;

/**
 * Serializable, and its fields are only strings, booleans and ints, so default Java serialization
 * writes every one of them.
 */
public class BeanStation implements Serializable {
    /**
     * Ids, sequence and coordinates are text, so callers must parse them before numeric use, for
     * example turning Latitude into a double.
     */
    public String StationID;
    public String LineID;
    public String LineName;
    public String StationName;
    public boolean IsParking;
    public boolean IsActive;
    /**
     * Address and phone numbers are free text with no format checks.
     */
    public String Address;
    public String Latitude;
    public String Longitude;
    /**
     * Stored as raw text; nothing here parses or checks it.
     */
    public String ConnectedStation;
    public String Sequence;
    public String LandlineNo;
    public String MobileNo;
    /**
     * Lower-case, unlike the other flags; setCrossing and setIsCrossing both write it.
     */
    public boolean isCrossing;

    /**
     * These int fields and those on the next line are independent of the text data and read 0
     * until their setters run.
     */
    public int imgResIcon;

    public int bottomLineColor, topLineColor, bottomVisiblity, topVisiblity;

    public String getAddress() {
        return Address;
    }

    public int getBottomLineColor() {
        return bottomLineColor;
    }

    public int getBottomVisiblity() {
        return bottomVisiblity;
    }

    public String getConnectedStation() {
        return ConnectedStation;
    }

    public int getImgResIcon() {
        return imgResIcon;
    }

    public String getLandlineNo() {
        return LandlineNo;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLineID() {
        return LineID;
    }

    public String getLineName() {
        return LineName;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getSequence() {
        return Sequence;
    }

    public String getStationID() {
        return StationID;
    }

    public String getStationName() {
        return StationName;
    }

    public int getTopLineColor() {
        return topLineColor;
    }

    public int getTopVisiblity() {
        return topVisiblity;
    }

    public boolean isActive() {
        return IsActive;
    }

    public boolean isCrossing() {
        return isCrossing;
    }

    public boolean isParking() {
        return IsParking;
    }

    /**
     * Same effect as setIsActive: both write IsActive.
     */
    public void setActive(boolean active) {
        IsActive = active;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBottomLineColor(int bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
    }

    public void setBottomVisiblity(int bottomVisiblity) {
        this.bottomVisiblity = bottomVisiblity;
    }

    public void setConnectedStation(String connectedStation) {
        ConnectedStation = connectedStation;
    }

    public void setCrossing(boolean crossing) {
        isCrossing = crossing;
    }

    public void setImgResIcon(int imgResIcon) {
        this.imgResIcon = imgResIcon;
    }

    public void setIsActive(boolean active) {
        IsActive = active;
    }

    public void setIsCrossing(boolean crossing) {
        isCrossing = crossing;
    }

    public void setIsParking(boolean parking) {
        IsParking = parking;
    }

    public void setLandlineNo(String landlineNo) {
        LandlineNo = landlineNo;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLineID(String lineID) {
        LineID = lineID;
    }

    public void setLineName(String lineName) {
        LineName = lineName;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    /**
     * Same effect as setIsParking: both write IsParking.
     */
    public void setParking(boolean parking) {
        IsParking = parking;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public void setStationID(String stationID) {
        StationID = stationID;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopVisiblity(int topVisiblity) {
        this.topVisiblity = topVisiblity;
    }
}
