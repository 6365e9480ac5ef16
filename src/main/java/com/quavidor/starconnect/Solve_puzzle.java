/*
 * Shows the result screen after a puzzle: it fills three star images from the int extra "stars",
 * sends the next button to GameActivity with a fixed 6*6 BASIC pack, and routes back to
 * Screen_Level.
 */
package com.quavidor.starconnect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quavidor.starconnect.pack.GameActivity;
import com.quavidor.starconnect.pack.GameState;
import com.quavidor.starconnect.utils.Music_Manager;
import com.quavidor.starconnect.utils.Screen_Level;

public class Solve_puzzle extends AppCompatActivity {
    Button retry, next;
    int stepMoved;
    GameState gameState;
    ImageView fstar, sstar, tstar;

    Screen_Level screen_level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solve_puzzle);

        retry = findViewById(R.id.button_retry);
        next = findViewById(R.id.button_next_level);

        fstar = findViewById(R.id.firststar);
        sstar = findViewById(R.id.secondstar);
        tstar = findViewById(R.id.thirdstar);
        // A missing extra falls back to 0, which matches no case in setRateStar, so the stars keep
        // the images from the layout.
        setRateStar(getIntent().getIntExtra("stars", 0));

        retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Solve_puzzle.this, GameActivity.class);
                // Always opens the 6*6 pack under the display name BASIC, whatever puzzle led
                // here.
                i.putExtra("packname", "6*6");
                i.putExtra("packDisplayName", "BASIC");
                Music_Manager.B_click();
                startActivity(i);

            }
        });
    }

    /**
     * Maps 1, 2 or 3 to that many filled stars, left to right; the filled image is star_complete1
     * for every slot, and any other value changes nothing.
     */
    public void setRateStar(int value) {
        System.out.println("======step===>"+stepMoved);
        if(value==1) {
            fstar.setImageResource(R.mipmap.star_complete1);
            sstar.setImageResource(R.mipmap.star_incomplete2);
            tstar.setImageResource(R.mipmap.star_incomplete3);
        }
        if(value==2)
        {
            fstar.setImageResource(R.mipmap.star_complete1);
            sstar.setImageResource(R.mipmap.star_complete1);
            tstar.setImageResource(R.mipmap.star_incomplete3);
        }
        if(value==3)
        {
            fstar.setImageResource(R.mipmap.star_complete1);
            sstar.setImageResource(R.mipmap.star_complete1);
            tstar.setImageResource(R.mipmap.star_complete1);
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always leads to Screen_Level rather than to whatever started this screen.
        Intent i = new Intent(this, Screen_Level.class);
        startActivity(i);
       finish();

    }
    /**
     * Puts the step count back to 0 and the state to playing; stepMoved is the value setRateStar
     * prints.
     */
    public void clearBoard() {
        stepMoved = 0;
        gameState = GameState.STATE_PLAYING;


    }

}
