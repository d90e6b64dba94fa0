/*
 * Opens the app database through SQLiteAssetHelper from packaged assets; setForcedUpgrade makes a
 * higher version replace the local copy.
 */
package com.normeria.model.db_helper;

import android.content.Context;

import com.normeria.controller.utility.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBHelper extends SQLiteAssetHelper {

    public DBHelper(Context context) {
        super(context, Constant.DBName, null, null, Constant.DBVersion);
        setForcedUpgrade();
    }

}
