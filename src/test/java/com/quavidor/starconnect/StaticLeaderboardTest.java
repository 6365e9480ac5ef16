/*
 * Checks the static leaderboard screen and its two row adapters. The screen reads players from the
 * stored static_board JSON and the current player's id from uniq_user_id. It enlarges that
 * player's name, scrolls to their row, and closes with result code 58 from either button. The
 * tests fill GameActivity's static rank map in rank order and clear it afterwards, because the map
 * outlives each activity.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavidor.starconnect.model.ItemData;
import com.quavidor.starconnect.pack.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StaticLeaderboardTest {

    @Test
    public void listsThePlayersInRankOrderAndClosesWithResult58() {
        // Board keys are row indexes 0 to 3. Each ItemData takes the name first, the rank third
        // and the id fourth, as the key built below shows.
        HashMap<Integer, ItemData> board = new HashMap<>();
        board.put(0, new ItemData("Leo", "21", "1", "103"));
        board.put(1, new ItemData("Mia", "14", "2", "101"));
        board.put(2, new ItemData("Ann", "12", "3", "107"));
        board.put(3, new ItemData("Zoe", "11", "4", "105"));
        LoginPreferenceManager.SaveStringData(RuntimeEnvironment.getApplication(), "static_board", new Gson().toJson(board));
        // Id 107 belongs to Ann, so her row is the one highlighted.
        LoginPreferenceManager.SaveStringData(RuntimeEnvironment.getApplication(), "uniq_user_id", "107");
        GameActivity.mHashmap.clear();
        // Put in rank order; a plain HashMap would iterate these keys as Mia, Ann, Zoe, Leo.
        String[] names = {"Leo", "Mia", "Ann", "Zoe"};
        for (int rank = 0; rank < names.length; rank++) {
            ItemData player = board.get(rank);
            GameActivity.mHashmap.put(player.lb_rank + "/" + player.lb_auto_id, player.lb_username);
        }

        // Each button is checked on a fresh screen.
        for (int button : new int[] {R.id.bdialogNext, R.id.close}) {
            Activity leaderboard = Robolectric.buildActivity(Activity_LeaderBoard_Static.class).setup().get();
            RecyclerView list = leaderboard.findViewById(R.id.recyclerView);
            assertEquals(names.length, list.getAdapter().getItemCount());
            for (int row = 0; row < names.length; row++) {
                TextView name = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_name);
                TextView number = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_no);
                assertEquals(String.valueOf(row + 1), number.getText().toString());
                assertEquals(names[row], name.getText().toString());
                // Ann's name is expected at 25sp and the other names at 18sp; multiplying by
                // scaledDensity turns sp into the pixel size that getTextSize reports.
                float highlighted = name.getText().toString().equals("Ann") ? 25 : 18;
                assertEquals(highlighted * name.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.1);
            }
            leaderboard.findViewById(button).performClick();
            // Both buttons must set result code 58 before finishing.
            assertEquals(58, shadowOf(leaderboard).getResultCode());
            assertTrue(leaderboard.isFinishing());
        }
        GameActivity.mHashmap.clear();
    }

    @Test
    public void scrollsToThePlayerPastUnknownAndRepeatedKeysAndOpensWithNoMatch() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<Integer, ItemData> board = new HashMap<>();
        GameActivity.mHashmap.clear();
        // This entry, with an id not on the board, and the repeat of P1's id under rank 13 must
        // not add rows: the list still has 12 rows for 14 map entries.
        GameActivity.mHashmap.put("0/999", "Gone");
        for (int rank = 1; rank <= 12; rank++) {
            board.put(rank - 1, new ItemData("P" + rank, "1", "" + rank, "" + (100 + rank)));
            GameActivity.mHashmap.put(rank + "/" + (100 + rank), "P" + rank);
        }
        GameActivity.mHashmap.put("13/101", "P1");
        LoginPreferenceManager.SaveStringData(app, "static_board", new Gson().toJson(board));
        // Id 112 is P12 in the last row, so the screen scrolls to position 11 and row 0 falls
        // outside the laid-out rows.
        LoginPreferenceManager.SaveStringData(app, "uniq_user_id", "112");
        RecyclerView list = Robolectric.buildActivity(Activity_LeaderBoard_Static.class).setup().get().findViewById(R.id.recyclerView);
        assertEquals(12, list.getAdapter().getItemCount());
        assertNotNull(list.findViewHolderForAdapterPosition(11));
        assertNull(list.findViewHolderForAdapterPosition(0));

        // An empty board must open with no rows and without failing.
        LoginPreferenceManager.SaveStringData(app, "static_board", "{}");
        list = Robolectric.buildActivity(Activity_LeaderBoard_Static.class).setup().get().findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        GameActivity.mHashmap.clear();
    }

    @Test
    public void aRecycledRowLosesTheHighlight() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<ItemData> players = new ArrayList<>(Arrays.asList(new ItemData("Ann", "12", "1", "107"), new ItemData("Leo", "21", "2", "103")));
        RecyclerView parent = new RecyclerView(app);
        // Both row adapters get the same list and the same highlighted id, 107.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[] {new RecyclerView_Adapter(players, "107", app), new Recycler_Static_LeaderBoard_Adapter(players, "107", app)}) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
            // Binding Ann's row and then rebinding the same holder to Leo's must undo the larger
            // size and the text shadow, because a recycled view keeps whatever the earlier bind
            // set.
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, 1);
            TextView name = row.itemView.findViewById(R.id.txt_name);
            assertEquals("Leo", name.getText().toString());
            assertEquals(18 * name.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.1);
            assertEquals(0, name.getShadowRadius(), 0);
        }
    }
}
