/*
 * Builds the usage search form for one appliance category and runs the search. createMyView binds
 * the widgets, loads the category's sizes and unit label, lists electric companies for the
 * location field and wires the search button. Choosing a company stores its rate in the price
 * view's tag, which the search later reads. On search the inputs are checked in order. Results
 * then go into a list inside this fragment on a large landscape screen, or to a
 * SearchResultFragment that replaces this one and receives the inputs as arguments.
 */
package doe.project.wattmatters;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import doe.project.wattmatters.adapters.ECAutoCompleteAdapter;
import doe.project.wattmatters.adapters.SearchResultAdapter;
import doe.project.wattmatters.bean.ApplianceBean;
import doe.project.wattmatters.bean.CustomerBean;
import doe.project.wattmatters.dao.ApplianceDAO;
import doe.project.wattmatters.dao.CustomerDAO;

import java.util.ArrayList;

public class RightAppFragmentContent extends Fragment{
    TextView txt, size_unit, price;
    LinearLayout main_search, size_search;
    Spinner spinner_sizes,spinner_hours,spinner_days;
    AutoCompleteTextView autoTxtLocation;
    Button searchBtn;
    ListView resultList;
    ApplianceDAO appDao;
    CustomerDAO customerDao;
    /**
     * Chosen category id. It is 0 when no arguments were given, which skips loading sizes.
     */
    private int sel_category;
    /**
     * Unit label for the size spinner. It stays empty for categories not listed in createMyView,
     * which hides the label.
     */
    String unit = "";
    private String sel_category_name;
    TextView selectedEc;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return createMyView(inflater, container);
    }



    public View createMyView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.rightapp_content_fragment,container,false);
        txt = (TextView)v.findViewById(R.id.selected);
        size_unit = (TextView)v.findViewById(R.id.app_size_unit);
        main_search = (LinearLayout)v.findViewById(R.id.main_search);
        size_search = (LinearLayout)v.findViewById(R.id.search_size);
        spinner_sizes = (Spinner)v.findViewById(R.id.size);
        spinner_hours = (Spinner)v.findViewById(R.id.hours);
        spinner_days = (Spinner)v.findViewById(R.id.days);
        autoTxtLocation = (AutoCompleteTextView)v.findViewById(R.id.location);
        searchBtn = (Button)v.findViewById(R.id.searchBtn);
        selectedEc = (TextView)v.findViewById(R.id.ec_name);
        price = (TextView)v.findViewById(R.id.price);

        appDao = new ApplianceDAO(getActivity());
        customerDao = new CustomerDAO(getActivity());

        // On a large landscape screen arguments are optional and the header text is left alone;
        // otherwise the arguments must hold category_id and categoryName.
        if(isDeviceLarge()){
            if(getArguments()!=null){
                sel_category = getArguments().getInt("category_id");
                sel_category_name = getArguments().getString("categoryName");
            }
        }else{
            sel_category = getArguments().getInt("category_id");
            sel_category_name = getArguments().getString("categoryName");
            txt.setText(sel_category_name);
        }

        try{

            if(sel_category > 0){
            ArrayList<String> sizes = appDao.getSizes(sel_category);
            // An empty size list hides the size row; the search then skips the size check and
            // sends "N/A" as the size.
            if(sizes.size() > 0){
                ArrayAdapter<String> sizeAdpater = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, sizes);
                sizeAdpater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_sizes.setAdapter(sizeAdpater);

                // The unit comes from fixed id groups, and an id in none of them keeps unit empty.
                // Example: id 1 gives "(horsepower)" and id 2 gives "(cubic feet)".
                if(sel_category == 4 || sel_category == 12 || sel_category == 29){
                    unit = "inches";
                }else if(sel_category == 13 || sel_category == 14 || sel_category == 16 ||
                        sel_category == 17 || sel_category == 18 || sel_category == 20 ||
                        sel_category == 21 || sel_category == 22 || sel_category == 35 ||
                        sel_category == 19){
                    unit = "liters";
                }else if(sel_category == 2 || sel_category == 3){
                    unit = "cubic feet";
                }else if(sel_category == 1){
                    unit = "horsepower";
                }else if(sel_category == 28){
                    unit = "kilogram";
                }else if(sel_category == 36){
                    unit = "slice";
                }

                if(unit.equals("")){
                    size_unit.setVisibility(View.GONE);
                }else{
                    size_unit.setVisibility(View.VISIBLE);
                    size_unit.setText("(" + unit + ")");
                }
            }else{
                size_search.setVisibility(View.GONE);
            }
           }
            // Companies load for every category, even when sizes are skipped.
            ECAutoCompleteAdapter customerAdapter = new ECAutoCompleteAdapter(getActivity(), customerDao.getCustomers());

            autoTxtLocation.setAdapter(customerAdapter);

            autoTxtLocation.setOnItemClickListener( new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    TextView autoTxt = (TextView)view.findViewById(R.id.custom_ec_auto);
                    String municipality = autoTxt.getText().toString();
                    // The text up to the last comma is taken as the municipality, so "A, B"
                    // becomes "A"; the row text must contain a comma.
                    municipality = municipality.substring(0, municipality.lastIndexOf(","));

                    try {
                        // The row's tag holds the customer id as text, and together with the
                        // municipality it selects one customer.
                        CustomerBean bean = customerDao.getCustomerById(Integer.parseInt(autoTxt.getTag().toString()), municipality);
                        selectedEc.setText("Electric Company: " + bean.getAcronym());
                        price.setText("Electricity Price: " + String.valueOf(bean.getRate()));
                        // The raw rate goes into the tag because the displayed text carries a
                        // label; the search parses this tag, not the text.
                        price.setTag(bean.getRate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            searchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "N/A" stands for no size when the spinner has no selection or its row is
                    // hidden.
                    String selSize = "N/A";
                    if(spinner_sizes.getSelectedItem() != null && size_search.getVisibility() == View.VISIBLE){
                        selSize = spinner_sizes.getSelectedItem().toString();
                    }
                    String selHours = spinner_hours.getSelectedItem().toString();
                    String selDays = spinner_days.getSelectedItem().toString();
                    String selPrice = price.getText().toString();
                    // Keeps the last space-separated word of the price text, so "Electricity
                    // Price: 9.5" gives "9.5". It only decides whether a location was given; the
                    // rate itself comes from the tag.
                    selPrice = selPrice.substring(selPrice.lastIndexOf(" ") + 1);

                    // Checks run in the order size, hours, days, location, and the first one that
                    // fails shows its toast. The size check passes whenever the size row is
                    // hidden.
                    if(!selSize.equals(null) && !selSize.equals("") || size_search.getVisibility() != View.VISIBLE){
                        if(!selHours.equals(null) && !selHours.equals("")){
                            if(!selDays.equals(null) && !selDays.equals("")){
                                if(!selPrice.equals(null) && !selPrice.equals("")){
                                    if(isDeviceLarge()){
                                        // Two-pane path: results fill tabletResultList inside this
                                        // fragment's own view.
                                        resultList = (ListView)getView().findViewById(R.id.tabletResultList);
                                        try {
                                            System.out.println("Category: " + sel_category);
                                            System.out.println("Size: " + selSize);
                                            ArrayList<ApplianceBean> appliances = appDao.searchAppliances(sel_category, selSize);
                                            System.out.println("Appliance Count: " + appliances.size());

                                            // Hours and days from the spinners are parsed as
                                            // integers and the rate tag as a double; a parse or
                                            // DAO failure is printed and no new list is set.
                                            SearchResultAdapter adapter = new SearchResultAdapter(getActivity(),appliances,Integer.parseInt(selHours),Integer.parseInt(selDays),Double.valueOf(price.getTag().toString()));
                                            resultList.setAdapter(adapter);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }else{
                                        // Single-pane path: the inputs travel as arguments under
                                        // the keys size, hours, days, price and category. This
                                        // fragment is swapped out of rightAppFragCon with a
                                        // back-stack entry, so Back returns to the form.
                                        SearchResultFragment resultFragment = new SearchResultFragment();
                                        Bundle args = new Bundle();
                                        args.putString("size", selSize);
                                        args.putInt("hours", Integer.parseInt(selHours));
                                        args.putInt("days", Integer.parseInt(selDays));
                                        args.putDouble("price", Double.valueOf(price.getTag().toString()));
                                        args.putInt("category", sel_category);
                                        resultFragment.setArguments(args);

                                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                                        ft.remove(RightAppFragmentContent.this);
                                        ft.replace(R.id.rightAppFragCon, resultFragment).addToBackStack(null).commit();
                                    }
                                }else{
                                    Toast.makeText(getActivity(), "Please specify your location.", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(getActivity(), "Please specify the number of days used.", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(getActivity(), "Please specify the number of hours used.", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(getActivity(), "Please select a size.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }catch (Exception e) {
            // A failure while loading sizes or companies is printed, and the view is returned as
            // far as it was set up.
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Before createMyView has run, txt is null and nothing happens; afterwards the form is shown
     * and the category label hidden.
     */
    public void setText(String selected){
        if(txt != null){
            main_search.setVisibility(View.VISIBLE);
            txt.setVisibility(View.GONE);
        }
    }

    public int getSel_category() {
        return sel_category;
    }

    /**
     * Only createMyView reads sel_category for loading sizes, so setting it after the view exists
     * changes later searches but not the size list.
     */
    public void setSel_category(int sel_category) {
        this.sel_category = sel_category;
    }

    public String getSel_category_name() {
        return sel_category_name;
    }

    public void setSel_category_name(String sel_category_name) {
        this.sel_category_name = sel_category_name;
    }

    /**
     * True only for a large or extra-large screen in landscape, the inverse of
     * ApplianceListActivity's single-pane test. Example: an extra-large screen in portrait
     * (orientation 1, below landscape 2) gives false.
     */
    public boolean isDeviceLarge(){
        if(((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE) &&
                getResources().getConfiguration().orientation >= Configuration.ORIENTATION_LANDSCAPE)
            return true;
        else
            return false;
    }
}
