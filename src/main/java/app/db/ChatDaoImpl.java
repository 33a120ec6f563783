/*
 * Lazily created single instance that writes ChatMessage rows into the TableNames.TABLE_NAME_NET
 * table through ChatDbHelper. Each insert opens the database and closes it afterwards.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.chat.model.message.ChatMessage;
import app.chat.util.TableNames;

import com.milavia.coverface.MainApplication;

/**
 * 数据库操作 具体实现
 */
public class ChatDaoImpl implements ChatDao {
	public static ChatDaoImpl instance = null;
	public String TAG = "DbDao";

	public ChatDbHelper dbHelper;
	public Context context;

	public static ChatDaoImpl getInstance() {
		if (instance == null) {
			synchronized (ChatDaoImpl.class) {
				if (instance == null) {
					instance = new ChatDaoImpl();
				}
			}
		}
		return instance;
	}

	public ChatDaoImpl() {
		context = MainApplication.appContext;
		// ChatDbHelper ignores the null name and 0 version and sets both itself.
		dbHelper = new ChatDbHelper(context, null,
				null, 0);
	}



	public void insertChatMessage2(ChatMessage chatMessage) {
		// tableExists opens and closes its own readable database, so the writable one is fetched
		// separately afterwards.
		boolean exist = dbHelper.tableExists(TableNames.TABLE_NAME_NET);  // 表存在性判断
		if(!exist){
			Log.e(TAG, "insertChatMessage()......tb not exist");
			return;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			ContentValues cv = chatMessage.translate2ContentValues();
			db.insert(TableNames.TABLE_NAME_NET, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(db!=null){
				db.close();
			}
		}
	}


}
