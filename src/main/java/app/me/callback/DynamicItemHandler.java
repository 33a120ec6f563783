/*
 * Holds its DynamicListFragment so that observers of item actions can reach the fragment's adapter
 * and view model.
 */
package app.me.callback;

public class DynamicItemHandler implements DynamicListFragment.ItemListener {
    public final DynamicListFragment fragment;

    public DynamicItemHandler(DynamicListFragment fragment) {
        this.fragment = fragment;
    }
}
