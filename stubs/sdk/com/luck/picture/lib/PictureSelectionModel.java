// Stand-in for PictureSelector's PictureSelectionModel: the picker options. Only the number of files the
// user may pick is kept; the look, camera, crop and compress options have no effect here.
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public void forResult(int requestCode) {
        // The limit handed to pick is 1 in single mode, whatever maxSelectNum holds:
        // maxSelectNum(5) with selectionMode(SINGLE) passes 1, and with MULTIPLE passes 5.
        selector.pick(requestCode, selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum);
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }
    /**
     * The minimum is ignored here, while the library keeps the user from confirming fewer files
     * than this.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }
    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel isPreviewImage(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean enable) { return this; }
    public PictureSelectionModel isZoomAnim(boolean enable) { return this; }
    public PictureSelectionModel enableCrop(boolean enable) { return this; }
    public PictureSelectionModel isEnableCrop(boolean enable) { return this; }
    public PictureSelectionModel compress(boolean enable) { return this; }
    public PictureSelectionModel isCompress(boolean enable) { return this; }
    public PictureSelectionModel synOrAsy(boolean sync) { return this; }
    public PictureSelectionModel minimumCompressSize(int size) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel cutOutQuality(int quality) { return this; }
    public PictureSelectionModel cropImageWideHigh(int width, int height) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean enable) { return this; }
    public PictureSelectionModel showCropFrame(boolean enable) { return this; }
    public PictureSelectionModel showCropGrid(boolean enable) { return this; }
}
