package doe.project.wattmatters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import doe.project.wattmatters.R;
import doe.project.wattmatters.bean.CustomerBean;

import java.util.ArrayList;

/**
 * @description custom adapter for autocompletetextview for displaying EC in
 *              RightAppFragmentContent
 * 
 */
public class ECAutoCompleteAdapter extends ArrayAdapter<CustomerBean> implements
		Filterable {
	private Context context;
	private ArrayList<CustomerBean> customers;
	private ArrayList<CustomerBean> customers_dup;
	private Filter ecFilter;
	private ArrayList<CustomerBean> displayedResults;

	public ECAutoCompleteAdapter(Context context,
			ArrayList<CustomerBean> customers) {
		super(context, R.layout.custom_autocomplete_text, customers);
		this.context = context;
		this.customers = customers;
		// The constructor passes `customers` to ArrayAdapter itself, so clear() and add() in
		// publishResults change it too. This shallow copy keeps the full list for filtering.
		customers_dup = (ArrayList<CustomerBean>) this.customers.clone();
		displayedResults = new ArrayList<CustomerBean>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// `customers` is the adapter's live list, so position indexes the suggestions currently
		// shown.
		CustomerBean bean = customers.get(position);
		// inflat the layout
		View v = inflater.inflate(R.layout.custom_autocomplete_text, parent,
				false);
		TextView txt = (TextView) v.findViewById(R.id.custom_ec_auto);
		txt.setText(bean.getMunicipality() + ", " + bean.getProvince());
		txt.setTag(bean.getEc_id());
		return v;
	}

	@Override
	public Filter getFilter() {
		ecFilter = new Filter() {
			@Override
			public CharSequence convertResultToString(Object resultValue) {
				CustomerBean bean = (CustomerBean) resultValue;
				return bean.getMunicipality() + ", " + bean.getProvince();
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				@SuppressWarnings("unchecked")
				ArrayList<CustomerBean> filteredResults = (ArrayList<CustomerBean>) results.values;

				// Each performFiltering fills a new displayedResults, so the next pass on the
				// filter thread leaves this one as it is.
				// we ignore the results that will not fit to the autocomplete
				// or null once passed
				if (results != null && results.count > 0) {
					ECAutoCompleteAdapter.this.clear();
					// put all the items into the adapter
					for (CustomerBean bean : filteredResults) {
						ECAutoCompleteAdapter.this.add(bean);
					}
					ECAutoCompleteAdapter.this.notifyDataSetChanged();
				} else {
					// Zero matches or a null constraint leave the previous suggestions in place.
					return;
				}
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// A null constraint yields empty results, which publishResults ignores.
				if (constraint != null) {
					// a new list, since the previous one may still be published
					displayedResults = new ArrayList<CustomerBean>();
					FilterResults results = new FilterResults();
					// first the locations that start with the text
					for (CustomerBean bean : customers_dup) {
						// Matching is case-insensitive on "municipality, province". Prefix matches
						// come first, so "ca" lists "Calamba, Laguna" before "Pasacao, Camarines
						// Sur".
						String location = bean.getMunicipality().toLowerCase()
								+ ", " + bean.getProvince().toLowerCase();
						if (location.startsWith(constraint.toString()
								.toLowerCase())) {
							displayedResults.add(bean);
						}
					}
					// then the ones that contain the text elsewhere
					for (CustomerBean bean : customers_dup) {
						String location = bean.getMunicipality().toLowerCase()
								+ ", " + bean.getProvince().toLowerCase();
						// Prefix matches are skipped here so no entry is added twice.
						if (!location.startsWith(constraint.toString()
								.toLowerCase())) {
							if (location.contains(constraint.toString()
									.toLowerCase())) {
								displayedResults.add(bean);
							}
						}
					}
					// values refers to this pass's own displayedResults.
					results.values = displayedResults;
					results.count = displayedResults.size();
					return results;
				} else {
					return new FilterResults();
				}
			}
		};
		return ecFilter;
	}
}
