/*
 * Robolectric tests for ApplianceListActivity, driven through the same list views and spinner a
 * user touches. The static helpers rows, categoryList and pickBrand are shared with
 * RightApplianceTest. Each helper drains the main looper first, so the fragment transactions and
 * adapter updates that clicks post have run before views are read. The tests cover the phone flow,
 * where the appliance list replaces the categories and back restores them, then recreation after a
 * rotation, and the large-land layout with both lists side by side.
 */
package doe.project.wattmatters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Browses a category's appliances, filters them by brand, in one pane and in two. */
@RunWith(RobolectricTestRunner.class)
public class ApplianceListTest {

    /** The rows that a list shows, each its texts joined by " | ". */
    static List<String> rows(ListView list) {
        // Clicks and selections post their work to the main looper, so it is drained here or the
        // rows would still come from the old adapter.
        shadowOf(Looper.getMainLooper()).idle();
        // populateItems lays the adapter's rows out as children; without it a list that was never
        // measured would report no children.
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A plain text row, as in the category list, is taken whole; any other row is read as
            // a ViewGroup whose children are all TextViews.
            if (row instanceof TextView) {
                rows.add(((TextView) row).getText().toString());
                continue;
            }
            ViewGroup cells = (ViewGroup) row;
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < cells.getChildCount(); j++) {
                // Cells are joined with " | ", so cells A, B and C become "A | B | C".
                text.append(j == 0 ? "" : " | ").append(((TextView) cells.getChildAt(j)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    static ListView categoryList(MainActivity activity, int container) {
        // Takes a MainActivity, so it serves every screen that extends it; the container id tells
        // which pane holds the ListFragment.
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(container)).getListView();
    }

    static void pickBrand(View screen, int position) {
        ((Spinner) screen.findViewById(R.id.brands)).setSelection(position);
        // The selection reaches the fragment's listener through the looper, so the looper is
        // drained before the filtered rows are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickACategoryFilterByBrandAndGoBack() {
        ApplianceListActivity activity = Robolectric.setupActivity(ApplianceListActivity.class);
        // Categories come sorted by name, with N/A left out, as DaoTest also checks on the DAO.
        assertEquals("[Air Conditioner, Flat Iron, Microwave Oven, Refrigerator, Television]",
                rows(categoryList(activity, R.id.appliance_list)).toString());

        shadowOf(categoryList(activity, R.id.appliance_list)).clickFirstItemContainingText("Television");
        shadowOf(Looper.getMainLooper()).idle();
        // On a phone the appliance list replaces the category fragment in the same container, so
        // it is found under appliance_list.
        ApplianceListFragment list = (ApplianceListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.appliance_list);
        assertEquals("[Aurora | AT-42 | LCD | 42 inches | 110 watts, Tala | TT-32 | LED | 32 inches | 55 watts, "
                + "Lumina | LT-32 | LED | 32 inches | 60 watts]", rows(list.getListView()).toString());

        Spinner brands = (Spinner) list.getView().findViewById(R.id.brands);
        // Position 0 is the prompt entry, so real brands start at position 1.
        assertEquals("Filter by brand", brands.getItemAtPosition(0));
        assertEquals("Tala", brands.getItemAtPosition(5));
        pickBrand(list.getView(), 5);
        assertEquals("[Tala | TT-32 | LED | 32 inches | 55 watts]", rows(list.getListView()).toString());
        // Going back to the prompt lifts the filter and brings back all three rows.
        pickBrand(list.getView(), 0);
        assertEquals(3, rows(list.getListView()).size());

        // Back pops the fragment transaction, so the category list returns to the container
        // instead of the activity finishing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.appliance_list) instanceof CategoryFragment);
    }

    @Test
    public void turningTheScreenKeepsOneListOnIt() {
        // buildActivity keeps a controller, so recreate can run the full teardown and restore that
        // a rotation causes.
        ActivityController<ApplianceListActivity> screen = Robolectric.buildActivity(ApplianceListActivity.class).setup();
        shadowOf(categoryList(screen.get(), R.id.appliance_list)).clickFirstItemContainingText("Television");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pane = (ViewGroup) screen.recreate().get().findViewById(R.id.appliance_list);
        shadowOf(Looper.getMainLooper()).idle();
        // A single child means the restored list was not stacked with a second one added again on
        // creation.
        assertEquals(1, pane.getChildCount());
        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(R.id.appliance_list) instanceof ApplianceListFragment);
    }

    @Test
    @Config(qualifiers = "large-land")
    public void twoPanesShowTheListBesideTheCategories() {
        ApplianceListActivity activity = Robolectric.setupActivity(ApplianceListActivity.class);
        ApplianceListFragment list = (ApplianceListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.appListFragment);
        // Before any category is picked, the message shows and the list stays hidden.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.appListTabletMsg).getVisibility());
        assertEquals(View.GONE, list.getView().findViewById(R.id.mainAppList).getVisibility());

        shadowOf(categoryList(activity, R.id.appliance_list)).clickFirstItemContainingText("Air Conditioner");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getView().findViewById(R.id.appListTabletMsg).getVisibility());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.mainAppList).getVisibility());
        assertEquals("[Tala | TS-150 | Split type | 1.5 horsepower | 1,200 watts, "
                + "Breeza | BW-100 | Window type | 1 horsepower | 850 watts, "
                + "Tala | TW-100 | Window type | 1 horsepower | 900 watts]", rows(list.getListView()).toString());

        // Position 2 is one brand in this category's spinner, which leaves one of the three air
        // conditioners.
        pickBrand(list.getView(), 2);
        assertEquals("[Breeza | BW-100 | Window type | 1 horsepower | 850 watts]", rows(list.getListView()).toString());

        // No idle is needed after this click because rows drains the looper itself; both microwave
        // ovens show, so the brand picked before no longer narrows the list.
        shadowOf(categoryList(activity, R.id.appliance_list)).clickFirstItemContainingText("Microwave Oven");
        assertEquals("[Lumina | LM-30 | Grill | Large  | 1,000 watts, Kalan | KM-20 | Solo | Small  | 700 watts]",
                rows(list.getListView()).toString());
    }
}
