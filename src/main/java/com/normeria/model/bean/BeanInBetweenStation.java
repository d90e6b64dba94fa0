/*
 * Holds one sequence row as two strings, a sequence id and its station list text, with plain
 * accessors.
 */
package com.normeria.model.bean;

public class BeanInBetweenStation {
    String SeqID,StationList;

    public String getSeqID() {
        return SeqID;
    }

    public String getStationList() {
        return StationList;
    }

    public void setSeqID(String seqID) {
        SeqID = seqID;
    }

    public void setStationList(String stationList) {
        StationList = stationList;
    }
}
