/*
 * Works out the device's region code from the SIM country, or else from the default locale. It
 * maps that code to a numeric LCID using the tb_lcid table in a SQLite file, which is copied from
 * assets when needed. getRegionLcidKey joins region and LCID into one key string, and puts in a
 * default LCID when the lookup finds nothing. The singleton keeps no state of its own.
 */
package com.synolix.scaffold.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.FileUtil;
import com.synolix.ox.utils.Kits;

import java.io.File;
import java.util.Locale;

public class RegionHelper {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final RegionHelper INSTANCE = new RegionHelper();
    }

    private RegionHelper() {
    }

    public static RegionHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getRegionCode() {
        String countryCode = getSimCountry();
        // When there is no TelephonyManager or no SIM ISO code, the SIM country is null, and the
        // default locale's country is used.
        if (Kits.Empty.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }

        return countryCode;
    }

    public void reset() {
    }

    private String getSimCountry() {
        TelephonyManager tm = (TelephonyManager) OXBaseApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO code is upper-cased, so it matches the "CN" comparison in getRegionLcidKey.
        return null != tm && tm.getSimCountryIso() != null ? tm.getSimCountryIso().toUpperCase() : null;
    }

    public static Integer getLcid(String regionCode) {
        int lcid = 0;
        File f = new File(OXBaseApplication.getApp().getFilesDir(), "region.db");
        // The bundled database is copied when the file is missing or has zero length. Later calls
        // reuse the copy.
        if (!f.exists() || f.length() <= 0) {
            FileUtil.copyAssetFile(OXBaseApplication.getApp(), "region.db", f.getAbsolutePath());
        }
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            String sql = "select * from tb_lcid where country_code = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{regionCode});
            // If several rows match, the last row's lcid wins. With no row, or any exception, the
            // result stays 0.
            while (cursor.moveToNext()) {
                lcid = cursor.getInt(cursor.getColumnIndex("lcid"));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lcid;
    }

    public String getLocaleTag() {
        // For a default locale of en_US this returns "en-us".
        return (Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry()).toLowerCase();
    }

    public static String getRegionLcidKey() {
        String region = RegionHelper.getInstance().getRegionCode();
        int lcid = RegionHelper.getLcid(region);
        // Example: region FR with no tb_lcid row gives "licolico&FR&1033". If the lookup finds
        // lcid 1036, the key is "licolico&FR&1036".
        if (lcid == 0) {
            // unknown region: fall back to the zh-CN or en-US lcid
            if ("CN".equals(region)) {
                return formatKey(region, 2052);
            } else {
                return formatKey(region, 1033);
            }
        } else {
            return formatKey(region, lcid);
        }
    }

    private static String formatKey(String region, int lcid) {
        return "licolico&" + region + "&" + lcid;
    }
}
