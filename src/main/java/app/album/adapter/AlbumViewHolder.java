/*
 * Shows one album thumbnail and turns its state into a chain of Glide transformations. The chain
 * starts with center crop, then adds state-dependent background, border, corner label and text
 * layers, then an optional play icon, owner badge and play-time text, and ends with rounded
 * corners. The red, fire and fired flags pick the layer set, and fileType 2 adds the video icon.
 * The chain is applied to the thumbnail URL, and taps on the image go to the adapter's item click
 * listener with the current adapter position.
 */
package app.album.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.core.drawable.BackgroundLayer;
import app.chat.core.drawable.CornerLabelDrawable;
import app.chat.core.drawable.IconBadge;
import app.chat.core.drawable.SpacerLayer;
import app.chat.core.drawable.StrokeBorder;
import app.chat.core.drawable.TextLabelDrawable;
import app.model.AlbumBean;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import app.text.StringHelpers;

import com.milavia.coverface.R;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 相册媒体文件，利用图像处理链处理相册消息中的各种状态
 *  -- 外框 -- 标签 -- 文本
 */
public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Shared listener set by the adapter; while it is null, taps do nothing.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    public Fragment fragment;
    public ImageView imageView;

    public AlbumViewHolder(@NonNull Fragment fragment, @NonNull View view){
        super(view);
        this.fragment = fragment;
        // The view passed in must itself be an ImageView or the cast throws, and clicks are
        // registered on that same view.
        this.imageView = (ImageView) view;
        view.setOnClickListener(this);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null != itemClickListener) {
            // No AdapterView exists here, so parent is null and id is 0; getAdapterPosition() can
            // be RecyclerView.NO_POSITION (-1), which the listener has to handle.
            itemClickListener.onItemClick(null, v, this.getAdapterPosition(), 0);
        }
    }

    public void bind(AlbumBean model, int playTime) {
        if (null == this.imageView) {
            return;
        }
        // Glide applies a MultiTransformation in list order, so CenterCrop sizes the bitmap before
        // any layer draws on it, and RoundedCorners, added last, clips every layer.
        ArrayList list = new ArrayList<>();
        list.add(new CenterCrop());

        // Label text is 10sp and the border is 2dp, both converted to pixels with the fragment's
        // context.
        int imageSize = QMUIDisplayHelper.sp2px(fragment.getContext(), 10);
        int borderWidth = QMUIDisplayHelper.dp2px(fragment.getContext(), 2);

        // 边框颜色
        int reasonColor = 0xffff0000;
        int fireColor = 0xffff0000;
        // Red takes precedence over fire: a red item that is also fire goes through this branch,
        // never the plain fire branch below.
        if (model.isRed()) {
            // 红包图片
            if (model.isFire()) {
                // Burned items get a grey border (0xFFCDCDCD), a grey corner icon and white text
                // instead of the red styling.
                if (model.isFired()) {
                    // 阅后即焚：已焚
                    list.add(new BackgroundLayer());
                    list.add(new StrokeBorder(20, borderWidth, 0xFFCDCDCD));
                    list.add(new CornerLabelDrawable(R.drawable.red_topleft_fire_gary, CornerLabelDrawable.Position.TOP_LEFT));
                    list.add(new TextLabelDrawable("", 0xFFFFFFFF, imageSize, TextLabelDrawable.Align.ALIGN_TYPE_BOTTON));
                } else {
                    // 阅后即焚：未焚
                    list.add(new BackgroundLayer());
                    list.add(new StrokeBorder(20, borderWidth, reasonColor));
                    list.add(new CornerLabelDrawable(R.drawable.red_topleft, CornerLabelDrawable.Position.TOP_LEFT));
                    if (model.getFileType() == 2){
                        list.add(new TextLabelDrawable("", 0xffff0000, imageSize, TextLabelDrawable.Align.ALIGN_TYPE_BOTTON));
                    }else{
                        list.add(new TextLabelDrawable("", 0xffff0000, imageSize, TextLabelDrawable.Align.ALIGN_TYPE_BOTTON));
                    }
                }
            } else {
                // Paid red items skip the background layer, so only unpaid ones get it; both get
                // the red border and the corner label.
                if(!model.isPayRed()){
                    list.add(new BackgroundLayer());
                }
                // 一般红包图片
                list.add(new StrokeBorder(20, borderWidth, reasonColor));
                list.add(new CornerLabelDrawable(R.drawable.red_topleft, CornerLabelDrawable.Position.TOP_LEFT));
                if (model.getFileType() == 2) {
                    list.add(new TextLabelDrawable("", 0xffff0000, imageSize, TextLabelDrawable.Align.ALIGN_TYPE_BOTTON));
                }else{
                    list.add(new TextLabelDrawable("", 0xffff0000, imageSize, TextLabelDrawable.Align.ALIGN_TYPE_BOTTON));
                }
            }
        } else if (model.isFire()){
            // 非红包图片的阅后即焚
            if (model.isFired()) {
                // 阅后即焚：已焚
                list.add(new BackgroundLayer());
                list.add(new StrokeBorder(20, borderWidth, 0xFFCDCDCD));
                list.add(new CornerLabelDrawable(R.drawable.red_topleft_fire_gary, CornerLabelDrawable.Position.TOP_LEFT));
                list.add(new TextLabelDrawable("", 0xFFFFFFFF, imageSize, TextLabelDrawable.Align.ALIGN_TYPE_BOTTON));
            } else {
                // 阅后即焚：未焚
                list.add(new BackgroundLayer());
                list.add(new StrokeBorder(20, borderWidth, fireColor));
                list.add(new CornerLabelDrawable(R.drawable.direct_topleft_fire, CornerLabelDrawable.Position.TOP_LEFT));
                if (model.getFileType() == 2) {
                    list.add(new TextLabelDrawable("阅后即焚视频", 0xffff0000, imageSize, TextLabelDrawable.Align.ALIGN_TYPE_BOTTON));
                }else{
                    list.add(new TextLabelDrawable("阅后即焚照片", 0xffff0000, imageSize, TextLabelDrawable.Align.ALIGN_TYPE_BOTTON));
                }
            }
        }

        // 视频显示播放图标
        if (model.getFileType() == 2) {
            // This check runs for every branch, including plain items that got no state layers.
            // For example, an unpaid red video ends up with CenterCrop, background, border, corner
            // label, text, this centered play icon and rounded corners.
            list.add(new CornerLabelDrawable(R.drawable.play, CornerLabelDrawable.Position.CENTER));
        }

        if (model.isMarkOwner()) {
            // 用于标识 相册主人
            int iconSize = QMUIDisplayHelper.sp2px(fragment.getContext(), 12);
            // The owner badge icon is sized at 12sp and is applied after the play icon.
            list.add(new IconBadge(R.drawable.emg_u1f510, "", 0xffffffff, iconSize));
        }

        // 非零时显示播放时间
        if (playTime > 0) {
            // 文字提示占位
            list.add(new SpacerLayer());
            // 附加播放时间
            int textSize = QMUIDisplayHelper.sp2px(fragment.getContext(), 18);
            // playTime is drawn as 18sp centered text after a spacer layer; AlbumListAdapter
            // passes 0, so its cells skip this part.
            list.add(new TextLabelDrawable(StringHelpers.concatStringInt("", playTime), 0xffffffff, textSize, TextLabelDrawable.Align.ALIGN_TYPE_CENTER));
        }
        // 圆角
        list.add(new RoundedCorners(20));
        // 组合变换
        MultiTransformation chain = new MultiTransformation<>(list);

        // 加载缩略图
        String uri = model.getThumImageUrl();
        // Glide.with(fragment) ties the load to the fragment's lifecycle. ic_avatar_def shows
        // until the image arrives, and nothing is written to the disk cache, so a thumbnail is
        // fetched again once it leaves the memory cache.
        RequestBuilder operation = Glide.with(fragment).load(uri);

        // 加入占位图，缓存策略与变换
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) operation.placeholder(R.drawable.ic_avatar_def)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .transform(chain)).into(imageView);
    }
}
