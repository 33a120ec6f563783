/*
 * Keeps a reference to the appraise dialog as an AppraiseSelectionListener and adds no methods of
 * its own.
 */
package app.appraise.dialog;

public class SelectionCallback implements
        AppraiseDialogFragment2.AppraiseSelectionListener {
    public final AppraiseDialogFragment2 owner;

    public SelectionCallback(AppraiseDialogFragment2 owner) {
        this.owner = owner;
    }
}
