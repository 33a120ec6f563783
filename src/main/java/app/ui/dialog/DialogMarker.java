/*
 * Empty interface that declares no members or behavior.
 */
package app.ui.dialog;

public interface DialogMarker {
}
