/*
 * Shows a user's name and picture from the name and image extras. A missing name leaves the text
 * empty, and an image that fails to load shows the profile drawable.
 */
package com.alvinex.bongnews.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alvinex.bongnews.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The user screen, opened from the user row with the user's name and image.
 */
public class UserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ((TextView) findViewById(R.id.text_view_user_name)).setText(getIntent().getStringExtra("name"));
        // Picasso loads the picture off the main thread and sets it later. The profile drawable
        // fills the view until then.
        Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("image"))
                .placeholder(R.drawable.profile)
                .error(R.drawable.profile)
                .into((CircleImageView) findViewById(R.id.image_view_user));
    }
}
