package com.quavidor.starconnect;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.quavidor.starconnect.utils.LevelAdeptor;

/**
 * Shows the grid layout and gives the field adepter to its GridView as the adapter.
 */
public class Grid_Activity extends AppCompatActivity {

    LevelAdeptor adepter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_);

        System.out.println("In Grid_Acitvity");
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(adepter);

    }
}
