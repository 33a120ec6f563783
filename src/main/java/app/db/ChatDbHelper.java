/*
 * Creates and upgrades the app's SQLite database, building two tables whose columns come by
 * reflection from ChatMessage's fields, plus an _id key. TYPE_MAP turns each Java field type into
 * a column type name. onCreate builds both tables; onUpgrade drops whichever exist and rebuilds
 * them, discarding stored messages. Both tableExists versions use a count query on sqlite_master.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.chat.model.message.ChatMessage;
import app.chat.util.TableNames;

import app.text.StringHelpers;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 数据库
 */
public class ChatDbHelper extends SQLiteOpenHelper {

	/**
	 * A type missing from this map yields null, which StringBuffer appends as the text null in the
	 * column definition. boolean maps to integer to match the 1 or 0 written by ChatMessage.
	 */
	public static final HashMap<Class<?>, String> TYPE_MAP = new HashMap<Class<?>, String>();
	static {
		TYPE_MAP.put(byte.class, "byte");
		TYPE_MAP.put(int.class, "integer");
		TYPE_MAP.put(short.class, "short");
		TYPE_MAP.put(long.class, "long");
		TYPE_MAP.put(float.class, "float");
		TYPE_MAP.put(double.class, "double");
		TYPE_MAP.put(boolean.class, "integer");
		TYPE_MAP.put(char.class, "char(1)");
		TYPE_MAP.put(String.class, "text");
		TYPE_MAP.put(byte[].class, "blob");
	}
	
	public ChatDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The name and version arguments are ignored, so the database is always milavia_db at
		// version 2. Raising 2 runs onUpgrade.
		super(context, "milavia_db", factory, 2);
	}
	
	public boolean tableExists(String tableName) {
		boolean result=false;
		if (TextUtils.isEmpty(tableName)) {
			return result;
		}
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// The database is closed in finally, so each call opens it afresh; any failure returns
			// false.
			db = this.getReadableDatabase();//readOnly
			String sql = "select count(1) from sqlite_master  where type ='table' "
					+ "and name =? ";
			cursor = db.rawQuery(sql, new String[]{tableName.trim()});
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db, ChatMessage.class, TableNames.TABLE_NAME_USER);
		createTable(db, ChatMessage.class, TableNames.TABLE_NAME_NET);
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Uses the db passed in, because SQLiteOpenHelper does not allow getting the database
		// again from inside onUpgrade, and the public tableExists would also close it.
		if (tableExists(db, TableNames.TABLE_NAME_USER)) {
			String sql = StringHelpers.newBuilderFrom("drop table ")
					.append(TableNames.TABLE_NAME_USER).toString();
			db.execSQL(sql);
		}
		if (tableExists(db, TableNames.TABLE_NAME_NET)) {
			String sql = StringHelpers.newBuilderFrom("drop table ")
					.append(TableNames.TABLE_NAME_NET).toString();
			db.execSQL(sql);
		}
		createTable(db, ChatMessage.class, TableNames.TABLE_NAME_USER);
		createTable(db, ChatMessage.class, TableNames.TABLE_NAME_NET);
	}

	private boolean tableExists(SQLiteDatabase db, String tableName) {
		Cursor cursor = db.rawQuery("select count(1) from sqlite_master  where type ='table' "
				+ "and name =? ", new String[]{tableName.trim()});
		try {
			return cursor.moveToNext() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 根据类类型创建数据表
	 */
	public final void createTable(SQLiteDatabase db, Class<?> clazz,
			String tableName) {
		// For a class with fields userId (long) and msg (String) this yields create table if not
		// exists T(_id integer primary key autoincrement,userId long,msg text); if not exists lets
		// repeated calls pass without error.
		StringBuffer sql = new StringBuffer(StringHelpers.newBuilderObjectString("create table if not exists ", tableName,
				"(_id integer primary key autoincrement,"));
		Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].isAccessible()) {
				fields[i].setAccessible(true);
			}
			sql.append(fields[i].getName())
					.append(" ")
					.append(TYPE_MAP.get(fields[i].getType()));
			if (i < fields.length - 1) {
				sql.append(",");
			}
		}
		sql.append(")");
		db.execSQL(sql.toString());
	}


}
