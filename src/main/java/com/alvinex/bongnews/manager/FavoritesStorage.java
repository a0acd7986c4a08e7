/*
 * Saves and reads the whole favorites list as one JSON string under a single key in a private
 * SharedPreferences file. Each store replaces the previous list in full.
 */
package com.alvinex.bongnews.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvinex.bongnews.entity.Status;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps the favorite statuses as JSON in SharedPreferences, so they last across restarts.
 */
public class FavoritesStorage {
    private static final String STORAGE = "favorites";
    private static final String STATUS_FAVORITES = "status_favorites";
    private final SharedPreferences preferences;

    public FavoritesStorage(Context context) {
        preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    public void storeStatus(List<Status> statusList) {
        // apply() writes to disk later but updates the in-memory value at once, so a load right
        // after a store already sees the new list.
        preferences.edit().putString(STATUS_FAVORITES, new Gson().toJson(statusList)).apply();
    }

    /**
     * Gives null when nothing was ever stored.
     */
    public List<Status> loadStatusFavorites() {
        String json = preferences.getString(STATUS_FAVORITES, null);
        if (json == null) {
            return null;
        }
        // Arrays.asList gives a fixed-size list, so callers must copy it before adding or
        // removing. An empty stored list gives an empty list, not null.
        return Arrays.asList(new Gson().fromJson(json, Status[].class));
    }
}
