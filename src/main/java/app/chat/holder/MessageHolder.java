/*
 * Binds one CommentInfo into a comment row in one of two modes chosen by isAnswer. An answer row
 * shows the current user from the shared AppServices store together with a highlighted reply text;
 * any other row shows the commenter's own avatar, gender, name and content. The two modes use
 * different content views, contentText and answerText, and bind switches which one is visible.
 * Taps on the avatar report id 1 and all other taps id 0 to the externally set listener.
 */
package app.chat.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.session.AppServices;
import app.chat.util.ImageLoader;
import app.model.CommentInfo;
import app.model.User;

import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class MessageHolder extends BaseHolder implements View.OnClickListener {
    public RoundRectImageView avatar = (RoundRectImageView) itemView.findViewById(R.id.head_image);
    public ImageView genderIcon = (ImageView) itemView.findViewById(R.id.gender_icon);
    public TextView nicknameText = (TextView) itemView.findViewById(R.id.nickname);
    public TextView contentText = (TextView) itemView.findViewById(R.id.message_content);
    public TextView answerText = (TextView) itemView.findViewById(R.id.answer);
    public TextView timeText = (TextView) itemView.findViewById(R.id.time);

    public AdapterView.OnItemClickListener itemClickListener;

    public MessageHolder(View itemView) {
        super(itemView);
        avatar.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, CommentInfo item) {
        User store = AppServices.getInstance().store;
        // In this holder gender 1 selects ph_avatar4_male and other values ph_avatar1_female; with
        // no store the id stays 0.
        int placeHolderId = 0;
        if (store != null) {
            placeHolderId = (store.getGender() == 1) ?
                    R.mipmap.ph_avatar4_male : R.mipmap.ph_avatar1_female;
        }
        // createTime is set exactly as stored, with no date formatting.
        timeText.setText(item.createTime);
        if (item.isAnswer) {
            // the current user's own answer
            if (store != null) {
                // In this mode the avatar, gender icon and name come from the store, not from the
                // item.
                if (!TextUtils.isEmpty(store.getThumHeadImg())) {
                    ImageLoader.getInstance().loadImageWithSizes(context,
                            avatar, store.getThumHeadImg(), placeHolderId, R.mipmap.default_avatar);
                } else {
                    ImageLoader.getInstance().loadResourceImage(context, avatar, placeHolderId);
                }

                genderIcon.setImageResource(store.getGender() == 1 ?
                        R.mipmap.gender_male : R.mipmap.gender_female);

                nicknameText.setText(store.getNickName());
                // The name color differs by mode: nickname_00ff66 here and nickname_E6E6E6 for
                // other people's comments.
                nicknameText.setTextColor(ApiClient.getColor(R.color.nickname_00ff66));

                // Concatenating with an empty string turns a null nickName into the text null, so
                // the string operations below still have a value.
                String name = item.nickName + "";
                String tip = ApiClient.getString(R.string.answer_) + name + item.content;
                // highlight the replied user's name
                if (tip != null && tip.contains(name)) {
                    // Example: prefix P, name Bob, content hi gives tip PBobhi, start 1 and end 4,
                    // so t1 is P, t2 Bob and t3 hi. An empty name gives start and end 0, an empty
                    // highlighted span and the whole tip in t3.
                    int start = tip.indexOf(name);
                    int end = start + name.length();
                    String t1 = tip.substring(0, start);
                    String t2 = tip.substring(start, end);
                    String t3 = tip.substring(end, tip.length());
                    // Each piece is HTML-escaped before wrapping, so the inserted font tag is the
                    // only markup that Html.fromHtml parses.
                    String content = TextUtils.htmlEncode(t1) + "<font color=#3396E2>" + TextUtils.htmlEncode(t2) + "</font>" + TextUtils.htmlEncode(t3);
                    contentText.setText(Html.fromHtml(content));
                } else {
                    contentText.setText(tip);
                }
                // Answer mode shows contentText and hides answerText; the other branch does the
                // opposite.
                contentText.setVisibility(View.VISIBLE);
                answerText.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(item.thumHeadImg)) {
                ImageLoader.getInstance().loadImageWithSizes(context,
                        avatar, item.thumHeadImg, placeHolderId, R.mipmap.default_avatar);
            } else {
                ImageLoader.getInstance().loadResourceImage(context, avatar, placeHolderId);
            }

            // The gender icon follows the item's own gender: 1 maps to gender_male and any other
            // value to gender_female.
            genderIcon.setImageResource(item.gender == 1 ?
                    R.mipmap.gender_male : R.mipmap.gender_female);

            nicknameText.setText(item.nickName);
            nicknameText.setTextColor(ApiClient.getColor(R.color.nickname_E6E6E6));

            // The commenter's text is set as plain text; no HTML parsing happens in this branch.
            answerText.setText(item.content);
            contentText.setVisibility(View.GONE);
            answerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar view is head_image and is reported as id 1; the row itself falls to the
        // default case with id 0.
        switch (v.getId()) {
            case R.id.head_image:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
                }
                break;
            default:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
                }
                break;
        }
    }
}
