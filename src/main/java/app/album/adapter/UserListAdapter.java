/*
 * Paged RecyclerView adapter for a list of users. Its rows show avatar, badges, city, age,
 * profession, distance, online status, album status and a follow checkbox. PagedListAdapter and
 * UserDiffCallback turn each submitted page into row changes. The fragment is held only through a
 * WeakReference, which is shared with each UserViewHolder and with UserItemClickListener. All view
 * state is set on every bind, because holders are recycled.
 */
package app.album.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.util.StatusConstants.UPLOAD_status;
import app.chat.util.ToastUtils;
import app.social.request.UserBaseBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.milavia.coverface.R;

import java.lang.ref.WeakReference;
import androidx.paging.PagedListAdapter;

public class UserListAdapter extends PagedListAdapter {
    
    /**
     * A single listener instance is shared by every holder created in onCreateViewHolder.
     */
    public AdapterView.OnItemClickListener itemClickListener = new UserItemClickListener(this);

    public static final DiffUtil.ItemCallback<UserBaseBean> DIFF_CALLBACK = new UserDiffCallback();

    /**
     * Weak reference, so the adapter does not keep the fragment reachable; each use must check it
     * for null.
     */
    public WeakReference<Fragment> activityRef;


    public UserListAdapter(WeakReference<Fragment> ref) {
        // Passing the diff callback lets PagedListAdapter compare the old and new lists when a new
        // page list is submitted.
        super(DIFF_CALLBACK);
        this.activityRef = ref;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserViewHolder vh = (UserViewHolder) holder;
        // getItem can be null for a position whose page is not loaded yet; nothing is bound then.
        UserBaseBean person = (UserBaseBean) getItem(position);
        if (person != null) {
            Fragment f = vh.fragmentRef.get();
            // The avatar placeholder depends on gender: 2 picks one drawable resource and any
            // other value picks another.
            int placeholder = person.getGender() == 2 ? 2131623965 : 2131623984;
            // The avatar loads only while the holder's fragment is alive, since Glide.with needs
            // it.
            if (f != null) {
                RequestBuilder request = (RequestBuilder) Glide.with(f).load(person.getThumHeadImg()).placeholder(placeholder);
                request.into(vh.avatar);
            }
            new StringBuilder().append("viewholder bind person: nikename:").append(person.getNickName()).toString();
            // The row view is tagged with the user id as a Long.
            vh.itemView.setTag(new Long(person.getId()));
            // The album count text is shown only for a positive count, e.g. 3 shows "3"; zero
            // hides it.
            if (person.getAlbumCount() > 0) {
                vh.nameText.setVisibility(View.VISIBLE);
                vh.nameText.setText(new StringBuilder().append("").append(person.getAlbumCount()).toString());
            } else {
                vh.nameText.setVisibility(View.GONE);
            }

            int color;
            Drawable drawable;
            vh.ageText.setText(person.getNickName());
            // All three icons are hidden first so a recycled row keeps no old badge. Goddess users
            // show vipIcon, otherwise face-auth users show genderIcon, and VIP users also show
            // goddessIcon.
            vh.vipIcon.setVisibility(View.GONE);
            vh.genderIcon.setVisibility(View.GONE);
            vh.goddessIcon.setVisibility(View.GONE);
            if (person.isGoddess()) {
                vh.vipIcon.setVisibility(View.VISIBLE);
            } else if (person.isFaceAuth()) {
                vh.genderIcon.setVisibility(View.VISIBLE);
            }
            if (person.isVip()) {
                vh.goddessIcon.setVisibility(View.VISIBLE);
            }
            vh.distanceText.setText(ToastUtils.formatCity(person.getCityId()));
            vh.cityText.setText(new StringBuilder().append(ToastUtils.format(person.getBirthday())).append("").append(ToastUtils.formatExtra(person.getBirthday())).toString());
            vh.timeText.setText(ToastUtils.formatProfession(person.getProfessionType()));
            vh.praiseText.setText(ToastUtils.format((long) person.getDistance()));
            int onLineCode = person.getOnline();
            int timeHour = person.getOfflineHours();

            // A positive online code means orange styling with the online text. A negative code
            // means gray styling with the hidden text. Zero means gray styling with a text based
            // on offline hours.
            if (onLineCode > 0) {
                color = vh.contentText.getResources().getColor(R.color.appraise_text_orange);
                drawable = vh.contentText.getResources().getDrawable(R.drawable.icon_circle_orange);
                // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.contentText.setBackgroundResource(R.drawable.bg_status_orange);
                vh.contentText.setCompoundDrawables(drawable, null, null, null);
                vh.contentText.setTextColor(color);
                vh.contentText.setText(R.string.online);
            } else if (onLineCode < 0) {
                color = vh.contentText.getResources().getColor(R.color.appraise_text_gray);
                drawable = vh.contentText.getResources().getDrawable(R.drawable.icon_circle_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.contentText.setBackgroundResource(R.drawable.bg_status_gray);
                vh.contentText.setCompoundDrawables(drawable, null, null, null);
                vh.contentText.setTextColor(color);
                vh.contentText.setText(R.string.hidden);
            } else {
                color = vh.contentText.getResources().getColor(R.color.appraise_text_gray);
                drawable = vh.contentText.getResources().getDrawable(R.drawable.icon_circle_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.contentText.setBackgroundResource(R.drawable.bg_status_gray);
                vh.contentText.setCompoundDrawables(drawable, null, null, null);
                vh.contentText.setTextColor(color);
                // Offline hours map to text: 0 shows "刚刚", 1 to 23 show the hour count, and 24 to
                // 167 show whole days, e.g. 50 / 24 = 2.
                if (timeHour == 0) {
                    vh.contentText.setText("刚刚");
                } else if (timeHour < 24) {
                    vh.contentText.setText(new StringBuilder().append("").append(timeHour).append("").toString());
                } else if (timeHour < 168) {
                    vh.contentText.setText(new StringBuilder().append("").append(timeHour / 24).append("").toString());
                } else if (timeHour > 720) {
                    vh.contentText.setText("");
                } else {
                    vh.contentText.setText("");
                }
            }

            // The status byte is matched against each UPLOAD_status code; a byte with no match
            // leaves ALBUM_STATUS_NONE.
            byte albumStatus = person.getAlbumStatus();
            UPLOAD_status currState = UPLOAD_status.ALBUM_STATUS_NONE;
            for(UPLOAD_status state : UPLOAD_status.values()){
                if(state.code == albumStatus){
                    currState = state;
                    break;
                }
            }
            // the status is matched by its position in the enum
            switch (currState.ordinal()) {
                // Ordinals 3 and 5 show the image-upload placeholder and the images layout, and
                // hide the praise layout.
                case 3:
                case 5:
                    vh.placeholder.setContentId(R.id.placeholder_image_upload);
                    vh.imagesLayout.setVisibility(View.VISIBLE);
                    vh.praiseLayout.setVisibility(View.GONE);
                    vh.followText.setText(2131886620);
                    break;
                // Ordinals 2 and 4 both show the camera placeholder with the praise layout and
                // differ only in the follow text resource.
                case 2:
                    vh.placeholder.setContentId(R.id.placeholder_camera);
                    vh.imagesLayout.setVisibility(View.GONE);
                    vh.praiseLayout.setVisibility(View.VISIBLE);
                    vh.followText.setText(2131886623);
                    break;
                case 4:
                    vh.placeholder.setContentId(R.id.placeholder_camera);
                    vh.imagesLayout.setVisibility(View.GONE);
                    vh.praiseLayout.setVisibility(View.VISIBLE);
                    vh.followText.setText(2131886622);
                    break;
                // Ordinal 6 shows the image layout plus the camera-auth remark and its icon.
                case 6:
                    vh.placeholder.setContentId(R.id.placeholder_image_upload);
                    vh.imagesLayout.setVisibility(View.VISIBLE);
                    vh.praiseLayout.setVisibility(View.GONE);
                    vh.remarkText.setText(R.string.text_camera_auth_remark);
                    vh.remarkText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_camera_auth, 0, 0, 0);
                    break;
                // Any other ordinal hides both layouts.
                default:
                    vh.praiseLayout.setVisibility(View.GONE);
                    vh.imagesLayout.setVisibility(View.GONE);
            }
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // does not fire a follow action.
            vh.followCheck.setOnCheckedChangeListener(null);
            if (person.isFavorite()) {
                vh.followCheck.setChecked(true);
            } else {
                vh.followCheck.setChecked(false);
            }
            // A new FollowListener is bound to this person's id; f may be null here if the
            // fragment is gone.
            vh.followCheck.setOnCheckedChangeListener(vh.new FollowListener(f, person.getId()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_square, parent, false);
        // The holder gets the same weak fragment reference used for avatar loading.
        UserViewHolder vh = new UserViewHolder(view, activityRef);
        vh.itemClickListener = itemClickListener;
        return vh;
    }

    // gives the click listener access to the protected getItem
    public static Object getItemAt(UserListAdapter adapter, int position) {
        return adapter.getItem(position);
    }
}
