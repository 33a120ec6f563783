package com.milavia.coverface.base;

import app.session.StatusBarActivity;

/**
 * Plain screen base: status bar setup only; the screen sets its own content view.
 */
public class BaseActivity extends StatusBarActivity {
}
