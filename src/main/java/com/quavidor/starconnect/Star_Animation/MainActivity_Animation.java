/*
 * Inflates the activity_main_animation layout as its content and adds no state or behaviour beyond
 * it.
 */
package com.quavidor.starconnect.Star_Animation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quavidor.starconnect.R;

public class MainActivity_Animation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_animation);
    }
}
