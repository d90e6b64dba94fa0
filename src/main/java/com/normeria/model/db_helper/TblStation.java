/*
 * Reads metro stations from a local SQLite database reached through the DBHelper parent and turns
 * each result row into a BeanStation. Every method follows the same order: open a readable
 * database, run one raw query, walk the cursor, then close the cursor and the database before
 * returning, so no database handle outlives a call. Text columns are trimmed, and a null becomes
 * "-" (or "" for connected stations). Some queries join the Line table to add the line colour. The
 * route methods also choose an icon and top and bottom line visibility, so a list can show the
 * stations as one connected path.
 */
package com.normeria.model.db_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;

import com.normeria.R;
import com.normeria.model.bean.BeanStation;

import java.util.ArrayList;

public class TblStation extends DBHelper {

    /**
     * Table and column names shared by the SQL text and the cursor lookups. Each getColumnIndex
     * call finds its column only when the query's result column, or its AS alias, has exactly the
     * same name, so renaming one side means renaming the other.
     */
    private String tblName = "Station";
    private String colStationID = "StationID";
    private String colConnectedStation = "ConnectedStations";
    private String colStationName = "StationName";
    private String colLineID = "LineID";
    private String colLatitude = "Latitude";
    private String colLongitude = "Longitude";
    private String colLandlineNo = "LandlineNo";
    private String colMobileNo = "MobileNo";
    private String colSequence = "Sequence";
    private String colisCrossing = "isCrossing";
    private String colIsActive = "IsActive";
    private String colIsParking = "IsParking";

    /**
     * These two columns come from the Line table and appear only in queries that join Station to
     * Line on LineID.
     */
    private String colLineName="LineName";
    private String colLineColor="LineColor";

    private String colAddress = "Address";


    /**
     * Hands the context to DBHelper, which supplies getReadableDatabase for every query below.
     */
    public TblStation(Context context) {
        super(context);
    }


