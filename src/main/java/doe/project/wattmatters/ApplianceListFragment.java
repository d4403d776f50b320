/*
 * Shows the appliances of one category in a list, with a spinner that narrows them to a single
 * brand. setAppListView fills the list and spinner from the DAOs and swaps the list adapter. It
 * runs from onCreateView, and again from the hosting activity when a category is picked in
 * two-pane mode. Picking a brand calls searchAppliances, and picking the placeholder restores the
 * full category list.
 */
package doe.project.wattmatters;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import doe.project.wattmatters.adapters.ApplianceListAdapter;
import doe.project.wattmatters.bean.ApplianceBean;
import doe.project.wattmatters.bean.BrandBean;
import doe.project.wattmatters.dao.ApplianceDAO;
import doe.project.wattmatters.dao.BrandDAO;

import java.util.ArrayList;
import java.util.Locale;

public class ApplianceListFragment extends ListFragment{
    Spinner brands;
    ApplianceDAO appDao;
    BrandDAO brandDao;
    /**
     * Category whose appliances are shown. The spinner listener reads it at selection time, so it
     * follows the latest setAppListView call.
     */
    int category_id;
    String categoryName;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.appliancelist_content_fragment,
                container, false);
        // With no arguments (the two-pane layout) this loads category 0, and the activity calls
        // setAppListView again with the chosen id once a category is picked.
        setAppListView(v,0,"");
       return v;
    }

    public void setAppListView(View v, int categoryId, String categoryName){
        appDao = new ApplianceDAO(getActivity());
        brandDao = new BrandDAO(getActivity());
        brands = (Spinner)v.findViewById(R.id.brands);
        // Fragment arguments are set only on the single-pane path and take precedence; when they
        // exist, the categoryId and categoryName parameters are not used.
        if(getArguments() == null){
            category_id = categoryId;
            this.categoryName =categoryName;
        }else{
            category_id = getArguments().getInt("category_id");
            getArguments().getString("categoryName").toLowerCase(Locale.getDefault());
        }

        try{
            ArrayList<BrandBean> brandList = brandDao.getBrands();
            ArrayList<String> brandsStr = new ArrayList<String>();
            // Position 0 is a placeholder, so brand names start at position 1; the listener tells
            // the placeholder apart by its exact text.
            brandsStr.add("Filter by brand");
            for(BrandBean bean:brandList){
                brandsStr.add(bean.getBrand());
            }
            final ArrayAdapter<String> brandsAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_txt, brandsStr);

            brands.setAdapter(brandsAdapter);
            brands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String brandName = parent.getItemAtPosition(position).toString();
                    if(!brandName.equals("Filter by brand")){
                        try {
                            BrandBean brand = brandDao.getBrandByName(brandName);
                            // A DAO failure is printed and the list currently shown stays in
                            // place.
                            searchAppliances(category_id, brand.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            ArrayList<ApplianceBean> appliances = appDao.getAppliancesByCategory(category_id);
                            ApplianceListAdapter adapter = new ApplianceListAdapter(getActivity(), appliances);
                            setListAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            ArrayList<ApplianceBean> appliances = appDao.getAppliancesByCategory(category_id);

            ApplianceListAdapter adapter = new ApplianceListAdapter(getActivity(), appliances);
            setListAdapter(adapter);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list with the category's appliances of one brand. DAO errors go to the caller,
     * which prints them.
     */
    public void searchAppliances(int categoryId, int brandId)throws Exception{
        ArrayList<ApplianceBean> appliances = appDao.getAppliancesByBrand(categoryId, brandId);

        ApplianceListAdapter adapter = new ApplianceListAdapter(getActivity(), appliances);
        setListAdapter(adapter);
    }





}
