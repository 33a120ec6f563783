package app.me.callback;

import app.ui.dialog.ActionDialog2;

/**
 * Share sheet choice: sends the share request with the operation type fixed at construction
 * and the chosen share type.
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
        host.sendShareRequest2(position, index);
    }
}
