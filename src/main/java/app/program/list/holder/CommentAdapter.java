/*
 * Binds paged CommentInfo rows into ClickableItemViewHolder views in one of two layouts. Answer
 * items (isAnswer true) show one HTML-escaped, coloured line built from the nickname stored
 * through setUserInfo, the item's nickname and its content, with the stored avatar. Other items
 * show the item's own avatar, nickname and content. Every holder gets the shared
 * CommentItemClickListener, which reads items and the clickListener callback back through the
 * static accessors. Binding needs the weakly held context and does nothing once that context has
 * been cleared.
 */
package app.program.list.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.dynamic.model.ResultCallback;
import app.model.CommentInfo;
import com.bumptech.glide.Glide;
import com.milavia.coverface.R;

import java.lang.ref.WeakReference;

public class CommentAdapter extends PagedListAdapter<CommentInfo, ClickableItemViewHolder> {

    public static final DiffUtil.ItemCallback<CommentInfo> DIFF_CALLBACK = new CommentDiffCallback();

    /**
     * Profile values used only by answer rows. They are set together through setUserInfo.
     */
    public String nickName;
    public long userId;
    public int gender;
    public String avatarUrl;
    /**
     * Receives the clicked CommentInfo from CommentItemClickListener. While it is null, item
     * clicks are ignored.
     */
    public ResultCallback clickListener;

    /**
     * The adapter holds the context only weakly. onBindViewHolder skips binding once the referent
     * is gone.
     */
    public WeakReference<Context> contextRef;
    /**
     * A single listener instance is shared by every holder this adapter creates.
     */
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
        holder.itemClickListener = itemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClickableItemViewHolder holder, int position) {
        CommentInfo item = getItem(position);
        // Null items, such as Paging placeholders that are not loaded yet, and a cleared context
        // leave the recycled holder unchanged.
        if (item == null || contextRef.get() == null)
            return;

        Context context = contextRef.get();
        // The fields are copied into locals at bind time. OwnerDetailClickListener receives gender
        // and userId by value, so a later setUserInfo call only affects rows bound after it.
        String nickName = this.nickName;
        long userId = this.userId;
        int gender = this.gender;
        String avatarUrl = this.avatarUrl;

        holder.statusView.setText(item.createTime);
        if (item.isAnswer) {
            StringBuffer sb = new StringBuffer();
            // htmlEncode makes names or content containing markup characters display literally in
            // Html.fromHtml. String.valueOf turns a null value into the text "null".
            sb.append("<font color=#3396E2>").append(TextUtils.htmlEncode(String.valueOf(nickName))).append("</font>")
                    .append("").append("<font color=#3396E2>").append(TextUtils.htmlEncode(String.valueOf(item.nickName))).append("</font>")
                    .append(":")
                    .append(TextUtils.htmlEncode(String.valueOf(item.content)));
            // Gender 1 selects the male drawable and any other value the female one. The
            // placeholder below tests gender != 2 instead, so gender 0 gets default_avatar_female
            // here and default_avatar_man as the placeholder.
            holder.avatarView.setImageResource(gender == 1 ? R.drawable.default_avatar_male : R.drawable.default_avatar_female);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(Html.fromHtml(sb.toString()));
            holder.countView.setVisibility(View.GONE);

            holder.nameView.setVisibility(View.GONE);
            // Holders are recycled, so the listener that an earlier non-answer binding put on
            // nameView is removed here.
            holder.nameView.setOnClickListener(null);

            // 加载缩略图
            @DrawableRes
            int placeholderRes = gender != 2 ? R.drawable.default_avatar_man : R.drawable.default_avatar_woman;
            Glide.with(context).asDrawable().load(avatarUrl).placeholder(placeholderRes).into(holder.coverImage);
            holder.coverImage.setOnClickListener(new OwnerDetailClickListener(holder,gender,userId));

        } else {
            @DrawableRes
            int placeholderRes = item.getGender() != 2 ? R.drawable.default_avatar_man : R.drawable.default_avatar_woman;
            Glide.with(context)
                    .load(item.getThumHeadImg())
                    .placeholder(placeholderRes)
                    .into(holder.coverImage);
            holder.avatarView.setImageResource(item.gender == 1 ? R.drawable.default_avatar_male : R.drawable.default_avatar_female);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(item.nickName);
            holder.nameView.setTextColor(c.j.c.a.a.j.b_2.d(R.color.red_ability));
            holder.countView.setText(item.content);
            holder.countView.setVisibility(View.VISIBLE);
            // Clears the HTML line that an earlier answer binding may have left in this recycled
            // view.
            holder.timeView.setText("");
            holder.nameView.setOnClickListener(new UserDetailClickListener(holder,item));
            holder.coverImage.setOnClickListener(new ProfileDetailClickListener(holder,item));

        }
    }

    /**
     * Static accessors that CommentItemClickListener uses to read the item and the callback.
     */
    public static Object itemAt(CommentAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    public static ResultCallback getClickListener(CommentAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Only stores the values and requests no rebind. Rows already on screen keep the old values
     * until they are bound again.
     */
    public void setUserInfo(long userId, String nickName, int gender, String avatarUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
    }
}
