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
import app.resources.util.DimensionHelpers;
import app.text.StringHelpers;

import com.milavia.coverface.R;

import java.util.ArrayList;

/**
 * 相册媒体文件，利用图像处理链处理相册消息中的各种状态
 *  -- 外框 -- 标签 -- 文本
 */
public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public AdapterView.OnItemClickListener itemClickListener;
    public b.n.a.x fragment;
    public ImageView imageView;

    public AlbumViewHolder(@NonNull b.n.a.x fragment, @NonNull View view){
        super(view);
        this.fragment = fragment;
        this.imageView = (ImageView) view;
        view.setOnClickListener(this);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(null, v, this.getAdapterPosition(), 0);
        }
    }

    public void bind(AlbumBean model, int playTime) {
        if (null == this.imageView) {
            return;
        }
        ArrayList list = new ArrayList<>();
        list.add(new c.e.a.d.d.a.g_2());

        int imageSize = DimensionHelpers.spToPx(fragment.getContext(), 10);
        int borderWidth = DimensionHelpers.dpToPx(fragment.getContext(), 2);

        // 边框颜色
        int reasonColor = 0xffff0000;
        int fireColor = 0xffff0000;
        if (model.isRed()) {
            // 红包图片
            if (model.isFire()) {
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
            list.add(new CornerLabelDrawable(R.drawable.play, CornerLabelDrawable.Position.CENTER));
        }

        if (model.isMarkOwner()) {
            // 用于标识 相册主人
            int iconSize = DimensionHelpers.spToPx(fragment.getContext(), 12);
            list.add(new IconBadge(R.drawable.emg_u1f510, "", 0xffffffff, iconSize));
        }

        // 非零时显示播放时间
        if (playTime > 0) {
            // 文字提示占位
            list.add(new SpacerLayer());
            // 附加播放时间
            int textSize = DimensionHelpers.spToPx(fragment.getContext(), 18);
            list.add(new TextLabelDrawable(StringHelpers.concatStringInt("", playTime), 0xffffffff, textSize, TextLabelDrawable.Align.ALIGN_TYPE_CENTER));
        }
        // 圆角
        list.add(new c.e.a.d.d.a.v(20));
        // 组合变换
        c.e.a.d.g_2 chain = new c.e.a.d.g_2<>(list);

        // 加载缩略图
        String uri = model.getThumImageUrl();
        c.e.a.l operation = c.e.a.c_2.a(fragment).a(uri);

        // 加入占位图，缓存策略与变换
        ((c.e.a.l) ((c.e.a.l) ((c.e.a.l) operation.b(R.drawable.ic_avatar_def)).a(c.e.a.d.b.r.b))
                .a(chain, true)).a(imageView);
    }
}
