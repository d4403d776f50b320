/*
 * Hosts the category list and sends a category choice on to the appliance list. On creation it
 * adds a CategoryFragment to the appliance_list container and passes along the launching intent's
 * extras. When the user picks a category, a phone or portrait screen swaps that fragment for a new
 * ApplianceListFragment. A large landscape screen instead refreshes the ApplianceListFragment
 * already shown beside the categories.
 */
package doe.project.wattmatters;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ApplianceListActivity extends MainActivity implements CategoryFragment.OnCategorySelectedListener{

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appliance_list);
        // A recreated activity gets its fragments back from the saved state.
        if(findViewById(R.id.appliance_list)!=null && savedInstanceState==null){
            CategoryFragment cf = new CategoryFragment();
            cf.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.appliance_list,cf).commit();
        }
    }

    @Override
    public void onCategorySelected(int category_id, String categoryName) {
        Bundle args = new Bundle();
        args.putInt("category_id", category_id);
        args.putString("categoryName", categoryName);

        // Single-pane unless the screen is at least large and in landscape, the exact inverse of
        // RightAppFragmentContent.isDeviceLarge. Example: a normal-size screen (size 2, below
        // large 3) takes this branch in any orientation, while a large screen in landscape
        // (orientation 2) fails both parts and goes to the two-pane branch.
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE &&
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                getResources().getConfiguration().orientation < Configuration.ORIENTATION_LANDSCAPE){
            CategoryFragment cf = (CategoryFragment)getSupportFragmentManager().findFragmentById(R.id.appliance_list);

            ApplianceListFragment alf = new ApplianceListFragment();
            alf.setArguments(args);
            FragmentTransaction fragTrans = cf.getFragmentManager().beginTransaction();
            fragTrans.remove(cf);
            // Adding the swap to the back stack lets Back bring the category list back.
            fragTrans.replace(R.id.appliance_list,alf).addToBackStack(null).commit();
        }else{
            ApplianceListFragment alf = (ApplianceListFragment) getSupportFragmentManager().findFragmentById(R.id.appListFragment);
            TextView tabletMsg = (TextView)alf.getView().findViewById(R.id.appListTabletMsg);
            tabletMsg.setVisibility(View.GONE);

            LinearLayout appCont = (LinearLayout)alf.getView().findViewById(R.id.mainAppList);
            appCont.setVisibility(View.VISIBLE);

            alf.setAppListView(alf.getView(), category_id, categoryName);
        }

    }


}
