/*
 * Fills one programme list row. bind takes the name, badges, age and city from the User held in
 * AppServices.getInstance().store, not from the comment. It takes the type, text, praise, enroll
 * count, remaining time and first image from the ProgrammeComment. The programme type id drives
 * both the label switch in bind and getProgrammeIcon. Six child views share one click handler,
 * which turns the tapped view into a numeric id for the listener.
 */
package app.chat.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ApiClient;
import app.model.ProgrammeComment;
import app.model.User;
import app.chat.session.AppServices;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;
import app.chat.util.ToastUtils;

import com.milavia.coverface.R;

/**
 * @brief 开课项目列表信息
 */
public class ProgrammeViewHolder extends BaseHolder implements View.OnClickListener {
    public ImageView avatarIcon;
    public ImageView coverImage;
    public ImageView programmeIcon;
    public ImageView videoIcon;
    public ImageView statusIcon;

    public ImageView goddessIcon;
    public ImageView faceAuthIcon;
    public TextView typeText;
    public TextView imageCountText;
    public TextView nickNameText;
    public TextView ageText;
    public TextView cityText;
    public TextView contentText;
    public TextView praiseText;
    public TextView enrollText;

    public TextView durationText;
    public LinearLayout infoLayout;
    /**
     * This optional receiver gets every click with a null parent. Its id argument carries a click
     * code that onClick picks from the tapped view.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public ProgrammeViewHolder(View itemView) {
        super(itemView);
        TextView extraText = itemView.findViewById(R.id.extra_text);
        avatarIcon = itemView.findViewById(R.id.avatar_view);
        infoLayout = itemView.findViewById(R.id.info_layout);

        coverImage = itemView.findViewById(R.id.cover_view);
        videoIcon = itemView.findViewById(R.id.video_view);
        statusIcon = itemView.findViewById(R.id.status_view);
        programmeIcon = itemView.findViewById(R.id.programme_view);
        typeText = itemView.findViewById(R.id.type_text);
        imageCountText = itemView.findViewById(R.id.image_count_text);

        nickNameText = itemView.findViewById(R.id.nick_name_text);
        goddessIcon = itemView.findViewById(R.id.goddess_icon);
        faceAuthIcon = itemView.findViewById(R.id.auth_icon);
        ageText = itemView.findViewById(R.id.age_text);
        cityText = itemView.findViewById(R.id.city_name_text);

        contentText = itemView.findViewById(R.id.content_text);

        praiseText = itemView.findViewById(R.id.praise_text);
        enrollText = itemView.findViewById(R.id.enroll_text);
        durationText = itemView.findViewById(R.id.duration_text);

        // Each of these views routes to onClick, which separates them by view id. The info layout
        // and the row view both fall into the default branch.
        avatarIcon.setOnClickListener(this);
        enrollText.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        praiseText.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, ProgrammeComment comment) {
        // If no user is stored this stays 0, and 0 is then passed on as the cover placeholder
        // resource.
        int genderDefault = 0;
        User user = AppServices.getInstance().store;
        if(user != null) {
            nickNameText.setText(user.getNickName());

            // 女神和达人、真人认证有优先级
            if(user.isGoddess()) {
                faceAuthIcon.setVisibility(View.GONE);
            } else {
                faceAuthIcon.setVisibility(user.isFaceAuth() ? View.VISIBLE : View.GONE);
            }

            goddessIcon.setVisibility(user.isGoddess() ? View.VISIBLE : View.GONE);

            // Gender 1 picks the male avatar and label; any other value falls to the female ones.
            genderDefault = user.getGender() == 1 ? R.drawable.avatar_male_default : R.drawable.avatar_female_default;
            String gender = user.getGender() == 1 ? ApiClient.getString(R.string.male) : ApiClient.getString(R.string.female);
            // The age text is built with no separators: the gender label, then the
            // ToastUtils.getAge result for the birthday, then the age unit string.
            ageText.setText(new StringBuilder(gender)
                    .append(ToastUtils.getAge(user.getBirthday()))
                    .append(ApiClient.getString(R.string.age_unit))
                    .toString());

            // A city id of -1 keeps the fallback R.string.text_city_niming text; any other id is
            // resolved through ToastUtils.getCityName.
            String cityName = ApiClient.getString(R.string.text_city_niming);
            if(user.getCityId() != -1) {
                cityName = ToastUtils.getCityName(user.getCityId());
            }

            cityText.setText(cityName);
        }

        String typeLabel = "";
        // Ids 1 to 8 each map to a label; any other id leaves the label empty. getProgrammeIcon
        // uses the same ids, so the two switches must change together.
        switch (comment.programmeId) {
            case 1:
                typeLabel = ApiClient.getString(R.string.programme_baoyan);
                break;
            case 2:
                typeLabel = ApiClient.getString(R.string.programme_wucai);
                break;
            case 3:
                typeLabel = ApiClient.getString(R.string.programme_zhixu);
                break;
            case 4:
                typeLabel = ApiClient.getString(R.string.programme_yaoqi);
                break;
            case 5:
                typeLabel = ApiClient.getString(R.string.programme_laizhuzi);
                break;
            case 6:
                typeLabel = ApiClient.getString(R.string.programme_tiaoyi);
                break;
            case 7:
                typeLabel = ApiClient.getString(R.string.programme_yueshu);
                break;
            case 8:
                typeLabel = ApiClient.getString(R.string.programme_haopingyu);
                break;
        }

        typeText.setText(typeLabel);
        contentText.setText(comment.content);
        praiseText.setText(String.valueOf(comment.praiseCount));
        // An ownPraiseCount of exactly 1 picks the filled praise icon; any other value shows the
        // outline icon.
        final int iconId = comment.ownPraiseCount == 1 ? R.drawable.praise_fill_font : R.drawable.praise_font;
        Drawable drawable = context.getResources().getDrawable(iconId);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size before it goes to the left of the count.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseText.setCompoundDrawables(drawable, null, null, null);

        // programme_enroll_num is a format string that receives enrollCount through String.format.
        enrollText.setText(String.format(ApiClient.getString(R.string.programme_enroll_num), comment.enrollCount));

        // Positive remaining minutes are formatted by DateUtils.formatMinutes and prefixed with
        // the duration label; zero or less shows the archived text.
        if(comment.remainderMinutes > 0) {
            // This local shadows the field of the same name, which is why the next line writes
            // this.durationText.
            final String durationText = DateUtils.formatMinutes(comment.remainderMinutes);
            this.durationText.setText(ApiClient.getString(R.string.duration_label) + durationText);
        } else {
            this.durationText.setText(R.string.text_ava_archived);
        }

        ImageLoader.getInstance().loadResourceImage(context, programmeIcon, getProgrammeIcon(comment));
        // Only the first image drives the cover, the video marker and the status marker. The count
        // badge shows the list size, so three images show "3".
        if(comment.programImageVos != null && comment.programImageVos.size() > 0) {
            imageCountText.setVisibility(View.VISIBLE);
            imageCountText.setText(String.valueOf(comment.programImageVos.size()));
            ImageLoader.getInstance().loadImageWithSizes(context, coverImage, comment.programImageVos.get(0).oriImageUrl,
                    genderDefault, R.drawable.error_cover_font);
            // imageType 2 shows the video marker, and imageStatus 1 shows the status marker.
            videoIcon.setVisibility(comment.programImageVos.get(0).imageType == 2 ? View.VISIBLE : View.GONE);
            statusIcon.setVisibility(comment.programImageVos.get(0).imageStatus == 1 ? View.VISIBLE : View.GONE);
        } else {
            imageCountText.setVisibility(View.GONE);
            // With a null or empty image list, the cover gets the gender placeholder and the error
            // drawable. The count and both markers are hidden so a recycled row keeps none of
            // them.
            ImageLoader.getInstance().loadResourceImageAt(context, coverImage, genderDefault, R.drawable.error_cover_font);
            videoIcon.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * This returns the type drawable for ids 1 to 8, and 0 for any other id, which is handed to
     * loadResourceImage as is.
     */
    private int getProgrammeIcon(ProgrammeComment comment) {
        switch (comment.programmeId) {
            case 1:
                return R.drawable.programme_baoyan;
            case 2:
                return R.drawable.programme_wucai;
            case 3:
                return R.drawable.programme_zhixu;
            case 4:
                return R.drawable.programme_yaoqi;
            case 5:
                return R.drawable.programme_laizhuzi;
            case 6:
                return R.drawable.programme_tiaoyi;
            case 7:
                return R.drawable.programme_yueshu;
            case 8:
                return R.drawable.programme_haopingyu;
            default:
                return 0;
        }
    }

    @Override
    public void onClick(View view) {
        // The click codes are 1 for the avatar, 2 for the enroll text, 3 for the cover, 4 for the
        // praise text, and 0 for the info layout or the row.
        switch (view.getId()) {
            case R.id.enroll_text:
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 2);
                }

                break;
            case R.id.avatar_view:
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 1);
                }

                break;
            case R.id.cover_view:
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 3);
                }

                break;
            case R.id.praise_text:
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 4);
                }

                break;
            default:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
                }

                break;
        }
    }
}
