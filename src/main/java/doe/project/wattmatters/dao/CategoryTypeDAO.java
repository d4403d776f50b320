/*
 * Stores and reads category_type rows, each linking an id, a category id and a type string, as
 * CategoryTypeBean objects. Every method opens the inherited helper's database and closes it,
 * along with any cursor, before returning.
 */
package doe.project.wattmatters.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import doe.project.wattmatters.bean.CategoryTypeBean;

import java.util.ArrayList;

public class CategoryTypeDAO extends BaseDAO {
	public CategoryTypeDAO(Context context) {
		super(context);
	}

	/**
	 * Insert Category Type
	 */
	public long insertCategoryType(CategoryTypeBean categoryTypeBean)
			throws Exception {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();
		// All three values come from the bean, including the id. insert returns -1 if SQLite
		// rejects the row.
		cv.put(GENERAL_ID, categoryTypeBean.getId());
		cv.put(TYPE_CATEGORY_ID, categoryTypeBean.getCategoryId());
		cv.put(TYPE_CATEGORY_TYPE, categoryTypeBean.getType());
		long result = db.insert(CATEGORY_TYPE_TABLE, null, cv);
		db.close();
		return result;
	}

	public ArrayList<CategoryTypeBean> getTypes() throws Exception {
		ArrayList<CategoryTypeBean> types = new ArrayList<CategoryTypeBean>();
		SQLiteDatabase db = getWritableDatabase();
		// With no WHERE or ORDER BY, every type of every category comes back in SQLite's order.
		// Cursor indexes follow the projection.
		Cursor cursor = db.query(CATEGORY_TYPE_TABLE, new String[] {
				GENERAL_ID, TYPE_CATEGORY_ID, TYPE_CATEGORY_TYPE }, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			types.add(new CategoryTypeBean(cursor.getInt(0), cursor
					.getInt(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return types;
	}

	/**
	 * Get Type by ID
	 */
	public CategoryTypeBean getTypeById(int id) throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		CategoryTypeBean types = null;
		// Returns null when no row has this id, and otherwise the first matching row.
		Cursor cursor = db.query(CATEGORY_TYPE_TABLE, new String[] {
				GENERAL_ID, TYPE_CATEGORY_ID, TYPE_CATEGORY_TYPE }, GENERAL_ID
				+ "=" + id, null, null, null, null);
		if (cursor.moveToNext()) {
			types = new CategoryTypeBean(cursor.getInt(0), cursor
					.getInt(1), cursor.getString(2));
		}
		cursor.close();
		db.close();
		return types;
	}

	/**
	 * Clear Types
	 */
	public void clearCategoryTypes() throws Exception {
		SQLiteDatabase db = getWritableDatabase();
		// Deleting with a null WHERE clause removes all type rows.
		db.delete(CATEGORY_TYPE_TABLE, null, null);
		db.close();
	}
}
