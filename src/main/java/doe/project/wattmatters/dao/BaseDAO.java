package doe.project.wattmatters.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shared helper for every DAO. Tables are never built in onCreate. The database is a prebuilt file
 * copied from assets, so the table and column names here must match that file exactly.
 */
public class BaseDAO extends SQLiteOpenHelper {

	@SuppressLint("SdCardPath")
	private static String DB_PATH = "/data/data/doe.project.wattmatters/databases/";
	private static String DB_NAME = "wattmatters_app";

	// Common
	protected static final String GENERAL_ID = "id";

	// Customers
	protected static final int VERSION = 3;
	/**
	 * Must stay equal to DB_NAME. The helper opens this name in its own folder, which is DB_PATH,
	 * where the copy writes DB_NAME.
	 */
	protected static final String DATABASE_NAME = "wattmatters_app";
	protected static final String CUSTOMER_TABLE = "customers";
	protected static final String EC_ID = "ec_id";
	protected static final String MUNICIPALITY = "municipality";
	protected static final String PROVINCE = "province";
	/**
	 * The column in the prebuilt file is named "acroynm", and this string must match it character
	 * for character.
	 */
	protected static final String ACRONYM = "acroynm";
	protected static final String RATE = "rate";

	// Category
	protected static final String CATEGORY_TABLE = "category";
	protected static final String CATEGORY_NAME = "categoryName";

	// Type
	protected static final String CATEGORY_TYPE_TABLE = "category_type";
	protected static final String TYPE_CATEGORY_ID = "category_id";
	protected static final String TYPE_CATEGORY_TYPE = "type";

	// Brand
	protected static final String BRAND_TABLE = "brand";
	protected static final String BRAND_NAME = "brandName";

	// Appliance
	protected static final String APPLIANCES_TABLE = "appliances";
	protected static final String APPLIANCES_CATEGORY_ID = "category_id";
	protected static final String APPLIANCES_CATEGORY_TYPE_ID = "type_id";
	protected static final String APPLIANCES_BRAND_ID = "brand_id";
	protected static final String APPLIANCES_SIZE = "size";
	protected static final String APPLIANCES_MODEL = "model";
	protected static final String APPLIANCES_POWER = "power";

	private SQLiteDatabase myDataBase;
	private final Context myContext;

	public BaseDAO(Context context) {
		// onUpgrade is empty, so raising VERSION changes no tables.
		super(context, DATABASE_NAME, null, VERSION);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			// database already exists, just open it
			openDataBase();
		} else {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			// A failed copy closes the helper and deletes the unfinished file, so the next start
			// copies again, and the exception reaches the caller.
			try {
				copyDataBase();
			} catch (IOException e) {
				e.printStackTrace();
				close();
				myContext.deleteDatabase(DB_NAME);
				throw e;
			}

		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			// Any SQLiteException, such as a missing file, counts as "does not exist". The handle
			// is closed at once, since only existence matters.
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. Each chunk holds at most 1024
		// bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		// Closing drops any handle the helper opened on the empty file, so the next open sees the
		// copied file.
		close();
	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// The handle is kept in myDataBase so that close() can release it.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {

		// myDataBase is set only by openDataBase, so it can still be null here.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Left empty because the tables come from the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