    /**
     * Returns the active stations ordered by name, one bean per distinct row. DISTINCT compares
     * all twelve selected columns, so two rows collapse only when every one of them matches. An
     * empty table or no active rows gives an empty list, not null.
     */
    public ArrayList<BeanStation> getAllActiveMetroStation() {

        ArrayList<BeanStation> alBanStation = new ArrayList<>();

        // Opens the database through the DBHelper parent; it is closed again at the end of this
        // method.
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("Select DISTINCT " + colStationName + ","+colStationID+","+colLineID+","+colLatitude+","+
                        colLongitude+","+colLandlineNo+","+colMobileNo+","+
                        colSequence+","+colAddress+","+
                        colisCrossing+","+colIsActive+","+ colIsParking
                        +" from " + tblName + " Where "+colIsActive+"=1 ORDER BY "+colStationName,
                null);

        // moveToFirst returns false on an empty result, which skips the do-while; without this
        // check the loop body would read from a cursor that has no current row.
        if (cursor.moveToFirst()) {
            do {

                BeanStation beanStation = new BeanStation();

                // Columns are read by name rather than position, so the order of the SELECT list
                // does not matter.
                String stationID = cursor.getString(cursor.getColumnIndex(colStationID));
                String stationName = cursor.getString(cursor.getColumnIndex(colStationName));
                String lineID = cursor.getString(cursor.getColumnIndex(colLineID));
                String latitude = cursor.getString(cursor.getColumnIndex(colLatitude));
                String longitude = cursor.getString(cursor.getColumnIndex(colLongitude));
                String landlineNo = cursor.getString(cursor.getColumnIndex(colLandlineNo));
                String mobileNo = cursor.getString(cursor.getColumnIndex(colMobileNo));
                String sequence = cursor.getString(cursor.getColumnIndex(colSequence));
                String address = cursor.getString(cursor.getColumnIndex(colAddress));


                // Boolean.parseBoolean returns true only for the text "true", ignoring case. Any
                // other stored text, or null, gives false. IsActive holds 1 for an active station,
                // as the WHERE filter shows, so it is read as a number.
                beanStation.setIsCrossing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colisCrossing))));
                beanStation.setIsActive(cursor.getInt(cursor.getColumnIndex(colIsActive)) == 1);
                beanStation.setIsParking(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colIsParking))));

                // Each text field is trimmed, so " 12 " is stored as "12". A null column becomes
                // "-", so later code receives a non-null string.
                beanStation.setStationID(stationID != null ? stationID.trim() : "-");
                beanStation.setStationName(stationName != null ? stationName.trim() : "-");
                beanStation.setLineID(lineID != null ? lineID.trim() : "-");
                beanStation.setLongitude(longitude != null ? longitude.trim() : "-");
                beanStation.setLatitude(latitude != null ? latitude.trim() : "-");
                beanStation.setLandlineNo(landlineNo != null ? landlineNo.trim() : "-");
                beanStation.setMobileNo(mobileNo != null ? mobileNo.trim() : "-");
                beanStation.setSequence(sequence != null ? sequence.trim() : "-");
                beanStation.setAddress(address != null ? address.trim() : "-");

                alBanStation.add(beanStation);

            } while (cursor.moveToNext());
        }

        // Closing here releases the cursor and the database handle; the next call opens a fresh
        // handle through getReadableDatabase.
        cursor.close();
        db.close();
        return alBanStation;
    }

    /**
     * Returns every station, active or not, ordered by name, with the line colour taken from the
     * joined Line row. Because the join is INNER, a station whose LineID has no matching Line row
     * is left out of the list.
     */
    public ArrayList<BeanStation> getAllMetroStation() {

        ArrayList<BeanStation> alBanStation = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        // Each column gets an AS alias equal to the field names above, so the getColumnIndex
        // lookups below find them.
        Cursor cursor = db.rawQuery("Select Station.StationID AS StationID,Station.StationName AS StationName,"+
                        "Station.Address AS Address,Station.LineID AS LineID,Station.isCrossing AS isCrossing,"+
                        "Station.ConnectedStations as ConnectedStations,Station.IsActive AS IsActive,"+
                        "Station.IsParking AS IsParking,Station.MobileNo AS MobileNo,"+
                        "Station.LandlineNo AS LandlineNo,Station.Sequence AS Sequence,"+
                        "Station.Latitude AS Latitude,Station.Longitude AS Longitude,"+
                        "Line.LineName AS LineName,Line.LineColor AS LineColor "+
                        "FROM   Station INNER JOIN Line on Station.LineID=Line.LineID "+
                        " ORDER BY "+colStationName,
                null);

        if (cursor.moveToFirst()) {
            do {

                BeanStation beanStation = new BeanStation();

                // Every value is read as text with getString, so numeric columns such as Latitude
                // arrive in their string form.
                String stationID = cursor.getString(cursor.getColumnIndex(colStationID));
                String stationName = cursor.getString(cursor.getColumnIndex(colStationName));
                String lineID = cursor.getString(cursor.getColumnIndex(colLineID));
                String latitude = cursor.getString(cursor.getColumnIndex(colLatitude));
                String longitude = cursor.getString(cursor.getColumnIndex(colLongitude));
                String landlineNo = cursor.getString(cursor.getColumnIndex(colLandlineNo));
                String mobileNo = cursor.getString(cursor.getColumnIndex(colMobileNo));
                String sequence = cursor.getString(cursor.getColumnIndex(colSequence));
                String address = cursor.getString(cursor.getColumnIndex(colAddress));
                String connectedStation= cursor.getString(cursor.getColumnIndex(colConnectedStation));
                String lineColor= cursor.getString(cursor.getColumnIndex(colLineColor));

                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for text it cannot read. Only a null colour falls back
                // to white.
                beanStation.setTopLineColor(lineColor!=null? Color.parseColor(lineColor): Color.WHITE);

                // A missing ConnectedStations value becomes an empty string rather than "-",
                // unlike the other text columns.
                beanStation.setConnectedStation(connectedStation!=null?connectedStation.trim():"");

                beanStation.setIsCrossing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colisCrossing))));
                beanStation.setIsActive(cursor.getInt(cursor.getColumnIndex(colIsActive)) == 1);
                beanStation.setIsParking(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colIsParking))));

                beanStation.setStationID(stationID != null ? stationID.trim() : "-");
                beanStation.setStationName(stationName != null ? stationName.trim() : "-");
                beanStation.setLineID(lineID != null ? lineID.trim() : "-");
                beanStation.setLongitude(longitude != null ? longitude.trim() : "-");
                beanStation.setLatitude(latitude != null ? latitude.trim() : "-");
                beanStation.setLandlineNo(landlineNo != null ? landlineNo.trim() : "-");
                beanStation.setMobileNo(mobileNo != null ? mobileNo.trim() : "-");
                beanStation.setSequence(sequence != null ? sequence.trim() : "-");
                beanStation.setAddress(address != null ? address.trim() : "-");

                alBanStation.add(beanStation);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return alBanStation;
    }


    /**
     * Collects the StationName of every active row into a list of plain strings. The query has no
     * ORDER BY, so the order is whatever SQLite returns. A null name is added to the list as null,
     * because this method does no null check.
     */
    public ArrayList<String> getAllMetroStationName() {
        ArrayList<String> arrStationName = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        // Select * returns every column, but only StationName is read.
        Cursor cursor = db.rawQuery("Select * from " + tblName +" Where IsActive=1", null);

        if (cursor.moveToFirst()) {
            do {
                arrStationName.add(cursor.getString(cursor.getColumnIndex(colStationName)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return arrStationName;
    }

    /**
     * Builds the same fields as getAllActiveMetroStation, but from Select *, so ConnectedStations
     * is also filled. No Line join is made, so no line colour is set on these beans.
     */
    public ArrayList<BeanStation> getAllMetroStationOrderByStationName() {

        ArrayList<BeanStation> alBanStation = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("Select * from " + tblName+" WHERE IsActive=1 ORDER BY "+colStationName, null);

        if (cursor.moveToFirst()) {
            do {

                BeanStation beanStation = new BeanStation();

                String stationID = cursor.getString(cursor.getColumnIndex(colStationID));
                String stationName = cursor.getString(cursor.getColumnIndex(colStationName));
                String lineID = cursor.getString(cursor.getColumnIndex(colLineID));
                String latitude = cursor.getString(cursor.getColumnIndex(colLatitude));
                String longitude = cursor.getString(cursor.getColumnIndex(colLongitude));
                String landlineNo = cursor.getString(cursor.getColumnIndex(colLandlineNo));
                String mobileNo = cursor.getString(cursor.getColumnIndex(colMobileNo));
                String sequence = cursor.getString(cursor.getColumnIndex(colSequence));
                String address = cursor.getString(cursor.getColumnIndex(colAddress));
                String connectedStation = cursor.getString(cursor.getColumnIndex(colConnectedStation));

                beanStation.setConnectedStation(connectedStation!=null?connectedStation.trim():"");

                beanStation.setIsCrossing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colisCrossing))));
                beanStation.setIsActive(cursor.getInt(cursor.getColumnIndex(colIsActive)) == 1);
                beanStation.setIsParking(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colIsParking))));

                beanStation.setStationID(stationID != null ? stationID.trim() : "-");
                beanStation.setStationName(stationName != null ? stationName.trim() : "-");
                beanStation.setLineID(lineID != null ? lineID.trim() : "-");
                beanStation.setLongitude(longitude != null ? longitude.trim() : "-");
                beanStation.setLatitude(latitude != null ? latitude.trim() : "-");
                beanStation.setLandlineNo(landlineNo != null ? landlineNo.trim() : "-");
                beanStation.setMobileNo(mobileNo != null ? mobileNo.trim() : "-");
                beanStation.setSequence(sequence != null ? sequence.trim() : "-");
                beanStation.setAddress(address != null ? address.trim() : "-");

                alBanStation.add(beanStation);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return alBanStation;
    }

    /**
     * Looks up one station by ID, joined with its Line row, and returns a bean filled from the
     * first matching row. When nothing matches, the result is a fresh BeanStation with none of
     * these setters called, never null.
     */
    public BeanStation getMetroStationDetailsByID(String strStationID) {
        BeanStation beanStation = new BeanStation();
        SQLiteDatabase db = getReadableDatabase();

        // The ID is passed as a bound argument, so its text is never spliced into the SQL.
        Cursor cursor = db.rawQuery("Select Station.StationID,Station.StationName,Station.Address,Station.LineID AS LineID,Station.isCrossing,"+
                        "Station.ConnectedStations,Station.IsActive,Station.IsParking,Station.MobileNo,"+
                        "Station.LandlineNo,Station.Sequence,Station.Latitude,Station.Longitude,"+
                        "Line.LineName AS LineName,Line.LineColor "+
                        "FROM   Station INNER JOIN Line on Station.LineID=Line.LineID "+
                        "WHERE Station.StationID=? ",
                new String[]{strStationID});

        // Only the first row is read; any further matching rows are ignored.
        if (cursor.moveToFirst()) {

            String stationID = cursor.getString(cursor.getColumnIndex(colStationID));
            String stationName = cursor.getString(cursor.getColumnIndex(colStationName));
            String lineID = cursor.getString(cursor.getColumnIndex(colLineID));
            String latitude = cursor.getString(cursor.getColumnIndex(colLatitude));
            String longitude = cursor.getString(cursor.getColumnIndex(colLongitude));
            String landlineNo = cursor.getString(cursor.getColumnIndex(colLandlineNo));
            String lineColor = cursor.getString(cursor.getColumnIndex(colLineColor));

            String mobileNo = cursor.getString(cursor.getColumnIndex(colMobileNo));
            String sequence = cursor.getString(cursor.getColumnIndex(colSequence));
            String address = cursor.getString(cursor.getColumnIndex(colAddress));
            String connectedStation = cursor.getString(cursor.getColumnIndex(colConnectedStation));

            beanStation.setConnectedStation(connectedStation!=null?connectedStation.trim():"");

            beanStation.setIsCrossing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colisCrossing))));
            beanStation.setIsActive(cursor.getInt(cursor.getColumnIndex(colIsActive)) == 1);
            beanStation.setIsParking(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colIsParking))));

            beanStation.setStationID(stationID != null ? stationID.trim() : "-");
            beanStation.setStationName(stationName != null ? stationName.trim() : "-");
            beanStation.setLineID(lineID != null ? lineID.trim() : "-");
            beanStation.setLongitude(longitude != null ? longitude.trim() : "-");
            beanStation.setLatitude(latitude != null ? latitude.trim() : "-");
            beanStation.setLandlineNo(landlineNo != null ? landlineNo.trim() : "-");
            beanStation.setMobileNo(mobileNo != null ? mobileNo.trim() : "-");
            beanStation.setSequence(sequence != null ? sequence.trim() : "-");
            beanStation.setAddress(address != null ? address.trim() : "-");
            // Top and bottom colours both take the same parsed LineColor value, or white when the
            // colour is null.
            beanStation.setTopLineColor(lineColor!=null? Color.parseColor(lineColor): Color.WHITE);
            beanStation.setBottomLineColor(lineColor!=null? Color.parseColor(lineColor): Color.WHITE);

        }

        cursor.close();
        db.close();
        return beanStation;
    }

    /**
     * Finds a station by an exact StationName match in the Station table alone, whether or not it
     * is active. There is no Line join, so no colour is set. When no row matches, an untouched new
     * BeanStation is returned.
     */
    public BeanStation getMetroStationDetailsByName(String strStationName) {

        BeanStation beanStation = new BeanStation();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("Select * from " + tblName +" WHERE " +colStationName+"=?" ,
                new String[]{strStationName});

        // moveToFirst is false when no station has that name, which leaves the fresh bean as it
        // is.
        if (cursor.moveToFirst()) {

            String stationID = cursor.getString(cursor.getColumnIndex(colStationID));
            String stationName = cursor.getString(cursor.getColumnIndex(colStationName));
            String lineID = cursor.getString(cursor.getColumnIndex(colLineID));
            String latitude = cursor.getString(cursor.getColumnIndex(colLatitude));
            String longitude = cursor.getString(cursor.getColumnIndex(colLongitude));
            String landlineNo = cursor.getString(cursor.getColumnIndex(colLandlineNo));

            String mobileNo = cursor.getString(cursor.getColumnIndex(colMobileNo));
            String sequence = cursor.getString(cursor.getColumnIndex(colSequence));
            String address = cursor.getString(cursor.getColumnIndex(colAddress));
            String connectedStation = cursor.getString(cursor.getColumnIndex(colConnectedStation));

            beanStation.setConnectedStation(connectedStation!=null?connectedStation.trim():"");

            beanStation.setIsCrossing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colisCrossing))));
            beanStation.setIsActive(cursor.getInt(cursor.getColumnIndex(colIsActive)) == 1);
            beanStation.setIsParking(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colIsParking))));

            beanStation.setStationID(stationID != null ? stationID.trim() : "-");
            beanStation.setStationName(stationName != null ? stationName.trim() : "-");
            beanStation.setLineID(lineID != null ? lineID.trim() : "-");
            beanStation.setLongitude(longitude != null ? longitude.trim() : "-");
            beanStation.setLatitude(latitude != null ? latitude.trim() : "-");
            beanStation.setLandlineNo(landlineNo != null ? landlineNo.trim() : "-");
            beanStation.setMobileNo(mobileNo != null ? mobileNo.trim() : "-");
            beanStation.setSequence(sequence != null ? sequence.trim() : "-");
            beanStation.setAddress(address != null ? address.trim() : "-");

        }

        cursor.close();
        db.close();

        return beanStation;
    }


    /**
     * Returns the stations whose StationID lies between the two given IDs, inclusive, with the
     * line name and colour from the Line join, and sets each bean up for drawing as a route.
     * BETWEEN needs the first bound not above the second, so a source ID greater than the
     * destination ID gives an empty list. Any sortOrder other than DESC in any letter case, null
     * included, sorts ascending.
     */
    public ArrayList<BeanStation> getStationListBetweenSourceAndDestination(String strSouceStationID, String strDestinationStation,String sortOrder){

        ArrayList<BeanStation> alBanStation = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        // Only a fixed sort direction is placed into the SQL text
        Cursor cursor = db.rawQuery("Select Station.StationID,Station.StationName,Station.Address,Station.LineID AS LineID,Station.isCrossing,"+
                        "Station.MobileNo,Station.ConnectedStations,Station.LandlineNo,Station.Sequence,"+
                        "Station.Latitude,Station.Longitude,"+
                        "Line.LineName AS LineName,Line.LineColor "+
                        "FROM   Station INNER JOIN Line on Station.LineID=Line.LineID "+
                        "WHERE Station.StationID BETWEEN ? AND ? ORDER BY Station.StationID "+("DESC".equalsIgnoreCase(sortOrder) ? "DESC" : "ASC")+";  ",
                                 new String[]{strSouceStationID, strDestinationStation});

        // An empty range skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {

                BeanStation beanStation = new BeanStation();

                String stationID = cursor.getString(cursor.getColumnIndex(colStationID));
                String stationName = cursor.getString(cursor.getColumnIndex(colStationName));
                String lineID = cursor.getString(cursor.getColumnIndex(colLineID));
                // The line name is read only in this method; no other query here selects it.
                String lineName = cursor.getString(cursor.getColumnIndex(colLineName));
                String sequence = cursor.getString(cursor.getColumnIndex(colSequence));
                String lineColor = cursor.getString(cursor.getColumnIndex(colLineColor));


                String address = cursor.getString(cursor.getColumnIndex(colAddress));
                String latitude = cursor.getString(cursor.getColumnIndex(colLatitude));
                String longitude = cursor.getString(cursor.getColumnIndex(colLongitude));
                String mobileNo = cursor.getString(cursor.getColumnIndex(colMobileNo));
                String landlineNo = cursor.getString(cursor.getColumnIndex(colLandlineNo));

                String connectedStation = cursor.getString(cursor.getColumnIndex(colConnectedStation));

                beanStation.setIsCrossing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colisCrossing))));

                // Both line colours of every station in the route come from that station's own
                // Line row.
                beanStation.setTopLineColor(lineColor!=null? Color.parseColor(lineColor): Color.WHITE);
                beanStation.setBottomLineColor(lineColor!=null? Color.parseColor(lineColor): Color.WHITE);

                beanStation.setConnectedStation(connectedStation!=null?connectedStation.trim():"");

                beanStation.setStationID(stationID != null ? stationID.trim() : "-");
                beanStation.setStationName(stationName != null ? stationName.trim() : "-");
                beanStation.setLineID(lineID != null ? lineID.trim() : "-");
                beanStation.setLineName(lineName != null ? lineName.trim() : "-");

                beanStation.setSequence(sequence != null ? sequence.trim() : "-");

                beanStation.setAddress(address != null ? address.trim() : "-");
                beanStation.setMobileNo(mobileNo != null ? mobileNo.trim() : "-");

                beanStation.setLandlineNo(landlineNo != null ? landlineNo.trim() : "-");
                beanStation.setLongitude(longitude != null ? longitude.trim() : "-");
                beanStation.setLatitude(latitude != null ? latitude.trim() : "-");

                // First and last stations of the route get the square icon and hide the outer line
                beanStation.setImgResIcon(alBanStation.size()==0? R.mipmap.ic_square:R.mipmap.ic_round);
                // The list size before the add is the index of the current row, so size 0 marks
                // the first station.
                beanStation.setTopVisiblity(alBanStation.size()==0?View.INVISIBLE:View.VISIBLE);
                beanStation.setBottomVisiblity(View.VISIBLE);

                // getCount is the total row count, so this test holds only on the last row and
                // overrides the settings above. With three rows, row one gets the square icon with
                // the top line hidden. Row two gets the round icon with both lines shown. Row
                // three gets the square icon with the bottom line hidden. With a single row this
                // branch wins, giving the square icon with the top line shown and the bottom line
                // hidden.
                if (cursor.getCount()==alBanStation.size()+1)
                {
                    beanStation.setImgResIcon(R.mipmap.ic_square);
                    beanStation.setTopVisiblity(View.VISIBLE);
                    beanStation.setBottomVisiblity(View.INVISIBLE);
                }


                // Adding grows the size by one, which moves the first-row and last-row tests along
                // for the next row.
                alBanStation.add(beanStation);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return alBanStation;

    }

    /**
     * Returns true when at least one Station row has exactly this name, active or not. Only the
     * cursor's row count decides the result, so no row is read.
     */
    public boolean isAvailableStrtion(String strStationName){
        boolean isAvailable=false;

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("Select * from " + tblName +" WHERE " +colStationName+"=?" ,
                new String[]{strStationName});

        // getCount is 0 when nothing matches, leaving isAvailable false.
        if (cursor.getCount()>0) {
            isAvailable=true;
        }
        cursor.close();
        db.close();
        return isAvailable;

    }

    /**
     * Performs the same lookup as the one-argument getMetroStationDetailsByID, then marks the
     * station's place in a route by comparing its ID with the source and destination IDs. The
     * source test runs first, so when both IDs are equal the station is shown as the source. If no
     * row matches, a blank bean with no icon is returned.
     */
    public BeanStation getMetroStationDetailsByID(String strStationID,int vSourceStartionID,int vDestinationStationID) {
        BeanStation beanStation = new BeanStation();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("Select Station.StationID,Station.StationName,Station.Address,Station.LineID AS LineID,Station.isCrossing,"+
                        "Station.ConnectedStations,Station.IsActive,Station.IsParking,Station.MobileNo,"+
                        "Station.LandlineNo,Station.Sequence,Station.Latitude,Station.Longitude,"+
                        "Line.LineName AS LineName,Line.LineColor "+
                        "FROM   Station INNER JOIN Line on Station.LineID=Line.LineID "+
                        "WHERE Station.StationID=? ",
                new String[]{strStationID});

        // This is the same single-row read as the one-argument overload; any further matches are
        // ignored.
        if (cursor.moveToFirst()) {

            String stationID = cursor.getString(cursor.getColumnIndex(colStationID));
            String stationName = cursor.getString(cursor.getColumnIndex(colStationName));
            String lineID = cursor.getString(cursor.getColumnIndex(colLineID));
            String latitude = cursor.getString(cursor.getColumnIndex(colLatitude));
            String longitude = cursor.getString(cursor.getColumnIndex(colLongitude));
            String landlineNo = cursor.getString(cursor.getColumnIndex(colLandlineNo));
            String lineColor = cursor.getString(cursor.getColumnIndex(colLineColor));

            String mobileNo = cursor.getString(cursor.getColumnIndex(colMobileNo));
            String sequence = cursor.getString(cursor.getColumnIndex(colSequence));
            String address = cursor.getString(cursor.getColumnIndex(colAddress));
            String connectedStation = cursor.getString(cursor.getColumnIndex(colConnectedStation));

            beanStation.setConnectedStation(connectedStation!=null?connectedStation.trim():"");

            beanStation.setIsCrossing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colisCrossing))));
            beanStation.setIsActive(cursor.getInt(cursor.getColumnIndex(colIsActive)) == 1);
            beanStation.setIsParking(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(colIsParking))));

            beanStation.setStationID(stationID != null ? stationID.trim() : "-");
            beanStation.setStationName(stationName != null ? stationName.trim() : "-");
            beanStation.setLineID(lineID != null ? lineID.trim() : "-");
            beanStation.setLongitude(longitude != null ? longitude.trim() : "-");
            beanStation.setLatitude(latitude != null ? latitude.trim() : "-");
            beanStation.setLandlineNo(landlineNo != null ? landlineNo.trim() : "-");
            beanStation.setMobileNo(mobileNo != null ? mobileNo.trim() : "-");
            beanStation.setSequence(sequence != null ? sequence.trim() : "-");
            beanStation.setAddress(address != null ? address.trim() : "-");
            beanStation.setTopLineColor(lineColor!=null? Color.parseColor(lineColor): Color.WHITE);
            beanStation.setBottomLineColor(lineColor!=null? Color.parseColor(lineColor): Color.WHITE);



            // The trimmed ID must parse as an int here, or Integer.parseInt throws
            // NumberFormatException. A source match gets the square icon with the top line hidden.
            if(Integer.parseInt(stationID.trim())==vSourceStartionID)
            {
                beanStation.setImgResIcon(R.mipmap.ic_square);

                beanStation.setTopVisiblity(View.INVISIBLE);
                beanStation.setBottomVisiblity(View.VISIBLE);


            }else if(stationID.equalsIgnoreCase(""+vDestinationStationID)){
                // The destination is matched as text: vDestinationStationID 7 becomes "7" and is
                // compared, ignoring case, with the untrimmed stationID. A match gets the square
                // icon with the bottom line hidden.
                beanStation.setImgResIcon(R.mipmap.ic_square);
                beanStation.setTopVisiblity(View.VISIBLE);
                beanStation.setBottomVisiblity(View.INVISIBLE);
            }else {
                // Any other station is an intermediate stop and gets the round icon with both
                // lines shown.
                beanStation.setImgResIcon(R.mipmap.ic_round);
                beanStation.setTopVisiblity(View.VISIBLE);
                beanStation.setBottomVisiblity(View.VISIBLE);
            }

        }

        // The cursor and database are closed whether or not a row was found, before the bean is
        // returned.
        cursor.close();
        db.close();
        return beanStation;
    }
}
