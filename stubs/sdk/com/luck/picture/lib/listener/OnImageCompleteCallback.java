// Stand-in for PictureSelector's OnImageCompleteCallback.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
