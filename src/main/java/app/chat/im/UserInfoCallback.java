/*
 * Receives the result of a user-info lookup and has the owning NimMessageManager bind that info to
 * the given name and avatar views.
 */
package app.chat.im;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserInfoCallback implements RequestCallback<List<NimUserInfo>> {

    /**
     * The context and views are held until the callback fires, so they are bound whenever the
     * reply arrives.
     */
    public final NimMessageManager owner;
    public final Context context;
    public final TextView nameView;
    public final ImageView avatarView;

    public UserInfoCallback(NimMessageManager nimMessageManager, Context context, TextView nameView, ImageView avatarView) {
        this.owner = nimMessageManager;
        this.context = context;
        this.nameView = nameView;
        this.avatarView = avatarView;
    }

    @Override
    public void onSuccess(List<NimUserInfo> nimUserInfos) {
        // Only the first entry is bound. A null or empty list, a failure or an exception leaves
        // the views unchanged.
        if (nimUserInfos != null && nimUserInfos.size() > 0) {
            NimUserInfo info = nimUserInfos.get(0);
            owner.bindUserView(context, info, nameView, avatarView);
        }
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
