/*
 * ContentProvider that serves two chat tables through one authority. A static UriMatcher maps
 * codes 1 and 2 to TABLE_ONE and codes 3 and 4 to TABLE_TWO, and getTableName turns a URI into the
 * table every operation uses. query adds an _id condition only for even match codes. delete and
 * update instead look at the number of path segments, so a second segment targets one row by id.
 */
package com.milavia.coverface.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.text.StringHelpers;
import app.db.ChatDbHelper;

public class DataBaseContent extends ContentProvider {
    public  String tag = "";
    public static final UriMatcher uriMatcher;
    public ChatDbHelper dbHelper;

    static {

        // URIs that match no pattern get NO_MATCH (-1). getTableName then returns an empty table
        // name.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI("content.milavia.coverface.content", app.chat.util.TableNames.TABLE_ONE,1);
        uriMatcher.addURI("content.milavia.coverface.content", StringHelpers.appendTwoStrings(new StringBuilder(), app.chat.util.TableNames.TABLE_ONE, ""), 2);
        uriMatcher.addURI("content.milavia.coverface.content", app.chat.util.TableNames.TABLE_TWO,3);
        uriMatcher.addURI("content.milavia.coverface.content", StringHelpers.appendTwoStrings(new StringBuilder(), app.chat.util.TableNames.TABLE_TWO, ""), 4);
    }

    /**
     * 根据 uri 获取表名
     */
    public final String getTableName(Uri uri){

        String tableName = "";

        int type =  uriMatcher.match(uri);

        switch (type) {
            case 1:
            case 2:
                tableName = app.chat.util.TableNames.TABLE_ONE;
                break;
            case 3:
            case 4:
                tableName = app.chat.util.TableNames.TABLE_TWO;
                break;
        }
        return tableName;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new ChatDbHelper(getContext(), null, null, 0);
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int type =  uriMatcher.match(uri);
        Log.e(tag,"type = "+type);
        // -1 % 2 is -1, so an unmatched URI never takes the id branch.
        String id = "";
        if( type % 2 == 0){
            if ( uri.getPathSegments().size() > 1){
                // Parsing to long and back ensures only a number reaches the selection text. A
                // non-numeric segment throws NumberFormatException to the caller.
                id = String.valueOf(Long.parseLong(uri.getPathSegments().get(1)));
            }
        }

        if( !TextUtils.isEmpty(id) ){
            if(selection == null){
                selection = StringHelpers.concatTwoStrings("", id);
            }else{
                // The caller's selection is joined with the id condition, so both must hold.
                selection = StringHelpers.concatThreeStrings(selection, " and _id=", id);
            }
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(this.getTableName(uri));
        Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // db.insert returns -1 when the row cannot be inserted. The returned URI then ends in -1.
        long _id = db.insert(this.getTableName(uri), null, values);
        Uri _Uri = ContentUris.withAppendedId(uri, _id);
        // Observers of the new row's URI are notified, so registered content observers see the
        // insert.
        getContext().getContentResolver().notifyChange(_Uri, null);

        return _Uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A table URI carries no id: the caller's selection picks the rows.
        if (uri.getPathSegments().size() < 2) {
            return db.delete(this.getTableName(uri), selection, selectionArgs);
        }
        String id = String.valueOf(Long.parseLong(uri.getPathSegments().get(1)));
        int delCount = db.delete(this.getTableName(uri), "_id=?", new String[]{id});
        return delCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The same segment rule as delete applies: a table URI updates every row matching the
        // selection, and a row URI updates only that _id.
        if (uri.getPathSegments().size() < 2) {
            return db.update(this.getTableName(uri), values, selection, selectionArgs);
        }
        String id = String.valueOf(Long.parseLong(uri.getPathSegments().get(1)));
        int updateCount = db.update(this.getTableName(uri), values, "_id=?", new String[]{id});
        return updateCount;
    }
}
