package app.db;

/**
 * 数据库
 */
public interface ChatDao {

}
