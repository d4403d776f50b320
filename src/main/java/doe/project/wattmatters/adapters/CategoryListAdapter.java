/*
 * Turns each CategoryBean into one row of my_custom_listview_txt, showing the category name on a
 * new row inflated for every getView call.
 */
package doe.project.wattmatters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import doe.project.wattmatters.R;
import doe.project.wattmatters.bean.CategoryBean;

import java.util.ArrayList;

/**
 *@description adapter for CategoryFragment to display all the categories
 *
 */
public class CategoryListAdapter extends ArrayAdapter<CategoryBean> {
	private ArrayList<CategoryBean> categories;
	private Context context;

	public CategoryListAdapter(Context context,
			ArrayList<CategoryBean> categories) {
		super(context, R.layout.my_custom_listview_txt,
				R.id.custom_listview_txt, categories);
		this.categories = categories;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.my_custom_listview_txt, parent,
				false);
		CategoryBean bean = categories.get(position);
		// set the text and the tag (id)
		TextView txt = (TextView) view.findViewById(R.id.custom_listview_txt);
		txt.setText(bean.getCategory());
		// Storing the id as the tag lets code that holds only the row's TextView recover the
		// category id without knowing the list position.
		txt.setTag(bean.getId());

		return view;
	}
}
