/*
 * Forwards a list item click to the adapter's clickListener ResultCallback, passing the
 * CommentInfo at that position. Negative positions, null items such as unloaded placeholders, and
 * a missing callback are silently ignored.
 */
package app.program.list.holder;

import android.view.View;
import android.widget.AdapterView;

import app.model.CommentInfo;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {

    public final CommentAdapter adapter;

    public CommentItemClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0)
            return;
        CommentInfo item = (CommentInfo) CommentAdapter.itemAt(adapter, position);
        if (item == null)
            return;
        if (CommentAdapter.getClickListener(adapter) != null) {
            CommentAdapter.getClickListener(adapter).onResult(item);
        }
    }
}
