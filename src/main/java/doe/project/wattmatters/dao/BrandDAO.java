/*
 * Inserts and reads rows of the brand table, mapping the id and name columns into BrandBean
 * objects. Each method opens the inherited helper's database, runs one statement, and closes the
 * cursor and database before returning.
 */
package doe.project.wattmatters.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import doe.project.wattmatters.bean.BrandBean;

import java.util.ArrayList;

public class BrandDAO extends BaseDAO {

	public BrandDAO(Context context) {
		super(context);
	}

	/**
	 * Insert Brand
	 */
	public long insertCategory(BrandBean brand) throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Unlike appliance inserts, the caller's id is written too. insert returns the row id, or
		// -1 if the row is rejected.
		cv.put(GENERAL_ID, brand.getId());
		cv.put(BRAND_NAME, brand.getBrand());
		long result = db.insert(BRAND_TABLE, null, cv);
		db.close();
		return result;
	}

	/**
	 * Get Brand by ID
	 */
	public BrandBean getBrandById(int id) throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		BrandBean brand = null;
		// Only the first matching row is read, and null is returned when no brand has this id.
		Cursor cursor = db.query(BRAND_TABLE, new String[] { GENERAL_ID,
				BRAND_NAME }, GENERAL_ID + "=" + id, null, null, null, null);
		if (cursor.moveToNext()) {
			brand = new BrandBean(cursor.getInt(0), cursor.getString(1));
		}
		cursor.close();
		db.close();
		return brand;
	}

	/**
	 * Get Brand by name
	 */
	public BrandBean getBrandByName(String brandName) throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		BrandBean brand = null;
		// The name is bound as an argument and matched exactly. A null name becomes the text
		// "null" through String.valueOf.
		Cursor cursor = db.query(BRAND_TABLE, new String[] { GENERAL_ID,
				BRAND_NAME }, BRAND_NAME + "=?",
				new String[] { String.valueOf(brandName) }, null,
				null, null);
		if (cursor.moveToNext()) {
			brand = new BrandBean(cursor.getInt(0), cursor.getString(1));
		}
		cursor.close();
		db.close();
		return brand;
	}

	/**
	 * Get all Brands, ordered by name
	 */
	public ArrayList<BrandBean> getBrands() throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<BrandBean> brands = new ArrayList<BrandBean>();
		// Rows are sorted by brand name, and an empty table gives an empty list.
		Cursor cursor = db.query(BRAND_TABLE, new String[] { GENERAL_ID,
				BRAND_NAME }, null, null,
				null, null, BRAND_NAME);
		while (cursor.moveToNext()) {
			BrandBean bean = new BrandBean(cursor.getInt(0), cursor.getString(1));
			brands.add(bean);
		}
		cursor.close();
		db.close();
		return brands;
	}
}
