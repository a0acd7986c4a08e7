/*
 * Stores string settings such as SUBSCRIBED, LOGGED and LAST_DATE_ADS in the private status_app
 * preferences file. Writes use apply(), so reads in the same process see them at once.
 */
package com.alvinex.bongnews.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    private static final String PREF_NAME = "status_app";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * Gives "" for a key never set.
     */
    public String getString(String key) {
        return pref.getString(key, "");
    }
}
