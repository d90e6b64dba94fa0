/*
 * Loads the timetable rows stored for one origin–destination pair of stations and turns each row
 * into a BeanTiming for display. getMetroTiming runs a parameterised query on the Timing table.
 * For every matching row it moves the start time forward by a caller-supplied number of minutes
 * and upper-cases the AM/PM marker. Missing column values are replaced with "-" before the bean is
 * added to the list.
 */
package com.normeria.model.db_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normeria.model.bean.BeanTiming;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TblTiming extends DBHelper {
    private String tblName = "Timing";
    private String colTimingID = "TimingID";
    private String colFromStationID = "FromStationID";
    private String colToStationID = "ToStationID";
    private String colFromTime = "FromTime";
    private String colToTime = "ToTime";
    private String colHeadway = "Headway";

    public TblTiming(Context context) {
        super(context);
    }

    // Function For Get Route Timing Result List

    public ArrayList<BeanTiming> getMetroTiming(String source, String destination, String offset) {
        ArrayList<BeanTiming> timings = new ArrayList<BeanTiming>();
        BeanTiming mBeanTiming = null;
        // Both station IDs are bound as ? arguments in the same order as the placeholders, so the
        // source must come first and the destination second.
        String q = "SELECT * FROM " + tblName + " WHERE " + colFromStationID + "=? AND " + colToStationID + "=?";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cur = db.rawQuery(q, new String[]{source, destination});
        // When no row matches, the loop is skipped and an empty list is returned.
        if (cur.moveToFirst()) {
            do {
                mBeanTiming = new BeanTiming();
                String TimingID = cur.getString(cur.getColumnIndex(colTimingID));
                String FromStationID = cur.getString(cur.getColumnIndex(colFromStationID));
                String ToStationID = cur.getString(cur.getColumnIndex(colToStationID));
                String FromTime = cur.getString(cur.getColumnIndex(colFromTime));
                String ToTime = cur.getString(cur.getColumnIndex(colToTime));
                String Headway = cur.getString(cur.getColumnIndex(colHeadway));
                // The pattern reads and writes 12-hour times with an English marker, such as
                // "09:05 AM", whatever the device's language, so stored FromTime values must
                // follow this form.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                Date d = null;
                try {
                    d = sdf.parse(FromTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The parsed time carries no date and sits on the epoch day, and only the clock
                // part is formatted again. An offset that crosses midnight therefore wraps: "11:50
                // PM" with offset "20" gives "12:10 AM".
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                // A null offset means no shift. Any other value must be whole minutes in decimal,
                // because Integer.parseInt reads it.
                if (offset == null)
                    offset = "0";
                // Shift the start time by the offset given in minutes
                FromTime = sdf.format(new Date(cal.getTimeInMillis() + Integer.parseInt(offset) * 60000L));
                // Lower-case "am"/"pm" is raised so every row shows "AM"/"PM".
                if (FromTime.contains("am")) {
                    FromTime = FromTime.replace("am", "AM");
                } else
                    FromTime = FromTime.replace("pm", "PM");
                // FromTime is always non-null at this point, so only the raw columns can fall back
                // to "-".
                mBeanTiming.setTimingID(TimingID != null ? TimingID.trim() : "-");
                mBeanTiming.setFromStationID(FromStationID != null ? FromStationID.trim() : "-");
                mBeanTiming.setToStationID(ToStationID != null ? ToStationID.trim() : "-");
                mBeanTiming.setFromTime(FromTime != null ? FromTime.trim() : "-");
                mBeanTiming.setToTime(ToTime != null ? ToTime.trim() : "-");
                mBeanTiming.setHeadway(Headway != null ? Headway.trim() : "-");
                timings.add(mBeanTiming);
            } while (cur.moveToNext());
        }
        // All rows are copied into beans before the cursor and the database are closed, so the
        // returned list does not depend on the cursor.
        cur.close();
        db.close();
        return timings;
    }

}
