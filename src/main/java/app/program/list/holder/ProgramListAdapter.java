/*
 * Paged adapter that inflates item_program_list rows into ProgramViewHolder and fills them from
 * ProgramItem. It compares each row's owner with the signed-in user from AppServices to set up the
 * button. Own programs get a registrations button with the count, and programs already joined get
 * a disabled signed-up button. Every other program gets a sign-up button handled by
 * SignupClickListener. Tapping the row starts StationProgramDetailActivity with the item's user
 * id.
 */
package app.program.list.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.dynamic.model.ProgramItem;
import app.dynamic.model.ProgramType;
import app.model.User;
import app.session.BaseRetryFragment;

import com.bumptech.glide.Glide;
import com.milavia.coverface.R;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

/**
 * Rows of the program list. A tap on the row opens the program; the button signs up for it, or
 * for one's own program shows its registrations.
 */
public class ProgramListAdapter extends PagedListAdapter<ProgramItem, ProgramViewHolder> {

    public static final DiffUtil.ItemCallback<ProgramItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProgramItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ProgramItem oldItem, @NonNull ProgramItem newItem) {
            // Rows are matched by program id.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ProgramItem oldItem, @NonNull ProgramItem newItem) {
            // Always false, so a refresh rebinds every item whose id is still present, even if
            // nothing changed.
            return false;
        }
    };

    public final BaseRetryFragment fragment;

    public ProgramListAdapter(BaseRetryFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_list, parent, false);
        return new ProgramViewHolder(itemView, fragment);
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramViewHolder holder, int position) {
        ProgramItem item = getItem(position);
        // With placeholders, getItem returns null for pages not loaded yet; such rows keep
        // whatever their recycled views last showed.
        if (item == null)
            return;
        holder.program = item;
        User me = AppServices.getInstance().store;

        holder.titleView.setText(ProgramType.fromCode(item.getProgrammeId()).label);
        // The remark name wins when present; otherwise the nickname is used, and a null nickname
        // shows as empty text.
        String name = TextUtils.isEmpty(item.getRemarkName()) ? item.getNickName() : item.getRemarkName();
        holder.nameView.setText(name == null ? "" : name);
        // The age comes from the birthday through ToastUtils; a result of 25 shows as 25岁.
        holder.ageView.setText(ToastUtils.calculateAge(item.getBirthday()) + "岁");
        holder.placeView.setText(ToastUtils.getCityName(item.getCityId()));
        holder.timeView.setText(item.getCreateTime());
        holder.descView.setText(item.getContent());
        holder.enrollCountView.setText(item.getEnrollCount() + "人报名");
        holder.remarkView.setText("" + item.getPraiseCount());
        holder.likeIcon.setImageResource(item.isOwnPraiseCount() ? R.drawable.app_radio_agree_red : R.drawable.app_radio_disagree);

        // Gender 2 gets the woman placeholder, and any other value gets the man placeholder.
        int placeholder = item.getGender() == 2 ? R.drawable.default_avatar_woman : R.drawable.default_avatar_man;
        // The first program image is the cover when the list is non-empty; otherwise the poster's
        // head thumbnail is used.
        if (item.getProgramImageVos() != null && item.getProgramImageVos().size() > 0) {
            Glide.with(fragment).load(item.getProgramImageVos().get(0).getThumImageUrl()).placeholder(placeholder).into(holder.coverView);
        } else {
            Glide.with(fragment).load(item.getThumHeadImg()).placeholder(placeholder).into(holder.coverView);
        }

        // Each of the three branches sets the enabled flag, text and listener, because a recycled
        // holder keeps the previous row's values. The joined branch clears the listener for the
        // same reason.
        if (item.getUserId() == me.getId()) {
            holder.signupButton.setEnabled(true);
            holder.signupButton.setText("查看报名(" + item.getEnrollCount() + ")");
            holder.signupButton.setOnClickListener(new RegisterClickListener(holder));
        } else if (item.isOwnEnrollCount()) {
            holder.signupButton.setEnabled(false);
            holder.signupButton.setText(R.string.string_has_signuped);
            holder.signupButton.setOnClickListener(null);
        } else {
            holder.signupButton.setEnabled(true);
            holder.signupButton.setText("报名");
            holder.signupButton.setOnClickListener(new SignupClickListener(holder, me));
        }
        holder.itemView.setOnClickListener(v -> StationProgramDetailActivity.start(v.getContext(), item.getUserId()));
    }
}
