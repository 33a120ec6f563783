/*
 * Shows an image message full screen in a pinch-zoom view. openViewer puts the URL into the
 * intent, and onCreate and onNewIntent load it through ImageLoader. The back button closes the
 * screen. So does an Integer notification of 2 or 7 delivered to update.
 */
package com.milavia.coverface.main.msg.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.chat.ui.common.BaseActivity;
import app.chat.util.ImageLoader;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.PinchImageView;

import java.util.Observable;

/**
 * Function: 图片消息查看界面
 */
public class MessagePictureViewerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private PinchImageView pictureView;

    private String pictureUrl;

    /**
     * Starts the viewer with the URL under PICTURE_URL_KEY. A null context does nothing.
     */
    public static void openViewer(Activity context, String pictureUrl) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, MessagePictureViewerActivity.class);
        intent.putExtra("PICTURE_URL_KEY", pictureUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_viewerpicturev37;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = findViewById(R.id.back);
        pictureView = this.findViewById(R.id.picture);

        backButton.setOnClickListener(this);

        // Runs after pictureView is found, because loading draws into it.
        loadPictureUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadPictureUrl(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // Only Integer arguments are checked, and the values 2 and 7 close the viewer.
        if (arg instanceof Integer) {
            int flag = (int) arg;
            if (flag == 2 || flag == 7) {
                finish();
            }
        }
    }

    /**
     * 加载图片Url
     */
    private void loadPictureUrl(@Nullable Intent intent) {
        // A null intent leaves the current picture as it is.
        if (null == intent) {
            return;
        }
        pictureUrl = intent.getStringExtra("PICTURE_URL_KEY");
        // A missing extra passes a null URL to the loader.
        ImageLoader.getInstance().loadImageDefault(this, pictureView, pictureUrl);
    }
}
