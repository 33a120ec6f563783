package app.login.ui;

import app.net.adapter.ApiResponse;

public class EmptyResultObserver implements b.p.v {
    public EmptyResultObserver(PerfectInfoFragment fragment) {

    }

    @Override
    public void a(Object obj) {
        ApiResponse<?> response = (ApiResponse<?>) obj;
    }
}
