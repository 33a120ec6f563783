package app.chat.util;

/**
 * Table names of the chat database (app.db.ChatDbHelper) and of the content provider
 * (com.milavia.coverface.db.DataBaseContent).
 */
public final class TableNames {

    public static final String TABLE_NAME_USER = "chat_user";
    public static final String TABLE_NAME_NET = "chat_net";
    public static final String TABLE_ONE = TABLE_NAME_USER;
    public static final String TABLE_TWO = TABLE_NAME_NET;
}
