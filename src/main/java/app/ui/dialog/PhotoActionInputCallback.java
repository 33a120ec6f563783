package app.ui.dialog;

/**
 * Price input of the paid-album choice: InputNumberDialog hands the number to this dialog's listener.
 */
public class PhotoActionInputCallback implements InputNumberDialog.InputNumberListener {
    public final ChoiceDialog2 dialog;

    public PhotoActionInputCallback(ChoiceDialog2 dialog) {
        this.dialog = dialog;
    }
}
