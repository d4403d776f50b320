/*
 * Shows the about screen by inflating its own layout on top of the base activity's setup.
 */
package doe.project.wattmatters;

import android.os.Bundle;

public class AboutActivity extends MainActivity {


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
    }


}
