/*
 * Launches the home activity under Robolectric and checks that the category data yields five
 * categories. It then clicks four home buttons in turn and checks which activity each click
 * starts.
 */
package doe.project.wattmatters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import doe.project.wattmatters.dao.CategoryDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher and opens each screen from the home buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeScreenCopiesTheDatabaseAndOpensEachScreen() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals(5, new CategoryDAO(home).getCategories().size());

        // These two arrays are parallel: index i pairs a button with the activity it must open, so
        // their order and length must match.
        int[] buttons = {R.id.applianceListBtn, R.id.rightApplianceBtn, R.id.tipsBtn, R.id.aboutBtn};
        Class<?>[] screens = {ApplianceListActivity.class, RightApplianceActivity.class,
                KuryentipidActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = (Button) home.findViewById(buttons[i]);
            button.performClick();
            // getNextStartedActivity takes the next recorded start, so each pass checks only the
            // activity its own click launched.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
