package app.me.callback;

import app.ui.dialog.InputDialog;

/**
 * SubmitListener for InputDialog that keeps its MeFragment, which sends the entered invitation code.
 */
public class InputSubmitCallback implements InputDialog.SubmitListener {

    public final MeFragment host;

    public InputSubmitCallback(MeFragment host) {
        this.host = host;
    }
}
