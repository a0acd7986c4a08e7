/*
 * Builds the list the screen shows and hands it, with the categories, to StatusAdapter in a
 * vertical RecyclerView. Categories are always read from assets. Statuses come either from stored
 * favorites or from statuses.json placed after the header rows. The favorites button opens a
 * second copy of this activity instead of changing this list, so the favorites screen reads
 * storage afresh each time it opens.
 */
package com.alvinex.bongnews.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvinex.bongnews.R;
import com.alvinex.bongnews.adapter.StatusAdapter;
import com.alvinex.bongnews.entity.Category;
import com.alvinex.bongnews.entity.Status;
import com.alvinex.bongnews.manager.FavoritesStorage;
import com.alvinex.bongnews.manager.PrefManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: the main list of statuses, or, started with the "favorites" extra, the list of
 * favorites.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PrefManager prf = new PrefManager(getApplicationContext());
        // No purchase exists in this app: an unset SUBSCRIBED is recorded as unpaid.
        if (prf.getString("SUBSCRIBED").equals("")) {
            prf.setString("SUBSCRIBED", "FALSE");
        }
        // Read in both modes, because StatusAdapter takes the categories either way.
        List<Category> categoryList = Arrays.asList(read("categories.json", Category[].class));
        // This is a growable list because the list from storage has a fixed size; the favorites
        // screen also removes rows when a status is unfavorited.
        List<Status> statusList = new ArrayList<>();
        StatusAdapter statusAdapter;
        if (getIntent().getBooleanExtra("favorites", false)) {
            List<Status> favorites = new FavoritesStorage(getApplicationContext()).loadStatusFavorites();
            // null means nothing was ever stored, and the screen then shows an empty list.
            if (favorites != null) {
                statusList.addAll(favorites);
            }
            statusAdapter = new StatusAdapter(statusList, categoryList, this, true);
        } else {
            // A null entry is the categories row, a status of view type 3 the user row.
            statusList.add(null);
            if (prf.getString("LOGGED").equals("TRUE")) {
                Status user = new Status();
                user.setViewType(3);
                statusList.add(user);
            }
            // Statuses follow the header rows. Without a login the first status sits at position
            // 1; with a login the user row takes position 1 and the first status moves to position
            // 2.
            statusList.addAll(Arrays.asList(read("statuses.json", Status[].class)));
            statusAdapter = new StatusAdapter(statusList, categoryList, this);
        }
        RecyclerView recycler_view_main = (RecyclerView) findViewById(R.id.recycler_view_main);
        recycler_view_main.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view_main.setAdapter(statusAdapter);
        findViewById(R.id.button_favorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("favorites", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads an asset as UTF-8 JSON into the given type. A missing or unreadable asset becomes an
     * IllegalStateException, so onCreate fails instead of showing an empty list; malformed JSON
     * raises Gson's own exception.
     */
    private <T> T read(String file, Class<T> type) {
        try (Reader reader = new InputStreamReader(getAssets().open(file), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
