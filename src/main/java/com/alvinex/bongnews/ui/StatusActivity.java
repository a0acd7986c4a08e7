/*
 * Shows one status, with its user and creation text, taken from the intent extras.
 */
package com.alvinex.bongnews.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.alvinex.bongnews.R;

import java.nio.charset.Charset;

/**
 * One status, opened from its row: the "content" extra is still Base64 and is decoded here.
 */
public class StatusActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        // The Base64 bytes are turned into text as UTF-8, for example SGk= becomes Hi. Malformed
        // Base64 makes decode throw IllegalArgumentException, and a missing content extra makes it
        // fail, so the screen does not open.
        byte[] data = Base64.decode(getIntent().getStringExtra("content"), Base64.DEFAULT);
        ((TextView) findViewById(R.id.text_view_status_content)).setText(new String(data, Charset.forName("UTF-8")));
        ((TextView) findViewById(R.id.text_view_status_user)).setText(getIntent().getStringExtra("user"));
        ((TextView) findViewById(R.id.text_view_status_created)).setText(getIntent().getStringExtra("created"));
    }
}
