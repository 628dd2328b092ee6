/*
 * Shows the activity_scanner layout titled Scanner with an Up arrow; the theme must provide a
 * support action bar.
 */
package com.zenbezo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        setTitle("Scanner");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
