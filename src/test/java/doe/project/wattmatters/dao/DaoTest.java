/*
 * Runs each DAO against the app's database after BaseDAO.createDataBase copies it, the same call
 * MainActivity makes. The @Before method runs before every test, so each DAO has a database to
 * open. The counts asserted are the copied rows plus what each test inserts. Each test inserts a
 * row, reads it back by id or name, checks the ordering and clears the table.
 */
package doe.project.wattmatters.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import doe.project.wattmatters.bean.ApplianceBean;
import doe.project.wattmatters.bean.BrandBean;
import doe.project.wattmatters.bean.CategoryBean;
import doe.project.wattmatters.bean.CategoryTypeBean;
import doe.project.wattmatters.bean.CustomerBean;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each DAO's insert, read and clear calls on the app's own database, copied as on first start. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private Context context;

    @Before
    public void copyDatabase() throws Exception {
        context = RuntimeEnvironment.getApplication();
        new BaseDAO(context).createDataBase();
    }

    @Test
    public void categoriesHideNaAndSortByName() throws Exception {
        CategoryDAO dao = new CategoryDAO(context);
        assertEquals(8, dao.getCategoryById(8).getId());
        dao.insertCategory(new CategoryBean(9, "Blender"));
        ArrayList<CategoryBean> categories = dao.getCategories();
        assertEquals("Air Conditioner", categories.get(0).getCategory());
        // The new category sorts right after the first one, which shows getCategories orders by
        // name and not by id.
        assertEquals("Blender", categories.get(1).getCategory());
        for (CategoryBean bean : categories) {
            // No category named N/A comes back from getCategories.
            assertTrue(!bean.getCategory().equals("N/A"));
        }
        dao.clearCategories();
        assertTrue(dao.getCategories().isEmpty());
        // After clearing, a lookup by id returns null rather than throwing.
        assertNull(dao.getCategoryById(9));
    }

    @Test
    public void brandsAndTypesAreFoundByIdAndName() throws Exception {
        BrandDAO brands = new BrandDAO(context);
        brands.insertCategory(new BrandBean(6, "Bago"));
        // getBrandByName returns the matching row with its id, and null when no brand has that
        // name.
        assertEquals(6, brands.getBrandByName("Bago").getId());
        assertEquals("Bago", brands.getBrandById(6).getBrand());
        // Brands come back ordered by name, so the new brand falls second.
        assertEquals("Aurora", brands.getBrands().get(0).getBrand());
        assertEquals("Bago", brands.getBrands().get(1).getBrand());
        assertNull(brands.getBrandByName("Nobody"));

        CategoryTypeDAO types = new CategoryTypeDAO(context);
        types.insertCategoryType(new CategoryTypeBean(11, 6, "Convection"));
        assertEquals(6, types.getTypeById(11).getCategoryId());
        assertEquals("Convection", types.getTypeById(11).getType());
        // There are eleven types after one insert, so the copied data holds ten.
        assertEquals(11, types.getTypes().size());
        types.clearCategoryTypes();
        assertTrue(types.getTypes().isEmpty());
    }

    @Test
    public void customersAreFoundByCompanyAndMunicipality() throws Exception {
        CustomerDAO dao = new CustomerDAO(context);
        // The id passed is 0; the lookups here go by ec_id and municipality instead.
        dao.insertCustomer(new CustomerBean(0, 4, "Lucena", "Quezon", "QZEC", 11.0));
        CustomerBean lucena = dao.getCustomerById(4, "Lucena");
        assertEquals("QZEC", lucena.getAcronym());
        assertEquals(11.0, lucena.getRate(), 0);
        // Both keys must match: the same municipality under another ec_id gives null.
        assertNull(dao.getCustomerById(1, "Lucena"));
        assertEquals("Batangas City", dao.getCustomers().get(0).getMunicipality());
        // Six locations including the inserted one, sorted by municipality.
        assertEquals(6, dao.getCustomers().size());
        dao.clearCustomers();
        assertTrue(dao.getCustomers().isEmpty());
    }

    @Test
    public void appliancesByCategoryBrandAndSize() throws Exception {
        ApplianceDAO dao = new ApplianceDAO(context);
        // insertAppliance returns a positive value on success.
        assertTrue(dao.insertAppliance(new ApplianceBean(0, 4, 5, 2, "BT-50", "80", "50")) > 0);
        ArrayList<ApplianceBean> tvs = dao.getAppliancesByCategory(4);
        assertEquals(4, tvs.size());
        // The new row comes last among the category's appliances, at index 3 after the three
        // already there.
        assertEquals("BT-50", tvs.get(3).getModel());
        // getSizes lists each size once, since two rows share "32" but it appears a single time,
        // and it returns an empty list for category 7.
        assertEquals("[32, 42, 50]", dao.getSizes(4).toString());
        assertTrue(dao.getSizes(7).isEmpty());
        assertEquals(2, dao.searchAppliances(4, "32").size());
        // getAppliancesByBrand takes the category first and the brand second, and every row must
        // match both.
        ArrayList<ApplianceBean> byBrand = dao.getAppliancesByBrand(1, 5);
        assertEquals(2, byBrand.size());
        for (ApplianceBean bean : byBrand) {
            assertEquals(1, bean.getCategoryId());
            assertEquals(5, bean.getBrandId());
        }
        // Thirteen appliances in all after the insert.
        assertEquals(13, dao.getAppliances().size());
        dao.clearAppliances();
        assertTrue(dao.getAppliances().isEmpty());
    }
}
