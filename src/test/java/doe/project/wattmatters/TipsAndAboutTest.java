/*
 * Checks the tips screen, where each section is a button whose content view it shows or hides, and
 * the about screen's text and back behaviour. BUTTONS and CONTENTS are parallel arrays with
 * matching indexes, and assertOpen takes indexes into them, so 1 is the air conditioner section
 * and 6 is the fan.
 */
package doe.project.wattmatters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opens and closes the energy tips, and reads the about screen. */
@RunWith(RobolectricTestRunner.class)
public class TipsAndAboutTest {
    /**
     * Index i in BUTTONS must match index i in CONTENTS, so a new section goes into both arrays at
     * the same place.
     */
    static final int[] BUTTONS = {R.id.lightBtn, R.id.airconBtn, R.id.stoveBtn, R.id.refBtn,
            R.id.ironBtn, R.id.tvBtn, R.id.fanBtn};
    static final int[] CONTENTS = {R.id.lightContent, R.id.airconContent, R.id.stoveContent,
            R.id.refContent, R.id.ironContent, R.id.tvContent, R.id.fanContent};

    /** Checks each section: open ones show their text and the extract drawable, closed ones not. */
    static void assertOpen(KuryentipidActivity tips, int... open) {
        for (int i = 0; i < BUTTONS.length; i++) {
            boolean isOpen = false;
            for (int o : open) {
                // An index counts as open if any value passed equals it; with no values passed,
                // every section must be closed.
                isOpen |= o == i;
            }
            assertEquals(isOpen ? View.VISIBLE : View.GONE, tips.findViewById(CONTENTS[i]).getVisibility());
            // getCreatedFromResId names the drawable resource the button's background was loaded
            // from, so the button's look is checked along with its content.
            assertEquals(isOpen ? R.drawable.extract : R.drawable.collapse,
                    shadowOf(tips.findViewById(BUTTONS[i]).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void eachTipOpensAndClosesAlone() {
        KuryentipidActivity tips = Robolectric.setupActivity(KuryentipidActivity.class);
        assertOpen(tips);
        tips.findViewById(R.id.airconBtn).performClick();
        // Opening a second section leaves the first one open, so each section toggles on its own.
        tips.findViewById(R.id.fanBtn).performClick();
        assertOpen(tips, 1, 6);
        assertTrue(((TextView) tips.findViewById(R.id.fanContent)).getText().length() > 0);
        // A second click on the same button closes that section and leaves the fan section open.
        tips.findViewById(R.id.airconBtn).performClick();
        assertOpen(tips, 6);
    }

    @Test
    public void aboutShowsTheAppText() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The about screen's content view is a single TextView.
        TextView text = (TextView) shadowOf(about).getContentView();
        assertTrue(text.getText().toString().startsWith("WattMatters helps a household"));
        about.onBackPressed();
        // Back finishes the activity, so isFinishing becomes true.
        assertTrue(about.isFinishing());
    }
}
