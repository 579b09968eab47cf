package com.talmelia.fastpdfconverter.Utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the list settings ("FILTER_BY", "SORT_BY") from the app's default SharedPreferences.
 */
public class PreferenceHelper {

    public static String getValue(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }
}
