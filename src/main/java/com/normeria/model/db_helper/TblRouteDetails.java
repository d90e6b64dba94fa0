/*
 * Reads route data from the bundled database: station sequences that contain given ids, a fare
 * grid indexed by station ids, and the fare record for one ordered pair joined with both station
 * names. Each method opens a readable database, runs one raw query, copies rows into beans or an
 * array, and closes the cursor and the database, so no state carries between calls.
 */
package com.normeria.model.db_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.normeria.controller.utility.LogD;
import com.normeria.model.bean.BeanInBetweenStation;
import com.normeria.model.bean.BeanRoute;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TblRouteDetails extends DBHelper {

    /**
     * These names build the SQL and look up cursor columns, so they must match the bundled schema.
     */
    private String tblName = "FareDetails";

    private String colFareID = "FareID";
    private String colFromStationID = "FromStationID";
    private String colToStationID = "ToStationID";
    private String colToken = "Token";
    private String colVarshikToken = "VarshikToken";
    private String colGroupToken = "GroupToken";
    private String colDistance = "Distance";
    private String colDuration = "Duration";
    private String colInBetweenStationList = "InBetweenStationList";
    private String colRemarks = "Remarks";

    private String tblSequnceDetails = "SequnceDetails";
    private String colSeqID = "SeqID";
    private String colStationList = "StationLIst";

    public TblRouteDetails(Context context) {
        super(context);
    }

    /**
     * Returns sequence rows whose station list holds either id, or both ids in the "11" case; both
     * tags must be non-null because trim is called on them.
     */
    public ArrayList<BeanInBetweenStation> getAllStationListBetween(String spinnerOneTag, String spinnerZeroTag) {
        ArrayList<BeanInBetweenStation> list = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        // When one side is "11", the query switches to AND, so only a sequence holding both ids matches.
        boolean neitherIsEleven = !spinnerOneTag.trim().equalsIgnoreCase("11") && !spinnerZeroTag.trim().equalsIgnoreCase("11");
        // Each id is wrapped in dashes, so "%-5-%" matches "3-5-8" but not "3-15-8" or a list
        // starting "5-". The pattern order swaps between branches, which changes nothing because
        // OR and AND are symmetric.
        Cursor cur = database.rawQuery(neitherIsEleven ?
                "select distinct * from " + tblSequnceDetails + " where " + colStationList + " like ? or " + colStationList + " like ?" :
                "select distinct * from " + tblSequnceDetails + " where " + colStationList + " like ? and " + colStationList + " like ?",
                neitherIsEleven ?
                        new String[]{"%-" + spinnerZeroTag + "-%", "%-" + spinnerOneTag + "-%"} :
                        new String[]{"%-" + spinnerOneTag + "-%", "%-" + spinnerZeroTag + "-%"});

        LogD.d("Forloop-cur_size", "" + cur.getCount());

        while (cur.moveToNext()) {
            BeanInBetweenStation stationInBetween = new BeanInBetweenStation();

            stationInBetween.setSeqID(cur.getString(cur.getColumnIndex(colSeqID)));
            stationInBetween.setStationList(cur.getString(cur.getColumnIndex(colStationList)));
            list.add(stationInBetween);
        }

        cur.close();
        database.close();

        return list;
    }

    /**
     * Builds a 63 by 63 grid where cell [from][to] holds that pair's Token; pairs without a row
     * stay null, and a repeated pair keeps the last row read.
     */
    public String[][] getFareDetails() {
        String arrFareDtl[][] = new String[63][63];
        SQLiteDatabase database = this.getReadableDatabase();

        String strSql = "select  * from " + tblName;

        Cursor cur = database.rawQuery(strSql, null);

        Log.d("CursorCount", cur.getCount() + "\n" + strSql);
        String token, fromStationId, toStationId;

        // An empty table leaves the whole grid null.
        for (cur.moveToPosition(-1); cur.moveToNext(); ) {
            token = cur.getString(cur.getColumnIndex(colToken));

            fromStationId = cur.getString(cur.getColumnIndex(colFromStationID));
            toStationId = cur.getString(cur.getColumnIndex(colToStationID));
            // Ids must parse as ints from 0 to 62, or parseInt or the array index throws; from
            // "4", to "9" and token "20" set arrFareDtl[4][9] to "20".
            int x = Integer.parseInt(fromStationId), y = Integer.parseInt(toStationId);
            arrFareDtl[x][y] = token;

        }
        database.close();
        cur.close();

        return arrFareDtl;

    }

    /**
     * Reads the first fare row for the ordered pair spinnerOneTag to spinnerZeroTag; with no
     * match, every field of the returned bean is null.
     */
    public BeanRoute getRouteDetails(String spinnerOneTag, String spinnerZeroTag) {
        BeanRoute bean = new BeanRoute();
        SQLiteDatabase database = this.getReadableDatabase();
        Log.d("StationIDIN", spinnerOneTag + "=" + spinnerZeroTag);
        // Station is joined twice, as fromstation and tostation, to fetch both names; because
        // these are inner joins, a fare row whose id is missing from Station yields nothing.
        String strSql = "select  " + tblName + "." + colFareID + "," + tblName + "." + colFromStationID + "," + tblName + "." + colToStationID + "," + tblName + "." +
                colToken + "," + tblName + "." + colVarshikToken + "," + "    " + tblName + "." + colGroupToken + "," + "    " + tblName + "." + colDistance + "," + "    " + tblName + "." +
                colDuration + "," + "    " + tblName + "." + colInBetweenStationList + "," + "    " + tblName + "." + colRemarks + ", fromstation.StationName AS FromStationName,tostation.StationName AS ToStationName from " + tblName + " INNER JOIN Station AS fromstation ON " + tblName + "." + colFromStationID + "=fromstation.StationID INNER JOIN Station AS tostation ON " + tblName + "." + colToStationID +
                "=tostation.StationID   where " + colFromStationID + "=? AND " + colToStationID + "=?;";

        Cursor cur = database.rawQuery(strSql, new String[]{spinnerOneTag, spinnerZeroTag});

        Log.d("CursorCount", cur.getCount() + "\n" + strSql);

        if (cur.moveToFirst()) {

            String fareID = cur.getString(cur.getColumnIndex(colFareID));
            String fromStationId = cur.getString(cur.getColumnIndex(colFromStationID));
            String fromStationName = cur.getString(cur.getColumnIndex("FromStationName"));
            String toStationId = cur.getString(cur.getColumnIndex(colToStationID));
            String toStationName = cur.getString(cur.getColumnIndex("ToStationName"));
            String token = cur.getString(cur.getColumnIndex(colToken));
            String varshikToken = cur.getString(cur.getColumnIndex(colVarshikToken));
            String groupToken = cur.getString(cur.getColumnIndex(colGroupToken));
            String distance = cur.getString(cur.getColumnIndex(colDistance));
            String duration = cur.getString(cur.getColumnIndex(colDuration));
            String inBetweenStationList = cur.getString(cur.getColumnIndex(colInBetweenStationList));
            String remarks = cur.getString(cur.getColumnIndex(colRemarks));

            // Distance must hold numeric text: parseDouble throws on null or other text before any
            // setter runs.
            double kForm = Double.parseDouble(distance);
            // The pattern ##.## keeps at most two decimals and drops trailing zeros, so "4.10"
            // gives "4.1"; the default locale may make the separator a comma.
            DecimalFormat c = new DecimalFormat("##.##");
            String distance2 = c.format(kForm);

            // Values are trimmed and null columns become "-", so a found row yields no null
            // fields.
            bean.setFareID(fareID != null ? fareID.trim() : "-");
            bean.setFromStationID(fromStationId != null ? fromStationId.trim() : "-");
            bean.setFromStationName(fromStationName != null ? fromStationName.trim() : "-");
            bean.setToStationID(toStationId != null ? toStationId.trim() : "-");
            bean.setToStationName(toStationName != null ? toStationName.trim() : "-");
            bean.setToken(token != null ? token.trim() : "-");
            bean.setVarshikToken(varshikToken != null ? varshikToken.trim() : "-");
            bean.setGroupToken(groupToken != null ? groupToken.trim() : "-");
            bean.setDistance(distance2 != null ? distance2.trim() : "-");
            bean.setDuration(duration != null ? duration.trim() : "-");
            bean.setInBetweenStationList(inBetweenStationList != null ? inBetweenStationList.trim() : "-");
            bean.setRemarks(remarks != null ? remarks.trim() : "-");
        }

        cur.close();
        database.close();
        return bean;
    }

}
