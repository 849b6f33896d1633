package com.solrara.pinoyjokes;

import android.content.Intent;
import android.os.Bundle;

import h.j_2;

/**
 * Opens HomeActivity and finishes, so Back never returns to this screen.
 */
public class LaunchScreenActivity extends j_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
