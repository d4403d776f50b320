/*
 * Builds one row per ApplianceBean for the appliance list, inflating a new row layout on each
 * getView call. Each row resolves the brand and type names through BrandDAO and CategoryTypeDAO,
 * picks a size unit from the bean's category id, and fills five text views. A failing lookup is
 * printed, and the row is still returned with the fields set before the failure.
 */
package doe.project.wattmatters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import doe.project.wattmatters.R;
import doe.project.wattmatters.bean.ApplianceBean;
import doe.project.wattmatters.dao.BrandDAO;
import doe.project.wattmatters.dao.CategoryTypeDAO;

import java.util.ArrayList;

/**
 * @description adapter for the ApplianceListFragment to display all the
 *              appliances that was filtered under a category
 * 
 */
public class ApplianceListAdapter extends ArrayAdapter<ApplianceBean> {
	private Context context;
	private ArrayList<ApplianceBean> appliances;

	public ApplianceListAdapter(Context context,
			ArrayList<ApplianceBean> appliances) {
		super(context, R.layout.appliance_list_listview_txt, appliances);
		this.context = context;
		this.appliances = appliances;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// inflate the layout
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.appliance_list_listview_txt, parent,
				false);
		// Both DAOs are made anew for every row, so each visible row opens its own lookups.
		BrandDAO brandDao = new BrandDAO(context);
		CategoryTypeDAO ctDao = new CategoryTypeDAO(context);
		// get the appliance
		ApplianceBean bean = appliances.get(position);
		int category_id = bean.getCategoryId();
		// The unit stays empty for any category id the chain below does not list, so the size then
		// shows as the bare value followed by a space; for example category 4 with size 32 gives
		// "32 inches".
		String unit = "";
		// get the UI
		TextView brand = (TextView) v.findViewById(R.id.list_brand);
		TextView model = (TextView) v.findViewById(R.id.list_model);
		TextView type = (TextView) v.findViewById(R.id.list_type);
		TextView size = (TextView) v.findViewById(R.id.list_size);
		TextView wattage = (TextView) v.findViewById(R.id.list_wattage);

		// set the unit
		if (category_id == 4 || category_id == 12 || category_id == 29) {
			// inches
			unit = "inches";
		} else if (category_id == 13 || category_id == 14 || category_id == 16
				|| category_id == 17 || category_id == 18 || category_id == 20
				|| category_id == 21 || category_id == 22 || category_id == 35
				|| category_id == 19) {
			// liter
			unit = "liters";
		} else if (category_id == 2 || category_id == 3) {
			// cubic feet
			unit = "cubic feet";
		} else if (category_id == 1) {
			// hp
			unit = "horsepower";
		} else if (category_id == 28) {
			// kg
			unit = "kilogram";
		} else if (category_id == 36) {
			unit = "slice";
		}

		// get the appliance details
		try {
			// The brand lookup runs first, so if it throws, model, type, size and wattage keep
			// whatever the inflated layout holds.
			brand.setText(brandDao.getBrandById(bean.getBrandId()).getBrand());
			model.setText(bean.getModel());
			type.setText(ctDao.getTypeById(bean.getTypeId()).getType());
			size.setText(bean.getSize() + " " + unit);
			wattage.setText(bean.getPower() + " watts");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}
}
