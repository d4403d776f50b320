/*
 * Shows the home layout, makes sure the app's database exists on every start, and sends each home
 * button to its screen. onCreate calls createDataBase and then close on the same BaseDAO, whether
 * the copy ran or failed. openScreen picks the target activity from the clicked view's id, and any
 * id that matches no case opens AboutActivity.
 */
package doe.project.wattmatters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import doe.project.wattmatters.dao.BaseDAO;

import java.io.IOException;

/**
 * The home screen and the base of every screen: it makes sure the database is in place, and its
 * buttons open the other screens.
 */
public class MainActivity extends FragmentActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        BaseDAO base = new BaseDAO(this);
        try {
            // A failed copy is printed and not rethrown, so the home screen still opens.
            base.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // createDataBase leaves the database open when it was already in place.
        base.close();
    }

    /**
     * Called by the home buttons (android:onClick in main.xml).
     */
    public void openScreen(View v) {
        Class<?> screen;
        switch (v.getId()) {
            case R.id.applianceListBtn:
                screen = ApplianceListActivity.class;
                break;
            case R.id.rightApplianceBtn:
                screen = RightApplianceActivity.class;
                break;
            case R.id.tipsBtn:
                screen = KuryentipidActivity.class;
                break;
            default:
                // The about button lands in this default, and so does any other view that names
                // openScreen in its onClick.
                screen = AboutActivity.class;
        }
        startActivity(new Intent(this, screen));
    }
}
