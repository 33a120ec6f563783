/*
 * Binds a UserBrief into a user card with an avatar from oriHeadImg, the nickname, vip, goddess
 * and face-auth badges, and an action button. Taps on the action button report id 1 and other taps
 * id 0 to the externally set listener; long presses are not handled.
 */
package app.chat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.session.AppServices;
import app.chat.util.ImageLoader;
import app.model.User;
import app.model.UserBrief;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class UserCardHolder2 extends BaseHolder implements View.OnClickListener {
    public RoundRectImageView avatar = (RoundRectImageView) itemView.findViewById(R.id.image);
    public TextView nicknameText = (TextView) itemView.findViewById(R.id.nickname);
    public ImageView vipIcon = (ImageView) itemView.findViewById(R.id.vip_icon);
    public ImageView goddessIcon = (ImageView) itemView.findViewById(R.id.goddess_icon);
    public ImageView faceAuthIcon = (ImageView) itemView.findViewById(R.id.face_auth_icon);
    public TextView actionText = (TextView) itemView.findViewById(R.id.action_button);

    public AdapterView.OnItemClickListener itemClickListener;

    public UserCardHolder2(View v) {
        super(v);
        actionText.setOnClickListener(this);
        v.setOnClickListener(this);
    }

    public void bind(Context context, UserBrief item) {
        User store = AppServices.getInstance().store;
        // In this holder store gender 1 picks ph_avatar1_female and any other value
        // ph_avatar4_male; with no store the id stays 0.
        int placeHolderId = 0;
        if (store != null) {
            placeHolderId = (store.getGender() == 1) ?
                    R.mipmap.ph_avatar1_female : R.mipmap.ph_avatar4_male;
        }
        // The avatar loads from oriHeadImg with default_avatar as the fallback; an empty URL shows
        // only the placeholder resource.
        if (!TextUtils.isEmpty(item.oriHeadImg)) {
            ImageLoader.getInstance().loadImageWithSizes(context,
                    avatar, item.oriHeadImg, placeHolderId, R.mipmap.default_avatar);
        } else {
            ImageLoader.getInstance().loadResourceImage(context, avatar, placeHolderId);
        }

        nicknameText.setText(item.nickName);

        // Every badge's visibility is set on each bind, so a recycled card does not keep a
        // previous user's badges.
        vipIcon.setVisibility(item.vip ? View.VISIBLE : View.GONE);

        // goddess takes precedence over faceAuth. Example: goddess and faceAuth both true shows
        // only goddessIcon; goddess false with faceAuth true shows only faceAuthIcon.
        if (item.goddess) {
            faceAuthIcon.setVisibility(View.GONE);
        } else {
            faceAuthIcon.setVisibility(item.faceAuth ? View.VISIBLE : View.GONE);
        }
        goddessIcon.setVisibility(item.goddess ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The action button reports id 1 and the row itself falls to the default case with id 0.
        switch (v.getId()) {
            case R.id.action_button:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
                }
                break;
            default:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
                }
                break;
        }
    }
}
