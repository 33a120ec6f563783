/*
 * Binds paged DynamicItem feed entries into DynamicViewHolder rows: avatar, gender icon, name, one
 * badge, relative time, city, distance, up to three media thumbnails, content, praise state and
 * remark button. Each bind stores the item on the holder, and the holder's own click handling and
 * the listener classes read it later. Listeners for media, praise, remark and detail are created
 * again on every bind with that bind's values, so a recycled row never keeps stale ones.
 * DynamicDiffCallback treats rows with equal ids as the same item and compares their contents with
 * equals.
 */
package app.program.list.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.chat.session.AppServices;
import app.chat.util.DateUtils;
import app.chat.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.dynamic.model.DynamicItem;
import app.dynamic.model.StationMediaBean;
import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends PagedListAdapter<DynamicItem, DynamicViewHolder> {

    public static final DiffUtil.ItemCallback<DynamicItem> DIFF_CALLBACK = new DynamicDiffCallback();

    public Fragment fragment;

    /**
     * This fragment is handed to every holder, which uses it for Glide lifecycles, contexts and
     * observing praise results.
     */
    public DynamicAdapter(Fragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public DynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_station_dynamic_list, parent, false);
        DynamicViewHolder holder = new DynamicViewHolder(itemView, fragment);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position) {
        DynamicItem item = getItem(position);
        if (item == null)
            return;

        // Stored first so the holder's onClick and the listener classes see the item of the
        // current binding.
        holder.item = item;

        @DrawableRes
        int placeholderRes = item.getGender() == 2 ? R.drawable.default_avatar_woman : R.drawable.default_avatar_man;
        // DiskCacheStrategy.NONE keeps these avatar loads out of Glide's disk cache.
        Glide.with(holder.fragment)
                .load(item.getThumHeadImg())
                .placeholder(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.avatarImage);


        if (item.getGender() == 2) {
            holder.genderImage.setImageResource(R.drawable.ic_sex_girl);
        } else {
            holder.genderImage.setImageResource(R.drawable.ic_sex_boy);
        }
        // The name falls back from the remark name to the nickname. When both are empty the text
        // is cleared, so a recycled row does not keep the previous name.
        String name = item.getRemarkName();
        if (TextUtils.isEmpty(name)) {
            name = item.getNickName();
        }
        if (TextUtils.isEmpty(name)) {
            holder.remarkNameText.setText("");
        } else {
            holder.remarkNameText.setText(name);
        }
        // Only one badge shows, with priority goddess, then face auth, then VIP. For example, an
        // item that is both goddess and VIP shows only the goddess badge. Every branch sets all
        // three visibilities because holders are recycled.
        if (item.isGoddess()) {
            holder.faceAuthBadge.setVisibility(View.GONE);
            holder.goddessBadge.setVisibility(View.VISIBLE);
            holder.vipBadge.setVisibility(View.GONE);
        } else if (item.isFaceAuth()) {
            holder.faceAuthBadge.setVisibility(View.VISIBLE);
            holder.goddessBadge.setVisibility(View.GONE);
            holder.vipBadge.setVisibility(View.GONE);
        } else if (item.isVip()) {
            holder.faceAuthBadge.setVisibility(View.GONE);
            holder.goddessBadge.setVisibility(View.GONE);
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.faceAuthBadge.setVisibility(View.GONE);
            holder.goddessBadge.setVisibility(View.GONE);
            holder.vipBadge.setVisibility(View.GONE);
        }
        // Age buckets in minutes: under 30 shows a fixed label, 30 to 59 the minute count, and
        // under 1440 whole hours (150 gives 2). From 1440 up, hours above 72 show the formatted
        // create time, and otherwise days are shown. For example, 4320 minutes gives 72 hours,
        // which is not above 72, so it shows 3 days.
        int minutes = item.getCreateMinutes();
        if (minutes < 30) {
            holder.createTimeText.setText("\u521a\u521a");
        } else if (minutes < 60) {
            holder.createTimeText.setText("" + minutes + "");
        } else if (minutes < 24 * 60) {
            holder.createTimeText.setText("" + minutes / 60 + "");
        } else {
            int hour = minutes / 60;
            int day = hour / 24;
            // 72小时 = 3天
            if (hour > 72) {
                holder.createTimeText.setText(DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", ""));
            } else {
                holder.createTimeText.setText("" + day + "");
            }
        }
        // The city is looked up by id. An empty result clears the field.
        String cityName = ToastUtils.getCityName(item.getCityId());
        if (TextUtils.isEmpty(cityName)) {
            holder.cityText.setText("");
        } else {
            holder.cityText.setText("" + cityName);
        }

        // 大于1公里，则显示公里
        if (item.getDistance() == -1) {
            holder.distanceText.setText("");
        } else if (item.getDistance() == -2) {
            holder.distanceText.setText("");
        } else {
            // Values under 1000 are shown as they are. Larger ones are shown divided by 1000.
            if (item.getDistance() < 1000) {
                holder.distanceText.setText("" +
                        item
                                .getDistance() + "");
            } else {
                holder.distanceText.setText("" +
                        item
                                .getDistance() / 1000 + "");
            }
        }

        List<StationMediaBean> mediaList = item.getDynamicImageVos();
        int dymId = item.getId();
        // self is true when the author's id equals the signed-in user's id. bindImage uses it to
        // choose between thumbnail and blurred URLs, and the media browser receives it too.
        boolean self = false;
        if (item.getUserId() == AppServices.getInstance().store.getId()) {
            self = true;
        }
        // One media item uses singleImage. Two fill the grid with image3 hidden. Three or more
        // show only the first three in the grid.
        if (mediaList != null && mediaList.size() != 0) {
            if (mediaList.size() == 1) {
                holder.multiImageLayout.setVisibility(View.GONE);
                holder.singleImage.setVisibility(View.VISIBLE);
                holder.bindImage(mediaList.get(0), holder.singleImage, self);
            } else if (mediaList.size() == 2) {
                holder.singleImage.setVisibility(View.GONE);
                holder.multiImageLayout.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.GONE);
                holder.bindImage(mediaList.get(0), holder.image1, self);
                holder.bindImage(mediaList.get(1), holder.image2, self);
            } else {
                holder.singleImage.setVisibility(View.GONE);
                holder.multiImageLayout.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                holder.bindImage(mediaList.get(0), holder.image1, self);
                holder.bindImage(mediaList.get(1), holder.image2, self);
                holder.bindImage(mediaList.get(2), holder.image3, self);
            }
            // The full list is copied once and shared by all four listeners, so the browser can
            // page past the three grid thumbnails. singleImage and image1 open at index 0, image2
            // at 1 and image3 at 2.
            ArrayList<StationMediaBean> arrayList = new ArrayList<StationMediaBean>(mediaList.size());
            arrayList.addAll(mediaList);
            holder.singleImage.setOnClickListener(new MediaOpenListener(holder,self,dymId,arrayList));
            holder.image1.setOnClickListener(new MediaOpenAltListener(holder,self,dymId,arrayList));
            holder.image2.setOnClickListener(new MediaOpenSecondListener(holder,self,dymId,arrayList));
            holder.image3.setOnClickListener(new MediaOpenThirdListener(holder,self,dymId,arrayList));
        } else {
            holder.singleImage.setVisibility(View.GONE);
            holder.multiImageLayout.setVisibility(View.GONE);
        }

        holder.contentText.setText(item.getContent());
        holder.praiseText.setText("" + item.getPraiseCount());
        // An already praised item shows the red icon, and its click only shows a tip. Otherwise
        // the click sends a praise through PraiseClickListener.
        if (item.isOwnPraiseCount()) {
            holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_radio_agree_red, 0, 0, 0);
            holder.praiseText.setOnClickListener(new InfoTipClickListener(holder));
        } else {
            holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_radio_disagree, 0, 0, 0);
            holder.praiseText.setOnClickListener(new PraiseClickListener(holder,item));
        }
        // A remarked item shows the status text and its click does nothing. Otherwise the button
        // opens the detail screen.
        if (item.isRemarked()) {
            holder.remarkButton.setText(R.string.feet_remark_status);
            holder.remarkButton.setOnClickListener(null);
        } else {
            holder.remarkButton.setText(R.string.feet_remark_text);
            holder.remarkButton.setOnClickListener(new RemarkClickListener(holder));
        }

        holder.detailLayout.setOnClickListener(new DetailClickListener(holder));
    }

}
