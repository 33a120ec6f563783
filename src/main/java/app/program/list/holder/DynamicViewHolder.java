/*
 * Holds the view references of one feed row and handles clicks on the user area and the more
 * button itself. Other clicks go to separate listener classes, which reach fragment, item and
 * praiseText through the static accessors. item is null until DynamicAdapter first binds this
 * holder. bindImage loads a media thumbnail with corner labels and rounded corners. sendPraise
 * starts the praise request and passes its LiveData result to PraiseResultObserver, which updates
 * this holder's praise text and the item.
 */
package app.program.list.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.dynamic.model.DynamicItem;
import app.dynamic.model.StationMediaBean;
import app.feed.repo.FeedApi;
import app.chat.core.drawable.CornerLabelDrawable;
import app.widget.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;

import java.util.ArrayList;

public class DynamicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ViewGroup userLayout;
    public ImageView avatarImage;
    public ImageView genderImage;
    public TextView remarkNameText;
    public ImageView goddessBadge;
    public ImageView faceAuthBadge;
    public ImageView vipBadge;
    public ImageButton moreButton;
    public ViewGroup detailLayout;
    public TextView contentText;
    public TextView praiseText;
    public TextView remarkButton;
    public TextView createTimeText;
    public TextView cityText;
    public TextView distanceText;
    public ViewGroup multiImageLayout;
    public ImageView singleImage;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    /**
     * Replaced on every bind. onClick ignores clicks while it is still null.
     */
    public DynamicItem item;

    /**
     * Supplies the context for toasts and activities, the Glide request lifecycle, and the view
     * lifecycle used to observe praise results.
     */
    public Fragment fragment;

    public DynamicViewHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;

        userLayout = itemView.findViewById(R.id.layout_user);
        // These two listeners are attached once because onClick reads item at click time. They do
        // not need rebinding.
        userLayout.setOnClickListener(this);
        avatarImage = itemView.findViewById(R.id.image_avatar);
        genderImage = itemView.findViewById(R.id.image_gender);
        remarkNameText = itemView.findViewById(R.id.text_remark_name);
        goddessBadge = itemView.findViewById(R.id.image_goddess);
        faceAuthBadge = itemView.findViewById(R.id.image_face_auth);
        vipBadge = itemView.findViewById(R.id.image_vip);
        moreButton = itemView.findViewById(R.id.button_more);
        moreButton.setOnClickListener(this);

        detailLayout = itemView.findViewById(R.id.layout_detail);
        contentText = itemView.findViewById(R.id.text_content);
        praiseText = itemView.findViewById(R.id.text_praise);
        remarkButton = itemView.findViewById(R.id.button_remark);
        createTimeText = itemView.findViewById(R.id.text_create_time);
        cityText = itemView.findViewById(R.id.text_city);
        distanceText = itemView.findViewById(R.id.text_distance);
        multiImageLayout = itemView.findViewById(R.id.layout_image);
        singleImage = itemView.findViewById(R.id.image0);
        image1 = itemView.findViewById(R.id.image1);
        image2 = itemView.findViewById(R.id.image2);
        image3 = itemView.findViewById(R.id.image3);
    }

    @Override
    public void onClick(View v) {
        if (this.item == null)
            return;
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // Builds an anchored popup with a 77dp wide, 30dp high action and 20dp edge protection
            // on every side. Its single action passes the author id, captured when the popup
            // opens, to ReportUserListener.
            case R.id.button_more: {
                long userId = this.item.getUserId();
                // 更多操作弹窗
                Context context = fragment.getContext();
                int actionWidth = QMUIDisplayHelper.dp2px(fragment.getContext(), 77);
                int actionHeight = QMUIDisplayHelper.dp2px(fragment.getContext(), 30);
                QMUIQuickAction popup = new QMUIQuickAction(context, -2, actionHeight);
                popup.actionWidth(actionWidth).actionHeight(actionHeight).shadow(true);
                int padding = QMUIDisplayHelper.dp2px(fragment.getContext(), 20);
                popup.edgeProtection(padding, padding, padding, padding);
                popup.addAction(new QMUIQuickAction.Action().text("举报").onClick(new ReportUserListener(this, userId)));
                popup.show(v);
                break;
            }
            // When the item's gender equals the signed-in user's gender, a toast is shown and
            // nothing opens. Gender 2 gets the female-mode message and any other value the
            // no-male-remark message. Otherwise the author's DetailActivity opens.
            case R.id.layout_user: {
                if (this.item.getGender() == AppServices.getInstance().store.getGender()) {
                    if (this.item.getGender() == 2) {
                        ToastUtil.makeText(fragment.getContext(), R.string.now_is_female_mode_confirm).show();
                    } else {
                        ToastUtil.makeText(fragment.getContext(), R.string.no_male_remark).show();
                    }
                    break;
                }
                DetailActivity.start(fragment.getContext(), this.item.getUserId());
                break;
            }
        }
    }


    /**
     * Uses the thumbnail URL by default. Fire media viewed by someone other than its owner uses
     * the blur URL instead. Fire media gets a top-left label that depends on isFired, and
     * imageType 2 adds a centre label. MultiTransformation applies the list in order, so
     * RoundedCorners(20) comes last and also rounds the drawn labels. For example, an unfired fire
     * GIF seen by another user loads the blur URL with the fire and gif labels, then rounded
     * corners.
     */
    public final void bindImage(StationMediaBean media, ImageView imageView, boolean self) {
        String url = media.getThumImageUrl();
        ArrayList arrayList = new ArrayList<>();
        if (media.isFire()) {
            if (!self) {
                url = media.getBlurImageUrl();
            }
            if (media.isFired()) {
                arrayList.add(new CornerLabelDrawable(R.drawable.app_dynamic_unfire, CornerLabelDrawable.Position.TOP_LEFT));
            } else {
                arrayList.add(new CornerLabelDrawable(R.drawable.app_dynamic_fire, CornerLabelDrawable.Position.TOP_LEFT));
            }
        }
        if (media.getImageType() == 2) {
            // 动图
            arrayList.add(new CornerLabelDrawable(R.drawable.app_ic_gif_gray, CornerLabelDrawable.Position.CENTER));
        }
        arrayList.add(new RoundedCorners(20));
        MultiTransformation cover = new MultiTransformation<>(arrayList);
        Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_video_placeholder)
                .transform(cover).into(imageView);
    }

    /**
     * Static accessors used by the listener classes in this package.
     */
    public static Fragment getFragment(DynamicViewHolder holder) {
        return holder.fragment;
    }

    public static DynamicItem getItem(DynamicViewHolder holder) {
        return holder.item;
    }

    public static TextView getPraiseText(DynamicViewHolder holder) {
        return holder.praiseText;
    }

    /**
     * 动态点赞
     *
     * @param item 操作对象
     */
    public final void sendPraise(DynamicItem item) {
        // Calls FeedApi.unsubscribeRadio with the item id. Results are observed against the
        // fragment's view lifecycle, so this must run while the fragment view exists, because
        // getViewLifecycleOwner throws otherwise. Results arrive only while that view is active.
        FeedApi.unsubscribeRadio(item.getId()).observe(fragment.getViewLifecycleOwner(),
                new PraiseResultObserver(DynamicViewHolder.this, item));
    }

    /**
     * Static wrapper that PraiseClickListener uses to start a praise.
     */
    public static void praise(DynamicViewHolder holder, DynamicItem item) {
        holder.sendPraise(item);
    }
}
