package app.program.list.holder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.dynamic.model.ResultCallback;
import app.model.CommentInfo;
import com.milavia.coverface.R;

import java.lang.ref.WeakReference;

public class CommentAdapter extends b.t.q<CommentInfo, ClickableItemViewHolder> {

    public static final b.u.a.t.c_2<CommentInfo> DIFF_CALLBACK = new CommentDiffCallback();

    public String nickName;
    public long userId;
    public int gender;
    public String avatarUrl;
    public ResultCallback clickListener;

    public WeakReference<Context> contextRef;
    public AdapterView.OnItemClickListener itemClickListener = new CommentItemClickListener(this);

    public CommentAdapter(WeakReference<Context> contextRef) {
        super(DIFF_CALLBACK);
        this.contextRef = contextRef;
    }

    @NonNull
    @Override
    public ClickableItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_room_shout_list, parent, false);
        ClickableItemViewHolder holder = new ClickableItemViewHolder(itemView);
        holder.onItemClickListener = itemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClickableItemViewHolder holder, int position) {
        CommentInfo item = getItem(position);
        if (item == null || contextRef.get() == null)
            return;

        Context context = contextRef.get();
        String nickName = this.nickName;
        long userId = this.userId;
        int gender = this.gender;
        String avatarUrl = this.avatarUrl;

        holder.statusView.setText(item.createTime);
        if (item.isAnswer) {
            StringBuffer sb = new StringBuffer();
            sb.append("<font color=#3396E2>").append(nickName).append("</font>")
                    .append("").append("<font color=#3396E2>").append(item.nickName).append("</font>")
                    .append(":")
                    .append(item.content);
            holder.avatarView.setImageResource(gender == 1 ? R.drawable.default_avatar_male : R.drawable.default_avatar_female);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(Html.fromHtml(sb.toString()));
            holder.countView.setVisibility(View.GONE);

            holder.nameView.setVisibility(View.GONE);
            holder.nameView.setOnClickListener(null);

            // 加载缩略图
            @DrawableRes
            int placeholderRes = gender != 2 ? R.drawable.default_avatar_man : R.drawable.default_avatar_woman;
            c.e.a.l request = c.e.a.c_2.d(context).c();
            request.F = avatarUrl;
            request.L = true;
            ((c.e.a.l) request.b(placeholderRes)).a(holder.coverImage);
            holder.coverImage.setOnClickListener(new OwnerDetailClickListener(holder,gender,userId));

        } else {
            @DrawableRes
            int placeholderRes = item.getGender() != 2 ? R.drawable.default_avatar_man : R.drawable.default_avatar_woman;
            ((c.e.a.l) c.e.a.c_2.d(context)
                    .a(item.getThumHeadImg())
                    .b(placeholderRes))
                    .a(holder.coverImage);
            holder.avatarView.setImageResource(item.gender == 1 ? R.drawable.default_avatar_male : R.drawable.default_avatar_female);
            holder.nameView.setText(item.nickName);
            holder.nameView.setTextColor(c.j.c.a.a.j.b_2.d(R.color.red_ability));
            holder.countView.setText(item.content);
            holder.countView.setVisibility(View.VISIBLE);
            holder.timeView.setText("");
            holder.nameView.setOnClickListener(new UserDetailClickListener(holder,item));
            holder.coverImage.setOnClickListener(new ProfileDetailClickListener(holder,item));

        }
    }

    public static Object itemAt(CommentAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    public static ResultCallback getClickListener(CommentAdapter adapter) {
        return adapter.clickListener;
    }

    public void setUserInfo(long userId, String nickName, int gender, String avatarUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
    }
}
