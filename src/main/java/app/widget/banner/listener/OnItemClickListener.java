package app.widget.banner.listener;

/**
 * Tap on a banner page; item is the page's data.
 */
public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
