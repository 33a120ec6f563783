/*
 * Fills one user card from a UserInfo: a photo with a fallback image, a shortened nickname, the
 * goddess or face-auth badge, the age and the city. The gender label comes from the stored current
 * user, not from the card's user. Taps on the photo, on the gender text, and on the card or row
 * reach the listener with separate ids.
 */
package app.chat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.util.ApiClient;
import app.model.User;
import app.model.UserInfo;
import app.chat.session.AppServices;
import app.chat.util.ImageLoader;
import app.chat.util.ToastUtils;

import com.milavia.coverface.R;

/**
 * @brief 用户信息卡
 */
public class UserCardHolder extends BaseHolder implements View.OnClickListener {

    public ImageView photo;
    public TextView nickNameText;
    public ImageView goddessBadge;
    public ImageView faceAuthIcon;
    public TextView ageText;
    public TextView cityText;
    public TextView genderText;
    public ConstraintLayout cardLayout;

    public AdapterView.OnItemClickListener itemClickListener;

    public UserCardHolder(View itemView) {
        super(itemView);

        photo = itemView.findViewById(R.id.cover_view);
        nickNameText = itemView.findViewById(R.id.nick_name_text);
        goddessBadge = itemView.findViewById(R.id.goddess_icon);
        faceAuthIcon = itemView.findViewById(R.id.auth_icon);
        ageText = itemView.findViewById(R.id.age_label);
        cityText = itemView.findViewById(R.id.city_name_text);
        genderText = itemView.findViewById(R.id.gender_text);
        cardLayout = itemView.findViewById(R.id.layout_card);

        // All four views share onClick, which tells them apart by view id.
        photo.setOnClickListener(this);
        genderText.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, UserInfo userInfo) {
        // R.drawable.error_font is the fallback image if thumImageUrl can't be shown.
        ImageLoader.getInstance().loadImageAt(context, photo, userInfo.thumImageUrl, R.drawable.error_font);
        String nickName = userInfo.nickName;
        // Names longer than four characters become their first four characters plus "...", so a
        // six-character name shows four characters and three dots. Null or empty names pass
        // through unchanged.
        if(!TextUtils.isEmpty(nickName) && nickName.length() > 4) {
            nickName = nickName.substring(0, 4) + "...";
        }

        nickNameText.setText(nickName);

        // 女神和达人、真人认证的优先级
        if(userInfo.goddess) {
            faceAuthIcon.setVisibility(View.GONE);
        } else {
            faceAuthIcon.setVisibility(userInfo.faceAuth ? View.VISIBLE : View.GONE);
        }

        goddessBadge.setVisibility(userInfo.goddess ? View.VISIBLE : View.GONE);
        // The age label is the ToastUtils.getAge result followed directly by the age unit string.
        ageText.setText(ToastUtils.getAge(userInfo.birthday) + ApiClient.getString(R.string.age_unit));
        // The city id goes straight to ToastUtils.getCityName, with no separate case for -1.
        cityText.setText(ToastUtils.getCityName(userInfo.cityId));

        // Stored gender 1 shows male_opposite, and any other value shows female_opposite. With no
        // stored user the gender text is not set at all.
        User user = AppServices.getInstance().store;
        if(user != null) {
            genderText.setText(user.getGender() == 1 ? R.string.male_opposite : R.string.female_opposite);
        }
    }

    @Override
    public void onClick(View view) {
        // A photo tap reports 1, a gender-text tap reports 2, and a tap on the card layout or the
        // row reports 0.
        switch(view.getId()) {
            case R.id.cover_view:
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 1);
                }

                break;
            case R.id.gender_text:
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 2);
                }

                break;
            default:
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
                }

                break;
        }
    }
}
