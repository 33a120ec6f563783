/*
 * Observer that casts each value it receives to ApiResponse and does nothing more; the fragment
 * passed to its constructor is not kept.
 */
package app.login.ui;

import app.net.adapter.ApiResponse;

public class EmptyResultObserver implements androidx.lifecycle.Observer {
    public EmptyResultObserver(PerfectInfoFragment fragment) {

    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse<?> response = (ApiResponse<?>) obj;
    }
}
