/*
 * Bare activity whose onCreate only calls the superclass, so it sets no layout and reads no
 * intent.
 */
package com.sylatia.revenue.ddshare;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DDShareActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
