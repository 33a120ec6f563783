/*
 * A ConstraintLayout that implements c_2 by handing both a overloads to insetHelper, which is
 * built with this view. Before Lollipop, fitSystemWindows sends its Rect through the same a path
 * instead of the framework handling. From Lollipop on, the superclass behaviour is kept. The
 * layout calls ViewCompat.G on itself each time it is attached to a window and on every
 * configuration change.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import c.n.a.g.j_2;
import c.n.a.h.c_2;

public class QMUIWindowInsetConstraintLayout extends ConstraintLayout implements c_2 {
    public j_2 insetHelper;
    public QMUIWindowInsetConstraintLayout(Context context) {
        this(context, null);
    }
    public QMUIWindowInsetConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIWindowInsetConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Receives this view twice, once as the view and once as the c_2 implementation.
        insetHelper = new j_2(this, this);
    }

    @Override
    public boolean a(Rect insets) {
        return insetHelper.a(this, insets);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        // Only pre-Lollipop devices take the helper path here; newer ones return the superclass
        // result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return a(insets);
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs after super, so the attach has already happened when G is called.
        ViewCompat.G(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Repeated here so that a configuration change while attached goes through the same call
        // as the first attach.
        ViewCompat.G(this);
    }

    @Override
    public boolean a(Object object) {
        return insetHelper.a(this, object);
    }

}
