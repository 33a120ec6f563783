/*
 * Opens RealIdentityActivity when the identity button is tapped, using the media pager's fragment
 * for both the context and startActivity.
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.milavia.coverface.main.me.ui.RealIdentityActivity;

/**
 * 真人认证点击监听器
 * 处理用户点击"真人认证"按钮的行为
 */
public class RealIdentityClickListener implements View.OnClickListener {
    
    public final MediaPagerAdapter pager;
    
    public RealIdentityClickListener(MediaPagerAdapter pager) {
        this.pager = pager;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pager.fragment.getContext(), RealIdentityActivity.class);
        pager.fragment.startActivity(intent);
    }
}
