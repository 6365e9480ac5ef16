/*
 * Plays levels through the real screens. A level cell is tapped on the level screen, the game
 * activity is built from the intent that tap starts, and pairs are joined by sending touch drags
 * to the board view. The tests check what solving records (stars, the next open level, saved level
 * values) and which screens follow in what order. They also check how paths grow, shorten and cut
 * one another, and when a board counts as solved. GameActivity's static rank map decides whether
 * the leaderboard comes before the result, so the tests that touch it clear it.
 */
package com.quavidor.starconnect.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.quavidor.starconnect.Activity_Enter_UserName;
import com.quavidor.starconnect.Activity_LeaderBoard_Static;
import com.quavidor.starconnect.LaunchTest;
import com.quavidor.starconnect.LoginPreferenceManager;
import com.quavidor.starconnect.R;
import com.quavidor.starconnect.Solve_puzzle;
import com.quavidor.starconnect.utils.PreferenceManager;
import com.quavidor.starconnect.utils.Screen_Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /** How level 1's pairs are joined, cell by cell. */
    static final int[][] LEVEL_1 = {{16, 11, 6, 7, 8, 3, 2, 1, 0}, {5, 10, 15, 20, 21, 22, 23, 24}, {19, 18, 17}, {12, 13, 14, 9, 4}};

    /**
     * Seeds the stored levels, taps the cell at the given position on a fresh level screen, and
     * builds the game from the intent that tap started.
     */
    static GameActivity open(int position) {
        LaunchTest.seedLevels();
        Screen_Level screen = Robolectric.buildActivity(Screen_Level.class).setup().get();
        GridView grid = screen.findViewById(R.id.levelgrid);
        grid.performItemClick(grid, position, position);
        return Robolectric.buildActivity(GameActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    static boolean drag(BoardView board, int... cells) {
        // Gives the side of one cell in pixels, taking the board width as size cells across.
        float side = board.getWidth() / (float) board.size;
        boolean taken = true;
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Cell c lies in column c % size and row c / size and is touched at its centre. For
            // example, on a 5-wide board cell 16 is column 1, row 3, touched at 1.5 and 3.5 cell
            // sides.
            taken &= board.dispatchTouchEvent(MotionEvent.obtain(0, i, action, (cells[i] % board.size + 0.5f) * side, (cells[i] / board.size + 0.5f) * side, 0));
        }
        // The up event ends the drag; its position and result are unused, so only the down and
        // move events decide the return value.
        board.dispatchTouchEvent(MotionEvent.obtain(0, cells.length, MotionEvent.ACTION_UP, 0, 0, 0));
        return taken;
    }

    static String startedClass(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void solvingLevelOneRecordsItsStarsOpensLevelTwoAndShowsTheResult() {
        GameActivity.mHashmap.clear();
        GameActivity game = open(0);
        // LEVEL_1's paths step by 1 or 5 and use cells 0 to 24 once each (9 + 8 + 3 + 5), which
        // fills a 5-wide board.
        assertEquals(4, game.board.pairs);
        for (int[] pair : LEVEL_1) {
            assertTrue(drag(game.board, pair));
        }
        assertEquals(GameState.STATE_SOLVED, game.gameState);
        // Once the board is solved, it rejects new drags.
        assertFalse(drag(game.board, 16, 11));
        // Level 1's stars are stored under level0, and level 2 becomes open.
        assertEquals(Integer.valueOf(3), LaunchTest.levels().get("level0"));
        assertEquals(2, PreferenceManager.GetLevel());
        assertEquals(1, LoginPreferenceManager.GetIntData(game, "level_line"));
        assertEquals(1, LoginPreferenceManager.GetIntData(game, "current_level"));

        // The enter-name screen starts first, then the result screen with the stars, and the game
        // finishes after starting both.
        assertEquals(Activity_Enter_UserName.class.getName(), startedClass(game));
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(3, result.getIntExtra("stars", 0));
        assertTrue(game.isFinishing());
        Solve_puzzle solved = Robolectric.buildActivity(Solve_puzzle.class, result).setup().get();
        ImageView third = solved.findViewById(R.id.thirdstar);
        // Three stars show the completed image on the third star.
        assertEquals(R.mipmap.star_complete1, shadowOf(third.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void levelsPlayThePuzzleOfTheirPackAndPosition() {
        // Opens the first 12 levels, so positions 1 and 10 can be tapped.
        PreferenceManager.PutLevel(12);
        GameActivity second = open(1);
        assertEquals(6, second.board.size);
        GameActivity eleventh = open(10);
        assertEquals(5, eleventh.board.size);
        // Level 11 must have a different star layout from level 1.
        assertFalse(eleventh.board.stars.equals(open(0).board.stars));
        assertEquals("Level 11", ((android.widget.TextView) eleventh.findViewById(R.id.text_level)).getText().toString());
    }

    @Test
    public void aPlayerOnTheLeaderboardSeesItBeforeTheResult() {
        // An empty stored board, a saved name and a rank map entry for Ann send the solved game to
        // the static leaderboard first.
        LoginPreferenceManager.SaveStringData(RuntimeEnvironment.getApplication(), "static_board", "{}");
        LoginPreferenceManager.SaveStringData(RuntimeEnvironment.getApplication(), "lb_user_Name", "Ann");
        GameActivity.mHashmap.put("1/101", "Ann");
        GameActivity game = open(0);
        for (int[] pair : LEVEL_1) {
            drag(game.board, pair);
        }
        GameActivity.mHashmap.clear();
        Intent leaderboard = shadowOf(game).getNextStartedActivity();
        assertEquals(Activity_LeaderBoard_Static.class.getName(), leaderboard.getComponent().getClassName());
        // Nothing more starts until the leaderboard returns code 58; that result then starts the
        // result screen.
        assertNull(shadowOf(game).getNextStartedActivity());
        shadowOf(game).receiveResult(leaderboard, 58, null);
        assertEquals(Solve_puzzle.class.getName(), startedClass(game));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void pathsShortenAreCutAndAreBlockedByOtherStars() {
        BoardView board = open(0).board;
        // On this 3 by 3 board, A sits at cells 0 and 6 and B at cells 2 and 8.
        board.setPuzzle(new String[] {"A.B", "...", "A.B"});
        // The path stops at cell 1, because cell 2 holds B's star.
        drag(board, 0, 1, 2);
        assertEquals(Arrays.asList(0, 1), board.paths.get('A'));
        // Starting at the path's end extends it, and moving back onto 4 after 5 drops 5 again.
        drag(board, 1, 4, 5, 4);
        assertEquals(Arrays.asList(0, 1, 4), board.paths.get('A'));
        // B's path entering cell 4 cuts A's path back to the cell before it.
        drag(board, 2, 5, 4);
        assertEquals(Arrays.asList(0, 1), board.paths.get('A'));
        assertEquals(Arrays.asList(2, 5, 4), board.paths.get('B'));
    }

    @Test
    public void solvedOnlyWhenEveryCellIsCovered() {
        GameActivity game = open(0);
        // Here A sits at cells 0 and 2 and B at cells 3 and 8.
        game.board.setPuzzle(new String[] {"A.A", "B..", "..B"});
        drag(game.board, 0, 1, 2);
        // B is joined but cells 6 and 7 stay empty, so the board is not solved yet.
        drag(game.board, 3, 4, 5, 8);
        assertFalse(game.board.isSolved());
        assertEquals(GameState.STATE_PLAYING, game.gameState);
        // Redrawing B through 6 and 7 covers all nine cells.
        drag(game.board, 3, 6, 7, 4, 5, 8);
        assertEquals(GameState.STATE_SOLVED, game.gameState);
    }

    @Test
    public void starsFollowTheMovesPerPair() {
        // With 2 moves already counted, solving gives 2 stars; with 3 moves it gives 1. Each case
        // joins both pairs with one drag each.
        int[] movesBefore = {2, 3};
        int[] stars = {2, 1};
        for (int i = 0; i < movesBefore.length; i++) {
            GameActivity game = open(0);
            // On this 2 by 2 board, A fills the left column and B the right.
            game.board.setPuzzle(new String[] {"AB", "AB"});
            game.stepMoved = movesBefore[i];
            drag(game.board, 0, 2);
            drag(game.board, 1, 3);
            assertEquals(stars[i], game.stars);
        }
    }
}
