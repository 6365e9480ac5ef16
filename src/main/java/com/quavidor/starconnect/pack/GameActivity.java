package com.quavidor.starconnect.pack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.starconnect.Activity_Enter_UserName;
import com.quavidor.starconnect.Activity_LeaderBoard_Static;
import com.quavidor.starconnect.LoginPreferenceManager;
import com.quavidor.starconnect.R;
import com.quavidor.starconnect.Solve_puzzle;
import com.quavidor.starconnect.utils.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Plays one level: puzzle number (level_postion - 1) / 10 of the pack that "packname" names, from
 * the puzzles asset. Once solved, it records the stars and hands on to the result screen.
 */
public class GameActivity extends AppCompatActivity {
    /**
     * Leaderboard players around this one, keyed lb_rank + "/" + lb_auto_id, valued by name,
     * in the order they were put: the service's rank order.
     */
    public static HashMap<String, String> mHashmap = new LinkedHashMap<String, String>();
    int stepMoved;
    int level;
    int stars;
    GameState gameState;
    BoardView board;
    TextView moves;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        level = LoginPreferenceManager.GetIntData(getApplicationContext(), "level_postion");
        ((TextView) findViewById(R.id.text_pack)).setText(getIntent().getStringExtra("packDisplayName"));
        ((TextView) findViewById(R.id.text_level)).setText("Level " + level);
        moves = findViewById(R.id.text_moves);
        board = findViewById(R.id.board);
        board.setPuzzle(readPuzzle(getIntent().getStringExtra("packname"), (level - 1) / 10));
        clearBoard();
    }

    /**
     * The asset holds each pack's name, then its puzzles in order, N rows of N cells each; blank
     * lines only separate them.
     */
    String[] readPuzzle(String packname, int number) {
        int size = Integer.parseInt(packname.substring(0, packname.indexOf('*')));
        String[] rows = new String[size];
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("puzzles.txt")));
            while (!reader.readLine().equals(packname)) {
            }
            for (int row = -number * size; row < size; ) {
                String line = reader.readLine();
                if (!line.isEmpty()) {
                    if (row >= 0) {
                        rows[row] = line;
                    }
                    row++;
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public void clearBoard() {
        stepMoved = 0;
        gameState = GameState.STATE_PLAYING;
        moves.setText("Moves: 0");
    }

    /**
     * Counts a drag that changed the board; the move that solves it ends the game.
     */
    void onMoved() {
        stepMoved++;
        moves.setText("Moves: " + stepMoved);
        if (board.isSolved()) {
            gameState = GameState.STATE_SOLVED;
            stars = stepMoved <= board.pairs ? 3 : stepMoved <= 2 * board.pairs ? 2 : 1;
            saveResult();
        }
    }

    /**
     * Keeps the best stars of the level, opens the next one, and shows the leaderboard around the
     * player first when there is one.
     */
    void saveResult() {
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        HashMap<String, Integer> levels = gson.fromJson(LoginPreferenceManager.GetStringData(getApplicationContext(), "level"), type);
        levels.put("level" + (level - 1), Math.max(stars, levels.get("level" + (level - 1))));
        LoginPreferenceManager.SaveStringData(getApplicationContext(), "level", gson.toJson(levels));
        if (level == PreferenceManager.GetLevel()) {
            PreferenceManager.PutLevel(level + 1);
        }
        LoginPreferenceManager.SaveIntegerData(getApplicationContext(), "level_line", PreferenceManager.GetLevel() - 1);
        LoginPreferenceManager.SaveIntegerData(getApplicationContext(), "current_level", level);
        if (!mHashmap.isEmpty() && LoginPreferenceManager.GetStringData(getApplicationContext(), "static_board") != null) {
            startActivityForResult(new Intent(this, Activity_LeaderBoard_Static.class), 1);
        } else {
            showResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 58) {
            showResult();
        }
    }

    void showResult() {
        startActivity(new Intent(this, Solve_puzzle.class).putExtra("stars", stars));
        if (LoginPreferenceManager.GetStringData(getApplicationContext(), "lb_user_Name") == null) {
            startActivity(new Intent(this, Activity_Enter_UserName.class));
        }
        finish();
    }
}
