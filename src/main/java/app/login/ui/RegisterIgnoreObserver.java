/*
 * Observer for the registration log report. It receives the response and does nothing with it.
 */
package app.login.ui;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;

public class RegisterIgnoreObserver implements Observer<ApiResponse<Void>> {

    public RegisterIgnoreObserver(RegisterFragment owner) {
    }

    @Override
    public void onChanged(ApiResponse<Void> booleanApiResponse) {

    }
}
