package app.me.callback;

import app.ui.dialog.ActionDialog2;

/**
 * Binds a list position to the dialog. MeFragment.onActionSelected then receives both that
 * position and the chosen action index.
 */
public class ActionSelectCallback implements ActionDialog2.ActionListener {

    public final MeFragment host;
    public final int position;

    public ActionSelectCallback(MeFragment host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onAction(int index) {
        MeFragment.onActionSelected(this.host, position, index);
    }
}
