/*
 * Reads and writes rows of the appliances table through the database helper inherited from
 * BaseDAO. Each method opens the database and runs one insert, query or delete. It copies any
 * cursor rows into beans or strings, then closes the cursor and the database before returning, so
 * no connection stays open between calls. The queries share one column list, and every read loop
 * relies on its order: id, category id, type id and brand id as ints, then model, power and size
 * as strings.
 */
package doe.project.wattmatters.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import doe.project.wattmatters.bean.ApplianceBean;

import java.util.ArrayList;

public class ApplianceDAO extends BaseDAO {
	public ApplianceDAO(Context context) {
		super(context);
	}

	/**
	 * Insert Appliance
	 */
	public long insertAppliance(ApplianceBean appliance) throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		// No id is put, only the six data columns from the bean.
		ContentValues cv = new ContentValues();
		cv.put(BaseDAO.APPLIANCES_CATEGORY_ID, appliance.getCategoryId());
		cv.put(BaseDAO.APPLIANCES_CATEGORY_TYPE_ID, appliance.getTypeId());
		cv.put(BaseDAO.APPLIANCES_BRAND_ID, appliance.getBrandId());
		cv.put(BaseDAO.APPLIANCES_MODEL, appliance.getModel());
		cv.put(BaseDAO.APPLIANCES_POWER, appliance.getPower());
		cv.put(BaseDAO.APPLIANCES_SIZE, appliance.getSize());
		// insert reports a rejected row as -1 rather than throwing, so callers must check the
		// returned row id.
		long result = db.insert(BaseDAO.APPLIANCES_TABLE, null, cv);
		// Closing ends this call's use of the database; the next getWritableDatabase on the helper
		// opens it again.
		db.close();
		return result;
	}

	/**
	 * Get List of Appliances
	 */
	public ArrayList<ApplianceBean> getAppliances() throws Exception {
		ArrayList<ApplianceBean> appliance = new ArrayList<ApplianceBean>();
		SQLiteDatabase db = getWritableDatabase();
		// With no selection and no order, every row comes back in whatever order SQLite yields.
		Cursor cursor = db.query(BaseDAO.APPLIANCES_TABLE, new String[] {
				BaseDAO.GENERAL_ID, BaseDAO.APPLIANCES_CATEGORY_ID,
				BaseDAO.APPLIANCES_CATEGORY_TYPE_ID,
				BaseDAO.APPLIANCES_BRAND_ID, BaseDAO.APPLIANCES_MODEL,
				BaseDAO.APPLIANCES_POWER, BaseDAO.APPLIANCES_SIZE }, null,
				null, null, null, null);

		while (cursor.moveToNext()) {
			// Cursor indexes 0 to 6 follow the projection order above, so reordering either side
			// feeds values into the wrong constructor arguments.
			appliance
					.add(new ApplianceBean(cursor.getInt(0), cursor.getInt(1),
							cursor.getInt(2), cursor.getInt(3), cursor
									.getString(4), cursor.getString(5), cursor
									.getString(6)));
		}
		cursor.close();
		db.close();
		return appliance;
	}

	/**
	 * Get Appliances by Category, ordered by power
	 */
	public ArrayList<ApplianceBean> getAppliancesByCategory(int categoryId)
			throws Exception {
		ArrayList<ApplianceBean> appliance = new ArrayList<ApplianceBean>();
		SQLiteDatabase db = getWritableDatabase();
		// The category id is written into the WHERE text as a number, so category 4 gives
		// category_id=4. Rows come back sorted by the power column, as SQLite compares the stored
		// power values.
		Cursor cursor = db.query(BaseDAO.APPLIANCES_TABLE, new String[] {
				BaseDAO.GENERAL_ID, BaseDAO.APPLIANCES_CATEGORY_ID,
				BaseDAO.APPLIANCES_CATEGORY_TYPE_ID,
				BaseDAO.APPLIANCES_BRAND_ID, BaseDAO.APPLIANCES_MODEL,
				BaseDAO.APPLIANCES_POWER, BaseDAO.APPLIANCES_SIZE },
				BaseDAO.APPLIANCES_CATEGORY_ID + "=" + categoryId, null, null,
				null, BaseDAO.APPLIANCES_POWER);

		while (cursor.moveToNext()) {
			appliance
					.add(new ApplianceBean(cursor.getInt(0), cursor.getInt(1),
							cursor.getInt(2), cursor.getInt(3), cursor
									.getString(4), cursor.getString(5), cursor
									.getString(6)));
		}
		cursor.close();
		db.close();
		return appliance;
	}

	/**
	 * Get Appliances by Brand
	 */
	public ArrayList<ApplianceBean> getAppliancesByBrand(int categoryId,
			int brandId) throws Exception {
		ArrayList<ApplianceBean> appliance = new ArrayList<ApplianceBean>();
		SQLiteDatabase db = getWritableDatabase();
		// Both ids must match, so categoryId 2 and brandId 7 give category_id=2 AND brand_id=7. No
		// ORDER BY is given, and an empty list means no appliance has that pair.
		Cursor cursor = db
				.query(BaseDAO.APPLIANCES_TABLE, new String[] {
						BaseDAO.GENERAL_ID, BaseDAO.APPLIANCES_CATEGORY_ID,
						BaseDAO.APPLIANCES_CATEGORY_TYPE_ID,
						BaseDAO.APPLIANCES_BRAND_ID, BaseDAO.APPLIANCES_MODEL,
						BaseDAO.APPLIANCES_POWER, BaseDAO.APPLIANCES_SIZE },
						BaseDAO.APPLIANCES_CATEGORY_ID + "=" + categoryId
								+ " AND " + BaseDAO.APPLIANCES_BRAND_ID + "="
								+ brandId, null, null, null, null);

		while (cursor.moveToNext()) {
			appliance
					.add(new ApplianceBean(cursor.getInt(0), cursor.getInt(1),
							cursor.getInt(2), cursor.getInt(3), cursor
									.getString(4), cursor.getString(5), cursor
									.getString(6)));
		}
		cursor.close();
		db.close();
		return appliance;
	}

	/**
	 * Search Appliances; a size of "N/A" returns all appliances of the category
	 */
	public ArrayList<ApplianceBean> searchAppliances(int category, String size)
			throws Exception {
		ArrayList<ApplianceBean> appliance = new ArrayList<ApplianceBean>();
		SQLiteDatabase db = getWritableDatabase();
		// Sizes compare as exact text. With "N/A" only the category, passed as a bound argument,
		// filters the rows. Any other size must also equal the stored value exactly, so "10" would
		// not match " 10". Both branches project the same seven columns, so one loop reads either
		// cursor.
		Cursor cursor = null;
		// size must not be null, since equals would throw. With "N/A" only the category filters.
		if (size.equals("N/A"))
			cursor = db.query(BaseDAO.APPLIANCES_TABLE, new String[] {
					BaseDAO.GENERAL_ID, BaseDAO.APPLIANCES_CATEGORY_ID,
					BaseDAO.APPLIANCES_CATEGORY_TYPE_ID,
					BaseDAO.APPLIANCES_BRAND_ID, BaseDAO.APPLIANCES_MODEL,
					BaseDAO.APPLIANCES_POWER, BaseDAO.APPLIANCES_SIZE },
					BaseDAO.APPLIANCES_CATEGORY_ID + "=?",
					new String[] { String.valueOf(category) }, null, null, null);
		else
			cursor = db.query(BaseDAO.APPLIANCES_TABLE, new String[] {
					BaseDAO.GENERAL_ID, BaseDAO.APPLIANCES_CATEGORY_ID,
					BaseDAO.APPLIANCES_CATEGORY_TYPE_ID,
					BaseDAO.APPLIANCES_BRAND_ID, BaseDAO.APPLIANCES_MODEL,
					BaseDAO.APPLIANCES_POWER, BaseDAO.APPLIANCES_SIZE },
					BaseDAO.APPLIANCES_CATEGORY_ID + "=" + category + " AND "
							+ BaseDAO.APPLIANCES_SIZE + " = ?",
					new String[] { size }, null, null, null);

		while (cursor.moveToNext()) {
			appliance
					.add(new ApplianceBean(cursor.getInt(0), cursor.getInt(1),
							cursor.getInt(2), cursor.getInt(3), cursor
									.getString(4), cursor.getString(5), cursor
									.getString(6)));
		}
		cursor.close();
		db.close();
		return appliance;
	}

	/**
	 * Get distinct sizes of a category
	 */
	public ArrayList<String> getSizes(int category_id) throws Exception {
		ArrayList<String> sizes = new ArrayList<String>();
		SQLiteDatabase db = getWritableDatabase();
		// Grouping and ordering by size list each remaining size once, sorted. Rows whose size is
		// 'N/A', empty or NULL drop out; NULL ones do because a != comparison with NULL is never
		// true.
		Cursor cursor = db.query(BaseDAO.APPLIANCES_TABLE,
				new String[] { BaseDAO.APPLIANCES_SIZE },
				BaseDAO.APPLIANCES_CATEGORY_ID + "=" + category_id + " AND "
						+ BaseDAO.APPLIANCES_SIZE + "!='N/A'"+
						" AND " + BaseDAO.APPLIANCES_SIZE + " != ''", null,
				BaseDAO.APPLIANCES_SIZE, null, BaseDAO.APPLIANCES_SIZE);
		while (cursor.moveToNext()) {
			sizes.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return sizes;
	}

	/**
	 * A null WHERE clause deletes every appliance row. Unlike the other methods, this one declares
	 * no checked exception.
	 */
	public void clearAppliances() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(APPLIANCES_TABLE, null, null);
		db.close();
	}
}
