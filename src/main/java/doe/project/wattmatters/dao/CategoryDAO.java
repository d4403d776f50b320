/*
 * Inserts, lists, looks up and clears rows of the category table as CategoryBean objects, with
 * each call opening and closing the inherited helper's database.
 */
package doe.project.wattmatters.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import doe.project.wattmatters.bean.CategoryBean;

import java.util.ArrayList;

public class CategoryDAO extends BaseDAO {
	public CategoryDAO(Context context) {
		super(context);
	}

	/**
	 * Insert Category
	 */
	public long insertCategory(CategoryBean category) throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The caller's id is stored as given, and a rejected row yields -1 instead of an
		// exception.
		cv.put(GENERAL_ID, category.getId());
		cv.put(CATEGORY_NAME, category.getCategory());
		long result = db.insert(CATEGORY_TABLE, null, cv);
		db.close();
		return result;
	}

	/**
	 * Get Categories
	 */
	public ArrayList<CategoryBean> getCategories() throws Exception {
		ArrayList<CategoryBean> categories = new ArrayList<CategoryBean>();
		SQLiteDatabase db = getWritableDatabase();
		// Placeholder rows are left out: names equal to 'N/A', empty or NULL are filtered, and the
		// rest come back sorted by name.
		Cursor cursor = db.query(CATEGORY_TABLE, new String[] { GENERAL_ID,
				CATEGORY_NAME }, CATEGORY_NAME + " != 'N/A' AND "+
				CATEGORY_NAME + " != '' AND "+
				CATEGORY_NAME + " IS NOT NULL", null, null, null, CATEGORY_NAME);
		while (cursor.moveToNext()) {
			categories.add(new CategoryBean(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
		return categories;
	}

	/**
	 * Get Category by ID
	 */
	public CategoryBean getCategoryById(int id)
			throws Exception {
		CategoryBean category = null;
		SQLiteDatabase db = getWritableDatabase();
		// The id is written into the WHERE text. With no matching row the method returns null, and
		// with several it keeps the first.
		Cursor cursor = db.query(CATEGORY_TABLE, new String[] { GENERAL_ID,
				CATEGORY_NAME }, GENERAL_ID + " = "+ id, null, null, null, null);
		if (cursor.moveToNext()) {
			category = new CategoryBean(cursor.getInt(0), cursor.getString(1));
		}
		cursor.close();
		db.close();
		return category;
	}

	public void clearCategories() throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		// A null WHERE clause deletes every category row.
		db.delete(CATEGORY_TABLE, null, null);
		db.close();
	}
}
