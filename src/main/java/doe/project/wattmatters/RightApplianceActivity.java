package doe.project.wattmatters;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import doe.project.wattmatters.dao.ApplianceDAO;

import java.util.ArrayList;

/**
 * @description activity for displaying the right appliance section, contains
 *              two fragments: category and CategoryFragment has rightAppFragCon
 *              as container
 */
public class RightApplianceActivity extends MainActivity implements
		CategoryFragment.OnCategorySelectedListener {
	// implements the interface to get the category id selected by the user

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before findViewById below, or the container lookup always returns
		// null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.right_app);
		// check if we can hold the fragment's content; a recreated activity
		// gets its fragments back from the saved state
		if (findViewById(R.id.rightAppFragCon) != null && savedInstanceState == null) {
			// we can inflate the fragment
			CategoryFragment cf = new CategoryFragment();
			cf.setArguments(getIntent().getExtras());
			// Only a first start of layouts that contain rightAppFragCon gets a CategoryFragment
			// added here, and it receives the launching intent's extras as its arguments.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.rightAppFragCon, cf).commit();
		}
	}

	/**
	 * Handles a category pick. Small and normal screens, or portrait and undefined orientation
	 * (values below landscape), swap the list for the content fragment. Large landscape layouts
	 * fill the content fragment already on screen.
	 */
	@Override
	public void onCategorySelected(int category_id, String categoryName) {
		ApplianceDAO appDao = new ApplianceDAO(getApplicationContext());
		// create a Bundle that will bring the category_id and categoryName
		Bundle args = new Bundle();
		args.putInt("category_id", category_id);
		args.putString("categoryName", categoryName);
		//check if it is small or normal layout, or not in landscape
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE
				&& (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_XLARGE
				|| getResources().getConfiguration().orientation < Configuration.ORIENTATION_LANDSCAPE) {
			// just change the next content by attaching the selected category
			// and the category name as argument to the next fragment
			CategoryFragment cf = (CategoryFragment) getSupportFragmentManager()
					.findFragmentById(R.id.rightAppFragCon);
			RightAppFragmentContent rafc = new RightAppFragmentContent();
			rafc.setArguments(args);
			// remove the CategoryFragment and replace it with
			// RightAppFragmentContent
			FragmentTransaction fragTrans = cf.getFragmentManager()
					.beginTransaction();
			fragTrans.remove(cf);
			// addToBackStack lets Back undo this transaction and bring the category list back.
			fragTrans.replace(R.id.rightAppFragCon, rafc)
					.addToBackStack(null).commit();
		} else {
			// for large screens in landscape, fill the content fragment directly
			RightAppFragmentContent rafc = (RightAppFragmentContent) getSupportFragmentManager()
					.findFragmentById(R.id.contentFragment);
			// display
			rafc.txt.setVisibility(View.GONE);
			// This branch relies on contentFragment being in the layout with its views already
			// created, since its fields are used directly.
			rafc.main_search.setVisibility(View.VISIBLE);
			((LinearLayout) rafc.main_search.getParent())
					.setBackgroundColor(Color.WHITE);
			rafc.setSel_category(category_id);
			rafc.setSel_category_name(categoryName);
			// get from the database
			try {
				// An id of zero or less skips the size lookup and leaves the size section as it
				// was.
				if (category_id > 0) {
					// get the sizes if there are!!
					ArrayList<String> sizes = appDao.getSizes(category_id);
					if (sizes.size() > 0) {
						// fill the sizes
						ArrayAdapter<String> sizeAdpater = new ArrayAdapter<String>(
								this,
								android.R.layout.simple_spinner_item, sizes);
						sizeAdpater
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// set to spinner
						rafc.spinner_sizes.setAdapter(sizeAdpater);
						// set the unit, none for an id the table does not list
						rafc.unit = "";
						if (category_id == 4 || category_id == 12
								|| category_id == 29) {
							// inches
							rafc.unit = "inches";
						} else if (category_id == 13 || category_id == 14
								|| category_id == 16 || category_id == 17
								|| category_id == 18 || category_id == 20
								|| category_id == 21 || category_id == 22
								|| category_id == 35 || category_id == 19) {
							// liter
							rafc.unit = "liters";
						} else if (category_id == 2 || category_id == 3) {
							// cubic feet
							rafc.unit = "cubic feet";
						} else if (category_id == 1) {
							// hp
							rafc.unit = "horsepower";
						} else if (category_id == 28) {
							// kg
							rafc.unit = "kilogram";
						} else if (category_id == 36) {
							rafc.unit = "slice";
						}

						// display
						rafc.size_search.setVisibility(View.VISIBLE);
						// The unit table above must stay in step with ApplianceListAdapter. An id
						// it does not list leaves rafc.unit empty. An empty unit
						// hides the label instead of showing "()".
						if (rafc.unit.equals("")) {
							rafc.size_unit.setVisibility(View.GONE);
						} else {
							rafc.size_unit.setVisibility(View.VISIBLE);
							rafc.size_unit.setText("(" + rafc.unit + ")");
						}
					} else {
						// No sizes for this category, so the whole size section is hidden.
						rafc.size_search.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				// Database errors are only logged. Views already changed above keep their new
				// state.
				e.printStackTrace();
			}

		}
	}

}
