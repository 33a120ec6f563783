/*
 * Maps one chat message to and from an SQLite row by reflection, using each field's name as its
 * column name. translate2ContentValues reads every declared field into ContentValues for an
 * insert. cursor2Bean fills the same fields back from a Cursor row. Because
 * ChatDbHelper.createTable builds its columns from this class's fields, the column names match
 * both methods. Booleans are stored as 1 or 0.
 */
package app.chat.model.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 聊天信息
 */
@NetData
public class ChatMessage implements Serializable {

	public long userId;
	public long time;
	public String netid;
	public String nickname;
	public String head;
	public String tnetid;
	public String tnickname;
	public String thead;
	public int type;
	public int subtype;
	public int msgType;   //消息类型
	public String msg;

	public int readStatus;
	public int unReadCount;

	public String address;
	public double longitude;
    public double latitude;

	public String msgAttachment;

    public String videoPath;
    public long videoDuration;
    public String imgPath;
    public String audioUrl;
    public long audioDuration;
    public boolean goddess=false;
    public boolean faceAuth=false;

	public ChatMessage() {
		super();
	}

	// 反射拼装数据库对应数据
	public ChatMessage cursor2Bean(Cursor cursor) throws IllegalAccessException {
		// Only a cursor that has not been moved yet is placed on its first row; otherwise the
		// caller's current row is read, so a moveToNext loop can call this once per row.
		if (cursor.isBeforeFirst()) {
			cursor.moveToFirst();
		}
		Class<?> clazz = this.getClass();
		Field[] declaredFields = clazz.getDeclaredFields();
		for (int i = 0; i < declaredFields.length; i++) {
			int index = cursor.getColumnIndex(declaredFields[i].getName());
			// A field with no matching column is skipped and keeps its current value; for example,
			// goddess stays false.
			if (index == -1) {
				continue;
			}
			if (!declaredFields[i].isAccessible()) {
				declaredFields[i].setAccessible(true);
			}
			Class<?> type = declaredFields[i].getType();
			if (type == byte.class) {
				declaredFields[i].set(this, (byte) cursor.getShort(index));
			} else if (type == short.class) {
				declaredFields[i].set(this, cursor.getShort(index));
			} else if (type == int.class) {
				declaredFields[i].set(this, cursor.getInt(index));
			} else if (type == long.class) {
				declaredFields[i].set(this, cursor.getLong(index));
			} else if (type == String.class) {
				declaredFields[i].set(this, cursor.getString(index));
			} else if (type == byte[].class) {
				declaredFields[i].set(this, cursor.getBlob(index));
			} else if (type == boolean.class) {
				// SQLite has no boolean type, so a stored 1 means true and any other number,
				// including 0, means false.
				declaredFields[i].set(this, cursor.getInt(index) == 1);
			} else if (type == Character.class) {
				declaredFields[i].set(this, cursor.getString(index));
			} else if (type == float.class) {
				declaredFields[i].set(this, cursor.getFloat(index));
			} else if (type == double.class) {
				declaredFields[i].set(this, cursor.getDouble(index));
			}
		}

		return this;
	}

	// 反射数据库操作
	public ContentValues translate2ContentValues() {
		ContentValues cv = new ContentValues();
		Class<?> clazz = this.getClass();
		Field[] declaredFields = clazz.getDeclaredFields();
		for (int i = 0; i < declaredFields.length; i++) {
			if (!declaredFields[i].isAccessible()) {
				declaredFields[i].setAccessible(true);
			}
			String fieldName = declaredFields[i].getName();
			try {
				Object value = declaredFields[i].get(this);
				// A null field, such as an unset msg, matches no branch and is left out, so the
				// inserted row gets NULL in that column.
				if (value instanceof Byte) {
					cv.put(fieldName, (Byte) value);
				} else if (value instanceof Short) {
					cv.put(fieldName, (Short) value);
				} else if (value instanceof Integer) {
					cv.put(fieldName, (Integer) value);
				} else if (value instanceof Long) {
					cv.put(fieldName, (Long) value);
				} else if (value instanceof String) {
					cv.put(fieldName, (String) value);
				} else if (value instanceof byte[]) {
					cv.put(fieldName, (byte[]) value);
				} else if (value instanceof Boolean) {
					cv.put(fieldName, (Boolean) value);
				} else if (value instanceof Character) {
					cv.put(fieldName, (String) value);
				} else if (value instanceof Float) {
					cv.put(fieldName, (Float) value);
				} else if (value instanceof Double) {
					cv.put(fieldName, (Double) value);
				}
			} catch (IllegalArgumentException e) {
				// A field that cannot be read is logged and skipped, and the remaining fields are
				// still added.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return cv;
	}

}
