/*
 * Opens MemberCenterActivity when the become-member button is tapped, using the media pager's
 * fragment for both the context and startActivity.
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.milavia.coverface.main.me.ui.MemberCenterActivity;

/**
 * 会员中心点击监听器
 * 处理用户点击"成为会员"按钮的行为
 */
public class MemberCenterClickListener implements View.OnClickListener {
    
    public final MediaPagerAdapter pager;
    
    public MemberCenterClickListener(MediaPagerAdapter pager) {
        this.pager = pager;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pager.fragment.getContext(), MemberCenterActivity.class);
        pager.fragment.startActivity(intent);
    }
}
