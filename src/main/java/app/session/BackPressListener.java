/*
 * Declares one callback, onBackPressed, that returns a boolean to its caller.
 */
package app.session;

public interface BackPressListener {
    boolean onBackPressed();
}
