package com.obrenex.desistoryhindi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start: hosts BlankFragment under the toolbar, which is the action bar with an up arrow.
 */
public class MainActivity extends AppCompatActivity
{
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.setSupportActionBar(this.findViewById(R.id.toolbar_id));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the title that BlankFragment sets on the toolbar.
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.container, new BlankFragment()).commit();
        }
    }
}
