/*
 * Fills a user profile card in a list: avatar, album count, nickname, badge icons, city, age with
 * constellation, profession, a distance label, an online-state chip and an album-state chip. Most
 * of these are chosen from numeric codes on UserProfile. setDrawableLeft gives the chips sized
 * left icons. Taps on the favorite button and on the card go to one listener with different id
 * codes.
 */
package app.chat.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.ApiClient;
import app.model.UserProfile;
import app.text.StringHelpers;
import app.chat.util.ImageLoader;
import app.chat.util.ToastUtils;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class UserCardHolder3 extends BaseHolder implements View.OnClickListener {

    /**
     * Assigned by the adapter; taps are ignored while it is null.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatarImage;
    public TextView albumCountText;
    public TextView nicknameText;

    public ImageView vipIcon;
    public ImageView goddessIcon;
    public ImageView faceAuthIcon;

    public TextView cityText;
    public TextView birthdayAgeText;
    public TextView professionText;
    public TextView distanceText;
    public TextView onlineStatusText;
    public TextView albumStatusText;
    public ImageView favoriteButton;

    public UserCardHolder3(View itemView) {
        super(itemView);
        avatarImage = (RoundRectImageView) itemView.findViewById(R.id.image);
        albumCountText = (TextView) itemView.findViewById(R.id.album_count_text);
        nicknameText = (TextView) itemView.findViewById(R.id.nickname_text);
        vipIcon = (ImageView) itemView.findViewById(R.id.vip_icon);
        goddessIcon = (ImageView) itemView.findViewById(R.id.goddess_icon);
        faceAuthIcon = (ImageView) itemView.findViewById(R.id.face_auth_icon);
        cityText = (TextView) itemView.findViewById(R.id.city_text);
        birthdayAgeText = (TextView) itemView.findViewById(R.id.birthday_age_text);
        professionText = (TextView) itemView.findViewById(R.id.profession_text);
        distanceText = (TextView) itemView.findViewById(R.id.distance_text);
        onlineStatusText = (TextView) itemView.findViewById(R.id.online_status_text);
        albumStatusText = (TextView) itemView.findViewById(R.id.album_status_text);
        favoriteButton = (ImageView) itemView.findViewById(R.id.favorite_button);

        favoriteButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, UserProfile user) {
        // 头像
        ImageLoader.getInstance().loadImageAt(context, avatarImage, user.thumHeadImg, R.mipmap.img_white_9);
        // 相册数量
        albumCountText.setText(String.valueOf(user.albumCount));
        nicknameText.setText(user.nickName);

        vipIcon.setVisibility(user.vip ? View.VISIBLE : View.GONE);
        faceAuthIcon.setVisibility(user.faceAuth ? View.VISIBLE : View.GONE);
        goddessIcon.setVisibility(user.goddess ? View.VISIBLE : View.GONE);

        // City, age, constellation and profession are looked up by ToastUtils helpers from ids and
        // the birthday. Age and constellation are joined into one label.
        cityText.setText(ToastUtils.getCityName(user.cityId));
        String age = ToastUtils.getAge(user.birthday);
        String constellation = ToastUtils.getConstellation(user.birthday);
        birthdayAgeText.setText(age + "" + constellation);
        professionText.setText(ToastUtils.getProfessionName(user.professionType));

        // The star icon mirrors user.favorite. Tapping it only reports id 1, so the icon changes
        // only if the listener updates the flag and the row is bound again.
        favoriteButton.setImageResource(user.favorite ? R.mipmap.ic_icon_collect_yellow : R.mipmap.ic_icon_collect_b);

        // 距离
        String userDistance = "";
        // -1 shows the stranger text and -2 a blank-distance text. Other values under 1000,
        // including other negatives, go through appendIntAndString. Values from 1000 to 9999 are
        // divided by 1000.0 for a fractional value (2500 gives 2.5), and 10000 or more use integer
        // division (12345 gives 12).
        if (user.distance == -1) {
            userDistance = ApiClient.getString(R.string.stranger);
        } else if (user.distance == -2) {
            userDistance = ApiClient.getString(R.string.blank_distance);
        } else if (user.distance < 1000) {
            userDistance = StringHelpers.appendIntAndString(new StringBuilder(), user.distance, "");
        } else if (user.distance >= 1000 && user.distance < 10000) {
            // 小于10公里
            double km = user.distance / 1000.0;
            userDistance = String.format("", km) + "";
        } else if (user.distance >= 10000) {
            // 大于十公里
            int km = user.distance / 1000;
            userDistance = km + "";
        }
        distanceText.setText(userDistance);

        // 在线状态
        String onlineStatus = "";
        // online -1 shows the stranger text with no icon; 0 shows the offline icon and text
        // prefixed with offlineHours; 1 shows the online icon on an orange background. Any other
        // value only sets an empty text.
        if (user.online == -1) {
            onlineStatus = ApiClient.getString(R.string.user_state_stranger);
            // The icon is cleared because the other states add one through setDrawableLeft, and
            // the row may be recycled from such a state.
            onlineStatusText.setCompoundDrawables(null, null, null, null);
            onlineStatusText.setBackgroundResource(R.drawable.card_f5_12);
            onlineStatusText.setTextColor(ApiClient.getColor(R.color.text_t));
        } else if (user.online == 0) {
            // 离线
            onlineStatusText.setBackgroundResource(R.drawable.card_f5_12);
            setDrawableLeft(context, onlineStatusText, R.mipmap.ic_user_offline);
            // For example, offlineHours 3 yields 3 followed by the offline string.
            onlineStatus = user.offlineHours + ApiClient.getString(R.string.user_state_offline);
            onlineStatusText.setTextColor(ApiClient.getColor(R.color.text_t));
        } else if (user.online == 1) {
            // 在线
            onlineStatusText.setBackgroundResource(R.drawable.card_orange_12);
            setDrawableLeft(context, onlineStatusText, R.mipmap.ic_user_online);
            onlineStatus = ApiClient.getString(R.string.user_state_online);
            onlineStatusText.setTextColor(ApiClient.getColor(R.color.text_o));
        }
        onlineStatusText.setText(onlineStatus);

        String albumStatus = "";
        // albumStatus 1 hides the chip. 2 and 4 use the yellow style, 3 and 5 the pink lock with
        // the same not-up text, and 6 a pink card with the no-up lock icon. Codes 2 to 6 make the
        // chip visible again, which a recycled row hidden by code 1 needs.
        if (user.albumStatus == 1) {
            albumStatusText.setVisibility(View.GONE);
        } else if (user.albumStatus == 2) {
            setDrawableLeft(context, albumStatusText, R.mipmap.ic_yellow_chapter);
            albumStatusText.setBackgroundResource(R.drawable.card_yellowed_12);
            albumStatusText.setVisibility(View.VISIBLE);
            albumStatus = ApiClient.getString(R.string.album_state_buy);
            albumStatusText.setTextColor(ApiClient.getColor(R.color.text_y));
        } else if (user.albumStatus == 3) {
            setDrawableLeft(context, albumStatusText, R.drawable.ic_pink_lock);
            albumStatusText.setBackgroundResource(R.drawable.card_pink_12);
            albumStatusText.setVisibility(View.VISIBLE);
            albumStatus = ApiClient.getString(R.string.album_state_notup);
            albumStatusText.setTextColor(ApiClient.getColor(R.color.text_p));
        } else if (user.albumStatus == 4) {
            setDrawableLeft(context, albumStatusText, R.mipmap.ic_yellow_chapter);
            albumStatusText.setBackgroundResource(R.drawable.card_yellowed_12);
            albumStatusText.setVisibility(View.VISIBLE);
            albumStatus = ApiClient.getString(R.string.album_state_uping);
            albumStatusText.setTextColor(ApiClient.getColor(R.color.text_y));
        } else if (user.albumStatus == 5) {
            setDrawableLeft(context, albumStatusText, R.drawable.ic_pink_lock);
            albumStatusText.setBackgroundResource(R.drawable.card_pink_12);
            albumStatusText.setVisibility(View.VISIBLE);
            albumStatus = ApiClient.getString(R.string.album_state_notup);
            albumStatusText.setTextColor(ApiClient.getColor(R.color.text_p));
        } else if (user.albumStatus == 6) {
            setDrawableLeft(context, albumStatusText, R.drawable.ic_lock_no_up);
            albumStatusText.setBackgroundResource(R.drawable.card_pink_12);
            albumStatusText.setVisibility(View.VISIBLE);
            albumStatus = ApiClient.getString(R.string.album_state_no_up);
            albumStatusText.setTextColor(ApiClient.getColor(R.color.text_p));
        }
        // Also runs for status 1, so the hidden chip is left with empty text.
        albumStatusText.setText(albumStatus);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Favorite taps send id 1 and card taps send 0.
        if (viewId == R.id.favorite_button) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
            }
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
            }
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum width
     * and height first. The top, right and bottom slots are cleared on each call.
     */
    public final void setDrawableLeft(Context context, TextView textView, int drawableRes) {
        Drawable onlineStatusDrawableLeft = context.getResources().getDrawable(drawableRes);
        onlineStatusDrawableLeft.setBounds(0, 0, onlineStatusDrawableLeft.getMinimumWidth(), onlineStatusDrawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(onlineStatusDrawableLeft, null, null, null);
    }
}
