/*
 * Holds the views of one user row in a RecyclerView, looked up once in the constructor, and
 * forwards row taps to an item-click listener. The inner FollowListener turns a follow check-box
 * toggle into a favorite request. It detaches itself from the button before sending, and
 * FollowResultObserver reattaches it when the reply comes. While a request is pending, or while a
 * failure resets the box, no second request is sent. The reply is observed with the listener's
 * fragment as lifecycle owner.
 */
package app.album.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.social.request.FavoriteReq;
import app.user.list.UserService2;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.milavia.coverface.R;

import java.lang.ref.WeakReference;

public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * When this is null, taps on the row are ignored.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public QMUIRadiusImageView avatar;
    public TextView nameText;
    public TextView ageText;
    public ImageView genderIcon;
    public ImageView vipIcon;
    public ImageView goddessIcon;
    public TextView distanceText;
    public TextView cityText;
    public TextView timeText;
    public TextView praiseText;
    public TextView contentText;
    public Placeholder placeholder;
    public ViewGroup imagesLayout;
    public TextView remarkText;
    public ViewGroup praiseLayout;
    public TextView followText;
    public CheckBox followCheck;
    /**
     * The constructor only stores this weak reference.
     */
    public WeakReference<Fragment> fragmentRef;

    public UserViewHolder(@NonNull View view, WeakReference<Fragment> ref) {
        super(view);

        fragmentRef = ref;
        avatar = view.findViewById(R.id.user_avatar);
        nameText = view.findViewById(R.id.user_nick_text);
        ageText = view.findViewById(R.id.user_age_text);
        genderIcon = view.findViewById(R.id.gender_icon);
        vipIcon = view.findViewById(R.id.vip_icon);
        goddessIcon = view.findViewById(R.id.goddess_icon);
        distanceText = view.findViewById(R.id.distance_text);
        cityText = view.findViewById(R.id.city_name_text);
        timeText = view.findViewById(R.id.dyn_time_text);
        praiseText = view.findViewById(R.id.dyn_praise_text);
        contentText = view.findViewById(R.id.dyn_content_text);
        placeholder = view.findViewById(R.id.holder_image_list);
        imagesLayout = view.findViewById(R.id.images_list);
        remarkText = view.findViewById(R.id.user_remark_text);
        praiseLayout = view.findViewById(R.id.praise_layout);
        followText = view.findViewById(R.id.follow_text);
        followCheck = view.findViewById(R.id.followed_image);

        // The whole row view is the click target.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Skips taps that isFastClick reports as rapid repeats. It passes a null parent and an id
        // of 0, so only the view and the adapter position carry data. getAdapterPosition can
        // return RecyclerView.NO_POSITION while the adapter is updating.
        if (itemClickListener != null && !ToastUtils.isFastClick()) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(),0);
        }
    }

    /**
     * Being a non-static inner class, each listener keeps a reference to its holder.
     */
    class FollowListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Serves as the LiveData lifecycle owner and as the context for the result toasts.
         */
        public Fragment fragment;
        public long otherUserId;

        public FollowListener(Fragment fragment, long otherUserId) {
            this.fragment = fragment;
            this.otherUserId = otherUserId;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Detaches first so that flips made by the observer, or fast repeat taps, do not start
            // another request before the reply.
            buttonView.setOnCheckedChangeListener(null);
            long userId = this.otherUserId;
            UserService2 userService2 = ApiClient.getInstance().create(UserService2.class);
            String token = AppServices.getInstance().store.getAqsToken();
            FavoriteReq favoriteReq = new FavoriteReq();
            // isChecked is the new state: true asks to follow, false asks to unfollow.
            favoriteReq.setFavorite(isChecked);
            favoriteReq.setOtherUserId(userId);

            // The observer receives isChecked and the button, so on failure it knows which state
            // to restore.
            userService2.favoriteUser(token,favoriteReq).observe(fragment, new FollowResultObserver(this,isChecked, buttonView));
        }
    }
}
