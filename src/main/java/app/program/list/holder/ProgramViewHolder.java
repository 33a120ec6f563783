/*
 * Holds the views of one program card, found once by ID in the constructor, along with the program
 * it shows and the fragment that hosts the list. The program stays null until the adapter assigns
 * it. RegisterClickListener and SignupClickListener read it through the static getters when
 * tapped, so it must be set before they can fire. The fragment supplies the context, activity and
 * fragment manager those listeners use for toasts, dialogs and screens.
 */
package app.program.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dynamic.model.ProgramItem;
import app.session.BaseRetryFragment;

import com.milavia.coverface.R;

public class ProgramViewHolder extends RecyclerView.ViewHolder {
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 封面图
     */
    public ImageView coverView;
    /**
     * 时间
     */
    public TextView timeView;
    /**
     * 报名人数
     */
    public TextView enrollCountView;
    /**
     * 地点
     */
    public TextView placeView;
    /**
     * 价格
     */
    public TextView priceView;
    /**
     * 点赞
     */
    public ImageView likeIcon;
    /**
     * 分享
     */
    public ImageView shareIcon;
    /**
     * 评论
     */
    public ImageView commentIcon;
    /**
     * 名字
     */
    public TextView nameView;
    /**
     * 年龄
     */
    public TextView ageView;
    /**
     * 备注
     */
    public TextView remarkView;
    /**
     * 节目内容
     */
    public TextView descView;
    /**
     * 报名
     */
    public Button signupButton;
    /**
     * 图片预览容器
     */
    public ViewGroup mediaContainer;
    /**
     * 节目数据
     */
    public ProgramItem program;
    /**
     * 所属页面
     */
    public BaseRetryFragment listener;

    public ProgramViewHolder(@NonNull View itemView, BaseRetryFragment listener) {
        super(itemView);
        this.listener = listener;
        // Explicitly null until bound; the getters below return it as is.
        program = null;
        titleView = itemView.findViewById(R.id.program_item_title);
        coverView = itemView.findViewById(R.id.program_item_cover);
        timeView = itemView.findViewById(R.id.program_item_time_value);
        enrollCountView = itemView.findViewById(R.id.program_item_enroll);
        placeView = itemView.findViewById(R.id.program_item_place_value);
        priceView = itemView.findViewById(R.id.program_item_price);
        likeIcon = itemView.findViewById(R.id.program_item_thumb_up);
        shareIcon = itemView.findViewById(R.id.program_item_share_icon);
        commentIcon = itemView.findViewById(R.id.program_item_comment_icon);
        nameView = itemView.findViewById(R.id.program_item_name);
        ageView = itemView.findViewById(R.id.program_item_age);
        remarkView = itemView.findViewById(R.id.program_item_remark);
        descView = itemView.findViewById(R.id.program_item_desc);
        signupButton = itemView.findViewById(R.id.program_item_signup);
        // Any ID missing from the inflated layout leaves its field null.
        mediaContainer = itemView.findViewById(R.id.program_media_pager);
    }

    /**
     * Static accessors used by the click listeners in this package; they add no checks, so a null
     * program or listener reaches the caller unchanged.
     */
    public static ProgramItem getProgram(ProgramViewHolder holder) {
        return holder.program;
    }

    public static BaseRetryFragment getListener(ProgramViewHolder holder) {
        return holder.listener;
    }

    public static TextView getRemarkView(ProgramViewHolder holder) {
        return holder.remarkView;
    }
}
