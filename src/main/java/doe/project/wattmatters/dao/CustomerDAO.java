/*
 * Manages the customers table, whose rows pair an ec_id with a municipality, province, acronym and
 * rate, as CustomerBean objects. Each method opens the inherited helper's database for one
 * statement and closes it before returning.
 */
package doe.project.wattmatters.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import doe.project.wattmatters.bean.CustomerBean;

import java.util.ArrayList;

public class CustomerDAO extends BaseDAO {
	public CustomerDAO(Context context) {
		super(context);
	}

	/**
	 * Insert Customer
	 */
	public long insertCustomer(CustomerBean customer) throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		// No id is put, only the five data columns. A rejected row returns -1.
		cv.put(EC_ID, customer.getEc_id());
		cv.put(MUNICIPALITY, customer.getMunicipality());
		cv.put(PROVINCE, customer.getProvince());
		cv.put(ACRONYM, customer.getAcronym());
		cv.put(RATE, customer.getRate());
		long result = db.insert(CUSTOMER_TABLE, null, cv);
		db.close();
		return result;
	}

	public ArrayList<CustomerBean> getCustomers() throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<CustomerBean> customers = new ArrayList<CustomerBean>();
		// Rows are sorted by municipality. The rate is read with getDouble, while the text columns
		// use getString.
		Cursor cursor = db.query(CUSTOMER_TABLE, new String[] { GENERAL_ID,
				EC_ID, MUNICIPALITY, PROVINCE, ACRONYM, RATE }, null, null,
				null, null, MUNICIPALITY);
		while (cursor.moveToNext()) {
			customers.add(new CustomerBean(cursor.getInt(0), cursor.getInt(1),
					cursor.getString(2), cursor.getString(3), cursor
							.getString(4), cursor.getDouble(5)));
		}
		cursor.close();
		db.close();
		return customers;
	}

	/**
	 * Get Customer by electric cooperative ID and municipality
	 */
	public CustomerBean getCustomerById(int id, String municipality) throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		CustomerBean customer = null;
		// Both ec_id and municipality must match. The ec_id is written into the WHERE text as a
		// number and the municipality is bound, so a null municipality is searched for as the text
		// "null". The first match is returned, or null when there is none.
		Cursor cursor = db.query(CUSTOMER_TABLE, new String[] { GENERAL_ID, 
				EC_ID, MUNICIPALITY, PROVINCE, ACRONYM, RATE },
				EC_ID + "=" + id +" AND "+ MUNICIPALITY + "=?",
				new String[] { String.valueOf(municipality) }, null, null, MUNICIPALITY);
		if (cursor.moveToNext()) {
			customer = new CustomerBean(cursor.getInt(0), cursor.getInt(1),
					cursor.getString(2), cursor.getString(3), cursor
							.getString(4), cursor.getDouble(5));
		}
		cursor.close();
		db.close();
		return customer;
	}

	public void clearCustomers() throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		// A null WHERE clause clears all customer rows.
		db.delete(CUSTOMER_TABLE, null, null);
		db.close();
	}
}
