/*
 * Robolectric tests for RightApplianceActivity: pick a category, fill the form through its
 * location box and spinners, and let the search put priced results in place of the form, in one
 * pane and in two. pickLocation waits for the autocomplete box's background filter, then taps a
 * suggestion in its popup. select sets a spinner by the value it shows. Each cost check traces
 * hours times days times watts at the location's price. Other tests cover rotation, an
 * out-of-order filter result, a category without sizes, a missing location and the large-land
 * layout.
 */
package doe.project.wattmatters;

import static doe.project.wattmatters.ApplianceListTest.categoryList;
import static doe.project.wattmatters.ApplianceListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/** Finds the right appliance for a size, its use and a location, and reads each one's cost. */
@RunWith(RobolectricTestRunner.class)
public class RightApplianceTest {

    static void idle() {
        // Runs the tasks posted to the main looper, such as fragment transactions and published
        // filter results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a category in the list and returns the screen's search form. */
    static View pickCategory(RightApplianceActivity activity, String category, int formId) {
        // categoryList comes from ApplianceListTest and is called here with this screen's
        // container id.
        shadowOf(categoryList(activity, R.id.rightAppFragCon)).clickFirstItemContainingText(category);
        idle();
        // formId depends on the layout: on a phone the form replaces the categories in
        // rightAppFragCon, and in two panes it lives in contentFragment.
        return activity.getSupportFragmentManager().findFragmentById(formId).getView();
    }

    /** Types into the location box, picks a suggestion and returns the suggestions as listed. */
    static String pickLocation(View form, String typed, String pick) throws InterruptedException {
        AutoCompleteTextView location = (AutoCompleteTextView) form.findViewById(R.id.location);
        ListAdapter suggestions = location.getAdapter();
        // The count before typing is the unfiltered one; the wait below ends when the count
        // changes.
        int all = suggestions.getCount();
        location.requestFocus();
        location.setText(typed);
        // The filter runs on its own thread, so the loop sleeps 20 ms and drains the looper up to
        // 100 times, about 2 seconds in all. It stops once the count differs from the unfiltered
        // one, and a filter that keeps the same count just lets the loop run out.
        for (int i = 0; i < 100 && suggestions.getCount() == all; i++) {
            Thread.sleep(20);
            idle();
        }
        StringBuilder listed = new StringBuilder();
        for (int i = 0; i < suggestions.getCount(); i++) {
            // Suggestions are read in the adapter's filtered order and joined with "; ".
            listed.append(i == 0 ? "" : "; ").append(((TextView) suggestions.getView(i, null, null)).getText());
        }
        // The popup's list view exists only after the drop-down is shown and the looper drained,
        // so both come before the click.
        location.showDropDown();
        idle();
        // Tapping a suggestion fills the electric company and price fields, as the checks after
        // the first call show.
        shadowOf(ShadowListPopupWindow.getLatestListPopupWindow().getListView()).clickFirstItemContainingText(pick);
        return listed.toString();
    }

    static void select(View form, int spinnerId, String value) {
        Spinner spinner = (Spinner) form.findViewById(spinnerId);
        // Values are matched as displayed, so a value that is not in the spinner leaves its
        // selection unchanged.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(value)) {
                spinner.setSelection(i);
            }
        }
    }

    static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    static String sizes(View form) {
        Spinner sizes = (Spinner) form.findViewById(R.id.size);
        StringBuilder listed = new StringBuilder();
        // Joins every size entry in spinner order with ", ", so televisions give "32, 42".
        for (int i = 0; i < sizes.getCount(); i++) {
            listed.append(i == 0 ? "" : ", ").append(sizes.getItemAtPosition(i));
        }
        return listed.toString();
    }

    @Test
    public void searchBySizeHoursDaysAndLocationShowsEachCost() throws Exception {
        RightApplianceActivity activity = Robolectric.setupActivity(RightApplianceActivity.class);
        View form = pickCategory(activity, "Television", R.id.rightAppFragCon);
        // The form repeats the picked category's name, lists its sizes and shows their unit.
        assertEquals("Television", text(form, R.id.selected));
        assertEquals("32, 42", sizes(form));
        assertEquals("(inches)", text(form, R.id.app_size_unit));
        // The price stays empty until a location is chosen.
        assertEquals("", text(form, R.id.price));

        // Those that start with the text come first, then those that hold it elsewhere.
        assertEquals("Naga, Camarines Sur; Calamba, Laguna; Santa Rosa, Laguna", pickLocation(form, "na", "Naga"));
        // Choosing a location fills the company and price from that location's row.
        assertEquals("Electric Company: CSEC", text(form, R.id.ec_name));
        assertEquals("Electricity Price: 10.25", text(form, R.id.price));
        select(form, R.id.size, "32");
        select(form, R.id.hours, "5");
        select(form, R.id.days, "30");
        // With size, hours, days and location set, the search puts SearchResultFragment in place
        // of the form in the same container.
        form.findViewById(R.id.searchBtn).performClick();
        idle();

        // 5 h x 30 days x 60 W = 9 kWh at 10.25; 8.25 kWh for 55 W.
        ListFragment results = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rightAppFragCon);
        assertTrue(results instanceof SearchResultFragment);
        // 9 kWh x 10.25 = 92.25, and 8.25 kWh x 10.25 = 84.5625, shown to two places as 84.56.
        assertEquals("[Lumina | LT-32 | LED | 60 watts | Php 92.25, Tala | TT-32 | LED | 55 watts | Php 84.56]",
                rows(results.getListView()).toString());

        // Back pops the search transaction, so the form returns and the screen stays open.
        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rightAppFragCon) instanceof RightAppFragmentContent);
    }

    @Test
    public void turningTheScreenKeepsOneFormOnIt() {
        ActivityController<RightApplianceActivity> screen = Robolectric.buildActivity(RightApplianceActivity.class).setup();
        pickCategory(screen.get(), "Television", R.id.rightAppFragCon);
        // recreate rebuilds the activity as a rotation does, and the form must come back as the
        // only fragment in its container.
        ViewGroup pane = (ViewGroup) screen.recreate().get().findViewById(R.id.rightAppFragCon);
        idle();
        assertEquals(1, pane.getChildCount());
        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(R.id.rightAppFragCon) instanceof RightAppFragmentContent);
    }

    @Test
    public void suggestionsStayWhenTheNextTextMatchesNothing() throws Exception {
        RightApplianceActivity activity = Robolectric.setupActivity(RightApplianceActivity.class);
        // The location box's adapter is an ArrayAdapter, so its Filter can be driven by hand
        // below.
        ArrayAdapter<?> suggestions = (ArrayAdapter<?>) ((AutoCompleteTextView) pickCategory(activity, "Television",
                R.id.rightAppFragCon).findViewById(R.id.location)).getAdapter();
        Filter filter = suggestions.getFilter();
        // performFiltering and publishResults are protected, so reflection calls them directly to
        // fix the order in which the results arrive.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        Method publishing = Filter.class.getDeclaredMethod("publishResults", CharSequence.class,
                filtering.getReturnType());
        filtering.setAccessible(true);
        publishing.setAccessible(true);
        // The filter thread is done with "caz" before the UI thread shows what "ca" found.
        Object found = filtering.invoke(filter, "ca");
        Object none = filtering.invoke(filter, "caz");
        publishing.invoke(filter, "ca", found);
        publishing.invoke(filter, "caz", none);
        // The late empty result for "caz" does not clear the list: the three matches for "ca"
        // stay, in the order the filter gave them.
        assertEquals(3, suggestions.getCount());
        assertEquals("Naga, Camarines Sur", ((TextView) suggestions.getView(1, null, null)).getText().toString());
    }

    @Test
    public void categoryWithoutSizesListsOnlyItsOwnAppliances() throws Exception {
        RightApplianceActivity activity = Robolectric.setupActivity(RightApplianceActivity.class);
        View form = pickCategory(activity, "Flat Iron", R.id.rightAppFragCon);
        // A category without sizes hides the size row, so only location, hours and days matter.
        assertEquals(View.GONE, form.findViewById(R.id.search_size).getVisibility());
        pickLocation(form, "cal", "Calamba");
        select(form, R.id.hours, "2");
        // Days keeps its first entry, which the cost below counts as one day.
        form.findViewById(R.id.searchBtn).performClick();
        idle();

        // 2 h x 1 day x 1,000 W = 2 kWh at 9.5, and 2.8 kWh for 1,400 W.
        ListFragment results = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rightAppFragCon);
        // 2 kWh x 9.5 = 19 and 2.8 kWh x 9.5 = 26.6; a whole amount shows with no decimals.
        assertEquals("[Breeza | BI-1 | Dry iron | 1,000 watts | Php 19, Kalan | KI-2 | Steam iron | 1,400 watts | Php 26.6]",
                rows(results.getListView()).toString());
    }

    @Test
    public void searchWithoutLocationAsksForIt() {
        RightApplianceActivity activity = Robolectric.setupActivity(RightApplianceActivity.class);
        View form = pickCategory(activity, "Refrigerator", R.id.rightAppFragCon);
        // With no location picked, the click only shows a toast and the form stays where it is.
        form.findViewById(R.id.searchBtn).performClick();
        idle();
        assertEquals("Please specify your location.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rightAppFragCon) instanceof RightAppFragmentContent);
    }

    @Test
    @Config(qualifiers = "large-land")
    public void twoPanesFillTheFormAndTheResultsBesideTheCategories() throws Exception {
        RightApplianceActivity activity = Robolectric.setupActivity(RightApplianceActivity.class);
        // In two panes the form is its own fragment beside the categories, and it shows a prompt
        // until a category is picked.
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment).getView();
        assertEquals("Please select a category.", text(form, R.id.selected));
        assertEquals(View.GONE, form.findViewById(R.id.main_search).getVisibility());

        pickCategory(activity, "Television", R.id.contentFragment);
        // Picking a category hides the prompt and shows the search fields in the same form, with
        // no fragment swap.
        assertEquals(View.GONE, form.findViewById(R.id.selected).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.main_search).getVisibility());
        assertEquals("(inches)", text(form, R.id.app_size_unit));

        // A category with sizes but no unit shows no unit, not the one picked before.
        pickCategory(activity, "Microwave Oven", R.id.contentFragment);
        // This category's sizes are words, not numbers.
        assertEquals("Large, Small", sizes(form));
        assertEquals(View.GONE, form.findViewById(R.id.app_size_unit).getVisibility());

        pickLocation(form, "bat", "Batangas City");
        select(form, R.id.size, "Small");
        select(form, R.id.hours, "2");
        select(form, R.id.days, "10");
        // In two panes the results fill tabletResultList inside the form instead of replacing it,
        // and rows drains the looper before reading; 14 kWh x 8.75 gives the 122.5 shown.
        form.findViewById(R.id.searchBtn).performClick();
        // 2 h x 10 days x 700 W = 14 kWh at 8.75.
        assertEquals("[Kalan | KM-20 | Solo | 700 watts | Php 122.5]",
                rows((ListView) form.findViewById(R.id.tabletResultList)).toString());
    }
}
