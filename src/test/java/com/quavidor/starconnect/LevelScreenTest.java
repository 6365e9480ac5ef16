/*
 * Checks the level selection screen: its 208-cell grid, the stars of finished levels, the open and
 * locked cells, and what tapping each does. It also checks the home, back and settings controls.
 * Two other screens are checked for inflating their layouts, one of them with a 208-item grid.
 */
package com.quavidor.starconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quavidor.starconnect.Star_Animation.MainActivity_Animation;
import com.quavidor.starconnect.pack.GameActivity;
import com.quavidor.starconnect.utils.PreferenceManager;
import com.quavidor.starconnect.utils.Screen_Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {

    /**
     * Returns the resource id that the cell image's drawable was created from, read through the
     * Robolectric shadow, so cells are compared by resource rather than by pixels.
     */
    static int image(View cell, int id) {
        return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridShowsOpenCellsWithStarsAndLocksTheRest() {
        // Level 4 is the highest open level, and the seeded star counts 3, 2 and 1 belong to the
        // first three cells.
        PreferenceManager.PutLevel(4);
        LaunchTest.seedLevels(3, 2, 1);
        Screen_Level screen = Robolectric.buildActivity(Screen_Level.class).setup().get();
        GridView grid = screen.findViewById(R.id.levelgrid);
        ListAdapter cells = grid.getAdapter();
        assertEquals(208, cells.getCount());

        // Row i lists the first, second and third star images expected for cell i: filled for each
        // earned star and blank for the rest.
        int[][] stars = {{R.drawable.starimg, R.drawable.starimg, R.drawable.starimg},
                {R.drawable.starimg, R.drawable.starimg, R.drawable.starblank},
                {R.drawable.starimg, R.drawable.starblank, R.drawable.starblank}};
        for (int i = 0; i < 3; i++) {
            View cell = cells.getView(i, null, grid);
            assertEquals(stars[i][0], image(cell, R.id.firststar));
            assertEquals(stars[i][1], image(cell, R.id.secondstar));
            assertEquals(stars[i][2], image(cell, R.id.thirdstar));
        }
        // Cell index 3 is level 4, which is open but not yet played, so its number is shown.
        View open = cells.getView(3, null, grid);
        assertEquals("4", ((TextView) open.findViewById(R.id.textView1)).getText().toString());
        assertEquals(View.VISIBLE, open.findViewById(R.id.textView1).getVisibility());
        // The last cell, level 208, lies past the open level, so it shows the lock image with its
        // number hidden.
        View locked = cells.getView(207, null, grid);
        assertEquals("208", cells.getItem(207));
        assertEquals(R.drawable.icon_lock3x, image(locked, R.id.background_color));
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.textView1).getVisibility());

        // Position 4, which is level 5, is past the open level, so the click only shows a toast
        // and starts nothing.
        grid.performItemClick(locked, 4, 4);
        assertEquals("level  locked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Position 3 is the open level, so the click starts the game screen.
        grid.performItemClick(open, 3, 3);
        assertEquals(GameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeBackAndSettingsLeadOn() {
        LaunchTest.seedLevels();
        Screen_Level screen = Robolectric.buildActivity(Screen_Level.class).setup().get();
        screen.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Back leads to the main screen, just as home does.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.setting).performClick();
        // Settings opens a dialog whose layout contains the music button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_music));
    }

    @Test
    public void gridAndAnimationScreensOpenTheirLayouts() {
        LaunchTest.seedLevels();
        GridView grid = Robolectric.buildActivity(Grid_Activity.class).setup().get().findViewById(R.id.gridview);
        assertEquals(208, grid.getAdapter().getCount());
        assertNotNull(Robolectric.buildActivity(MainActivity_Animation.class).setup().get().findViewById(android.R.id.content));
    }
}
