/*
 * Builds the result list once, in onCreate, from arguments the caller must set: category and hours
 * and days as ints, size as a String, and price as a double. ApplianceDAO.searchAppliances
 * supplies the rows, and the adapter gets the usage figures to work out each row's cost. Without
 * arguments, the failure is caught and printed.
 */
package doe.project.wattmatters;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import doe.project.wattmatters.adapters.SearchResultAdapter;
import doe.project.wattmatters.dao.ApplianceDAO;

/**
 * Lists the appliances of the searched category and size with their cost, from the arguments
 * that RightAppFragmentContent puts.
 */
public class SearchResultFragment extends ListFragment {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        try {
            setListAdapter(new SearchResultAdapter(getActivity(),
                    new ApplianceDAO(getActivity()).searchAppliances(args.getInt("category"), args.getString("size")),
                    args.getInt("hours"), args.getInt("days"), args.getDouble("price")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
