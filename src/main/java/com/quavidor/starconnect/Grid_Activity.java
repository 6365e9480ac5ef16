package com.quavidor.starconnect;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.quavidor.starconnect.utils.LevelAdeptor;

import java.util.ArrayList;

/**
 * Shows the grid layout and gives its GridView the level adapter.
 */
public class Grid_Activity extends AppCompatActivity {

    LevelAdeptor adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_);

        System.out.println("In Grid_Acitvity");
        GridView gridView = findViewById(R.id.gridview);
        // The same level labels "1" to "208" as the level screen.
        ArrayList<String> dataarray = new ArrayList<String>();
        for (int i = 1; i <= 208; i++) {
            dataarray.add("" + i);
        }
        adapter = new LevelAdeptor(this, dataarray);
        gridView.setAdapter(adapter);

    }
}
