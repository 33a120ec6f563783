package app.chat.im;

/**
 * The page a route opens, by id.
 */
public class Pager {
    public int id;

    public static Pager of(int id) {
        Pager pager = new Pager();
        pager.id = id;
        return pager;
    }
}
