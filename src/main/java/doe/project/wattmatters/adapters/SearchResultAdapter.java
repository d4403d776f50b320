/*
 * Builds quick-search result rows, each showing brand, model, type, rated wattage and an estimated
 * cost in Php. The hours, days and price passed to the constructor apply to every row, and the two
 * DAOs are made once and shared by all rows. The row text views are held in fields that each
 * getView call overwrites.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 *@description Adapter for SearchResultFragment and the two-pane result list to display the
 * search result from the quick search
 *
 */
public class SearchResultAdapter extends ArrayAdapter<ApplianceBean> {
	private Context context;
	private ArrayList<ApplianceBean> results;
	TextView brand;
	TextView model;
	TextView type;
	TextView wattage;
	TextView consumption;
	private int hours;
	private int days;
	private double price;
	BrandDAO brandAction;
	CategoryTypeDAO catTypeAction;

	public SearchResultAdapter(Context context,
			ArrayList<ApplianceBean> results, int hours, int days, double price) {
		super(context, R.layout.search_result_listview_txt, R.id.brand, results);
		this.context = context;
		this.results = results;
		// get the time
		this.hours = hours;
		this.days = days;
		this.price = price;
		// initialized DAOs
		brandAction = new BrandDAO(this.context);
		catTypeAction = new CategoryTypeDAO(this.context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.search_result_listview_txt,
				parent, false);
		DecimalFormat df = new DecimalFormat("#.##");
		ApplianceBean bean = results.get(position);
		// get the textviews
		brand = (TextView) view.findViewById(R.id.brand);
		model = (TextView) view.findViewById(R.id.model);
		type = (TextView) view.findViewById(R.id.type);
		wattage = (TextView) view.findViewById(R.id.wattage);
		consumption = (TextView) view.findViewById(R.id.consumption);

		// set teh details here after
		String power = bean.getPower();
		// Commas and spaces are stripped only from the copy used for the cost, so "1,200" parses
		// as 1200 while the wattage label still shows the original text.
		if (power.contains(",")) {
			power = power.replace(",", "");
		}

		if (power.contains(" ")) {
			power = power.replace(" ", "");
		}

		// If parseInt fails, for example on a decimal power such as "1.5", brand, model, type and
		// wattage are already set and only the consumption text is left unset.
		try {
			brand.setText(brandAction.getBrandById(bean.getBrandId()).getBrand());
			model.setText(bean.getModel());
			type.setText(catTypeAction.getTypeById(bean.getTypeId()).getType());
			wattage.setText(bean.getPower() + " watts");
			// Watt-hours are turned into kWh and priced: hours 5, days 30, power 1200 give
			// 5*30*1200/1000.0 = 180.0, and a price of 10.5 gives 1890.0, which "#.##" prints as
			// "Php 1890".
			double cost = hours * days * Integer.parseInt(power) / 1000.0
					* price;
			consumption.setText("Php " + df.format(cost));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
