/*
 * Subclass of ChatMessage whose two overrides repeat the parent's reflective row mapping but take
 * their field list from ChatMessageEntity.class instead of the runtime class. getDeclaredFields
 * returns only fields declared in that class itself, never inherited ones, so neither method
 * reaches ChatMessage fields such as msg or time. With no fields declared here,
 * translate2ContentValues returns an empty ContentValues and cursor2Bean only positions the
 * cursor.
 */
package app.chat.model.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.milavia.coverface.annotation.NetData;

import java.lang.reflect.Field;

/**
 * 聊天信息
 */
@NetData
public class ChatMessageEntity extends ChatMessage{

	// 反射数据库操作
	@Override
	public ContentValues translate2ContentValues() {
		ContentValues cv = new ContentValues();
		// Because the class literal is fixed, a further subclass would still map only the fields
		// declared here.
		Class<?> clazz = ChatMessageEntity.class;
		Field[] declaredFields = clazz.getDeclaredFields();
		for (int i = 0; i < declaredFields.length; i++) {
			if (!declaredFields[i].isAccessible()) {
				declaredFields[i].setAccessible(true);
			}
			String fieldName = declaredFields[i].getName();
			try {
				Object value = declaredFields[i].get(this);
				// Each value goes to the ContentValues put overload of the same type; a null value
				// matches no branch and is not added.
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
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return cv;
	}


	/**
	 * The return type is narrowed to ChatMessageEntity, so callers need no cast.
	 */
	@Override
	public ChatMessageEntity cursor2Bean(Cursor cursor) throws IllegalAccessException  {

		// As in the parent, only an unmoved cursor is moved to its first row; otherwise the
		// current row is read.
		if (cursor.isBeforeFirst()) {
			cursor.moveToFirst();
		}

		Class<?> clazz = ChatMessageEntity.class;
		Field[] declaredFields = clazz.getDeclaredFields();
		for (int i = 0; i < declaredFields.length; i++) {
			int index = cursor.getColumnIndex(declaredFields[i].getName());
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
				// Booleans are read from stored integers, with 1 meaning true.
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


	
}
