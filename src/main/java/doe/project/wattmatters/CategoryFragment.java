/*
 * Lists the categories that CategoryDAO reads and passes the tapped row's id and name to the
 * hosting activity. onAttach casts the activity to OnCategorySelectedListener, so onListItemClick
 * depends on onAttach having run first. onCreate sets the adapter once. If the read fails, the
 * error is printed and the list has no adapter.
 */
package doe.project.wattmatters;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import doe.project.wattmatters.adapters.CategoryListAdapter;
import doe.project.wattmatters.dao.CategoryDAO;

/**
 * Lists the categories and tells the hosting activity which one the user picked.
 */
public class CategoryFragment extends ListFragment {
    OnCategorySelectedListener listener;

    /**
     * Implemented by the activity that hosts this fragment.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(int category_id, String categoryName);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host does not implement
        // OnCategorySelectedListener, so every activity that holds this fragment must implement
        // it.
        listener = (OnCategorySelectedListener) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setListAdapter(new CategoryListAdapter(getActivity(), new CategoryDAO(getActivity()).getCategories()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row's tag holds the category id, and its text the name.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
        TextView txt = (TextView) v.findViewById(R.id.custom_listview_txt);
        // The id comes from the tag on the row's text view, not from position or id, so the pick
        // stays right whatever order the adapter shows rows in.
        listener.onCategorySelected((Integer) txt.getTag(), txt.getText().toString());
    }
}
