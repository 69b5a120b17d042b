// Stand-in for the device's media store (the "media" content provider), which Robolectric does
// not have. It keeps the image rows in SQLite, with the columns this app reads and writes. The
// start and the tests register it for the "media" authority.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/** Image rows under content://media/external/images/media[/id]. */
public class MediaStoreProvider extends ContentProvider {
	private static final String TABLE = "images";
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT,"
						+ " orientation INTEGER DEFAULT 0, datetaken INTEGER, bucket_id TEXT,"
						+ " bucket_display_name TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** Narrows a selection to the row an id URI names. */
	private static String where(Uri uri, String selection) {
		if (!isItem(uri))
			return selection;
		return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		if (!isItem(uri))
			return selectionArgs;
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] all = new String[n + 1];
		all[0] = uri.getLastPathSegment();
		if (n > 0)
			System.arraycopy(selectionArgs, 0, all, 1, n);
		return all;
	}

	private static boolean isItem(Uri uri) {
		// Any URI whose last segment is not "media" counts as one row, unlike the real store's
		// full path matching.
		return !"media".equals(uri.getLastPathSegment());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
				args(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(TABLE, null, values);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(TABLE, where(uri, selection),
				args(uri, selectionArgs));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(TABLE, values, where(uri, selection),
				args(uri, selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		return isItem(uri) ? "vnd.android.cursor.item/image" : "vnd.android.cursor.dir/image";
	}
}
