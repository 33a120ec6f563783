/*
 * Opens the media browser when an album cell is tapped. It reads the adapter's fragment and user
 * id, puts the user id and the tapped position into the arguments, and adds an AlbumBrowseFragment
 * over the fragment_comment container with fade animations.
 */
package app.album.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.appraise.dialog.AlbumBrowseFragment;

import androidx.fragment.app.FragmentTransaction;

import com.milavia.coverface.R;

/**
 * 相册项目点击监听器
 * 处理用户点击相册中某个媒体项时的行为，启动媒体浏览器
 */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    
    public final AlbumListAdapter adapter;
    
    public AlbumItemClickListener(AlbumListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The holder passes getAdapterPosition(), which is negative when the item is no longer
        // bound, so taps during removal or rebinding are ignored.
        if (position < 0) {
            return;
        }
        
        FragmentTransaction fragmentTransaction = adapter.fragment.getParentFragmentManager().beginTransaction();
        long userId = adapter.userId;
        
        // 创建并配置 AlbumBrowseFragment
        AlbumBrowseFragment fragment = new AlbumBrowseFragment();
        Bundle args = new Bundle();
        args.putLong("userid", userId);
        args.putInt("position", position);
        fragment.setArguments(args);
        
        // 设置淡入淡出动画
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        // The browser is added rather than replacing the fragment there, so the album underneath
        // stays alive; the tag makes the browser findable by name.
        fragmentTransaction.add(R.id.fragment_comment, fragment, 
                "fragment_album_browser");
        fragmentTransaction.commit();
    }
}
