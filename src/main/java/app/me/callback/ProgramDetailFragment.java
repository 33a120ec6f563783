/*
 * Shows one radio post, whose data arrives as a Parcelable in the fragment arguments, together
 * with its paged comment list, and lets the user add, answer or delete comments or delete the
 * post. onActivityCreated binds the views, builds the adapter and the view model, fills the header
 * with bindRadio, and then loads page 1. Each request checks its preconditions, takes the current
 * user's token (an empty token opens the re-login dialog), optionally shows the loading dialog and
 * observes the view model's result with SearchResultObserver. The static helpers give the callback
 * classes in this package access to the fragment's state. pageNumber, answerMode and
 * selectedPosition are shared between those callbacks and the requests.
 */
package app.me.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.ProgramDetailActivity;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

import app.chat.adapter.CardAdapter;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.model.AddCommentParm;
import app.model.CommentInfo;
import app.model.CommentParam;
import app.model.DeleteCommentParm;
import app.model.ProgrammeComment;
import app.model.ReadStatus;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.HideableOptionDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.MessageDialog;

public class ProgramDetailFragment extends BaseNoticeFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public String tag = "ProgramDetailFragment";
    public ProgramDetailActivity activity;

    public ImageView backButton;
    public ImageView coverImage;
    public ImageView categoryIcon;
    public TextView typeLabel;
    public TextView contentView;
    public TextView nicknameView;
    public ImageView faceAuthIcon;
    public ImageView goddessTag;
    public TextView ageView;
    public TextView cityView;
    public ImageView commentButton;
    public TextView remainderView;
    public TextView createTimeView;
    public LMRecyclerView commentList;
    public EditText commentInput;
    public ImageView videoIcon;

    /**
     * The post being shown. It stays null when the arguments carry none, and then the comment
     * requests return without doing anything.
     */
    public ProgrammeComment radio;
    public CardAdapter adapter;
    public LoadingDialog2 loadingDialog;
    public AqsViewModel presenter;

    /**
     * One-based page of comments to request. showComments treats page 1 as a fresh list.
     */
    public int pageNumber = 1;
    /**
     * When true, sendComment marks the new comment as an answer and sends it to the selected
     * comment's author.
     */
    public boolean answerMode;
    /**
     * Row whose options were last opened. -1 means none, and sendComment then falls back to the
     * current user's id.
     */
    public int selectedPosition = -1;

    /**
     * Post-increment, so the old value is returned. With pageNumber at 1 it returns 1 and leaves
     * the field at 2.
     */
    public static int incrementPage(ProgramDetailFragment fragment) {
        return fragment.pageNumber++;
    }

    public static ProgramDetailActivity getProgramActivity(ProgramDetailFragment fragment) {
        return fragment.activity;
    }

    public static CardAdapter getAdapter(ProgramDetailFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isAnswerMode(ProgramDetailFragment fragment) {
        return fragment.answerMode;
    }

    public static EditText getCommentInput(ProgramDetailFragment fragment) {
        return fragment.commentInput;
    }

    public static LoadingDialog2 getLoadingDialog(ProgramDetailFragment fragment) {
        return fragment.loadingDialog;
    }

    public static ProgrammeComment getRadio(ProgramDetailFragment fragment) {
        return fragment.radio;
    }

    /**
     * The input is made focusable and focused before the soft keyboard is toggled, so the typing
     * goes into the comment box.
     */
    public static void showKeyboard(ProgramDetailFragment fragment) {
        fragment.commentInput.setFocusable(true);
        fragment.commentInput.setFocusableInTouchMode(true);
        fragment.commentInput.requestFocus();
        fragment.commentInput.requestFocusFromTouch();
        ((InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void requestComments(ProgramDetailFragment fragment, boolean useLoading) {
        fragment.loadComments(useLoading);
    }

    /**
     * Returns the value it was given, which lets callers use the assignment inline.
     */
    public static boolean setAnswerMode(ProgramDetailFragment fragment, boolean answerMode) {
        fragment.answerMode = answerMode;
        return answerMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_detail;
    }

    /**
     * Nothing is loaded here; onActivityCreated binds the post and loads the comments.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host has to be a ProgramDetailActivity, or this cast throws.
        activity = (ProgramDetailActivity) getActivity();

        backButton = rootView.findViewById(R.id.backButton);
        coverImage = rootView.findViewById(R.id.coverImage);
        categoryIcon = rootView.findViewById(R.id.categoryIcon);
        typeLabel = rootView.findViewById(R.id.typeLabel);
        contentView = rootView.findViewById(R.id.contentView);
        nicknameView = rootView.findViewById(R.id.nicknameView);
        goddessTag = rootView.findViewById(R.id.goddessTag);
        faceAuthIcon = rootView.findViewById(R.id.faceAuthIcon);
        ageView = rootView.findViewById(R.id.ageView);
        cityView = rootView.findViewById(R.id.cityView);
        commentButton = rootView.findViewById(R.id.commentButton);
        remainderView = rootView.findViewById(R.id.remainderView);
        createTimeView = rootView.findViewById(R.id.createTimeView);
        commentList = rootView.findViewById(R.id.commentList);
        commentInput = rootView.findViewById(R.id.commentInput);
        videoIcon = rootView.findViewById(R.id.videoIcon);

        backButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        loadingDialog = new LoadingDialog2(activity);

        // View model that issues every request in this fragment.
        presenter = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        adapter = new CardAdapter(activity, this);
        // Header and footer start disabled; showComments turns the footer on once comments arrive.
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.sys_color_144_31_253);
        commentList.setAdapter(adapter);
        // A new SearchEditorActionListener serves each of four roles: load-more, the editor
        // action, the input's touches and the confirm dialog below.
        commentList.setLoadMoreListener(new SearchEditorActionListener(this));

        commentInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        commentInput.setOnTouchListener(new SearchEditorActionListener(this));

        // init data
        Logger.logError(tag, "initData()......");
        // Arguments without RADIO_DATA_KEY leave radio null and the header unbound.
        if (getArguments() != null && getArguments().containsKey("RADIO_DATA_KEY")) {
            radio = getArguments().getParcelable("RADIO_DATA_KEY");
            bindRadio(radio);
        }
        // Runs even when radio is null; loadComments then returns after its first check.
        loadComments(true);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.backButton:
                activity.finish();
                break;
            case R.id.commentButton:
                // Without a post there is nothing to act on, so no dialog is shown.
                if (radio == null) {
                    return;
                }
                MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.setTitleText(R.string.oh_you_means);
                messageDialog.setMessage(R.string.are_you_confirm_to_delete);
                messageDialog.confirmListener = new SearchEditorActionListener(this);
                messageDialog.show();
                break;
        }
    }

    public void bindRadio(final ProgrammeComment radio) {
        // The header fields are filled from the signed-in user, and nothing is filled when no user
        // is set.
        User activeUser = AppServices.getInstance().currentUser;
        int gender = 0;

        if (activeUser != null) {
            nicknameView.setText(activeUser.getNickName());
            if (activeUser.isGoddess()) {
                faceAuthIcon.setVisibility(View.GONE);
            } else {
                faceAuthIcon.setVisibility(activeUser.isFaceAuth() ? View.VISIBLE : View.GONE);
            }
            goddessTag.setVisibility(activeUser.isGoddess() ? View.VISIBLE : View.GONE);
            // Despite its name, gender holds a drawable id: the 650x376 default for gender 1 and
            // the square default otherwise. It is used as the cover fallback below.
            gender = activeUser.getGender() == 1 ? R.drawable.img_default_650_376 : R.drawable.img_default_376_376;
            ageView.setText(ToastUtils.getAge(activeUser.getBirthday()) + ApiClient.getString(R.string.age));
            String city = ApiClient.getString(R.string.unknown_origin);
            // A city id of -1 keeps the "unknown origin" text.
            if (activeUser.getCityId() != -1) {
                city = ToastUtils.getCityName(activeUser.getCityId());
            }
            cityView.setText(city);
        }

        String typeText;
        // programmeId values 1 to 8 each pick a label; any other value leaves the label empty.
        switch (radio.programmeId) {
            case 1:
                typeText = ApiClient.getString(R.string.say_for_no_one);
                break;
            case 2:
                typeText = ApiClient.getString(R.string.talk_about_empathy);
                break;
            case 3:
                typeText = ApiClient.getString(R.string.as_something);
                break;
            case 4:
                typeText = ApiClient.getString(R.string.people_for_others);
                break;
            case 5:
                typeText = ApiClient.getString(R.string.youming_info_broadcast);
                break;
            case 6:
                typeText = ApiClient.getString(R.string.broadcast_exhibition);
                break;
            case 7:
                typeText = ApiClient.getString(R.string.be_something);
                break;
            case 8:
                typeText = ApiClient.getString(R.string.chu);
                break;
            default:
                typeText = "";
                break;
        }
        typeLabel.setText(typeText);
        contentView.setText(radio.content);

        // Starts at 0, and stays 0 for a programmeId outside 1 to 8, before it goes to the loader.
        @DrawableRes int resId = 0;
        switch (radio.programmeId) {
            case 1:
                resId = R.drawable.icon_niwern_small;
                break;
            case 2:
                resId = R.drawable.icon_duiginan_small;
                break;
            case 3:
                resId = R.drawable.icon_biexiang_small;
                break;
            case 4:
                resId = R.drawable.icon_renweita_small;
                break;
            case 5:
                resId = R.drawable.icon_youming_small;
                break;
            case 6:
                resId = R.drawable.icon_guangbodati_small;
                break;
            case 7:
                resId = R.drawable.icon_shenmever_small;
                break;
            case 8:
                resId = R.drawable.icon_chu_small;
                break;
        }
        ImageLoader.getInstance().loadResourceImage(getActivity(), categoryIcon, resId);

        // Only the first image is shown, with the default drawable as its placeholder. With no
        // images the default drawable itself is loaded.
        if (radio.programImageVos != null && radio.programImageVos.size() > 0) {
            ImageLoader.getInstance().loadImageAt(getActivity(), coverImage, radio.programImageVos.get(0).thumImageUrl, gender);
            // An imageStatus of 1 shows the video marker.
            videoIcon.setVisibility(radio.programImageVos.get(0).imageStatus == 1 ? View.VISIBLE : View.GONE);
        } else {
            ImageLoader.getInstance().loadResourceImage(getActivity(), coverImage, gender);
            videoIcon.setVisibility(View.GONE);
        }
        // The remainder view shows only when remainderMinutes is 0 or less.
        remainderView.setVisibility(radio.remainderMinutes > 0 ? View.GONE : View.VISIBLE);
        // createTime is passed with a full date-time pattern and a shorter month-day pattern,
        // after the "published at" text.
        createTimeView.setText(ApiClient.getString(R.string.pub_at) + DateUtils.format(radio.createTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
    }

    public final void loadComments(boolean useLoading) {
        // When this check fails the user is told to check the network, and no request is sent.
        if (!StringHelpers.checkActivityPermission(tag, "sendCommentRequest()......", this)) {
            ToastUtils.showToastRes(R.string.please_check_network);
            return;
        }
        if (radio == null) {
            return;
        }
        // An empty token means the session cannot be used, so the user is sent to log in again.
        String token = AppServices.getInstance().currentUser.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }
        if (useLoading && loadingDialog != null) {
            loadingDialog.show();
        }
        CommentParam commentParam = new CommentParam();
        // The request asks for the current page, so callers set pageNumber before they call this.
        commentParam.pn = pageNumber;
        commentParam.radioId = radio.id;

        // Each request gives SearchResultObserver its own integer: 0 for this list load, 1 for
        // adding, 2 for deleting the post, 3 for deleting a comment.
        presenter.searchRadioComments(token, commentParam).observe(activity, new SearchResultObserver(this, 0));
    }

    public static void showComments(ProgramDetailFragment fragment, List<CommentInfo> comments) {
        // A null list clears every row, whatever page was asked for.
        if (comments == null) {
            fragment.adapter.items.clear();
            fragment.adapter.notifyDataSetChanged();
            return;
        }
        // Page 1 replaces the rows; later pages append to them.
        if (fragment.pageNumber == 1) {
            fragment.adapter.items.clear();
        }

        fragment.adapter.setFooterEnabled(true);
        fragment.adapter.addItems(comments);
        // A page holds at most 20 rows. For example, 7 rows means the last page, so load-more is
        // turned off and loadState is 3. Exactly 20 rows keeps load-more on with loadState 1.
        if (comments.size() < 20) {
            // last page reached
            fragment.commentList.setHasMore(false);
            fragment.adapter.loadState = 3;
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.commentList.setHasMore(true);
            fragment.adapter.loadState = 1;
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id argument selects the action: 0 opens the comment's options and 1 opens the
        // commenter's profile.
        switch ((int) id) {
            case 0:
                // The position is kept so that a later answer can find whom it replies to.
                selectedPosition = position;
                HideableOptionDialog optionDialog = new HideableOptionDialog(activity);
                optionDialog.listener = new CommentActionListener(this, position);
                optionDialog.show();
                break;
            case 1:
                // Rows that are answers do not open a profile.
                if (!((CommentInfo) adapter.getItem(position)).isAnswer) {
                    DetailActivity.start(getActivity(), ((CommentInfo) adapter.getItem(position)).userId);
                }
                break;
        }
    }

    public static void sendComment(ProgramDetailFragment fragment, boolean useLoading) {
        Logger.logError(fragment.tag, "sendAddCommentRequest()......");
        if (fragment.radio == null) {
            return;
        }
        // Blank input is refused before the network and token checks.
        String comment = fragment.commentInput.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToastRes(R.string.can_not_be_empty);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToastRes(R.string.please_check_network);
            return;
        }
        User activeUser = AppServices.getInstance().currentUser;
        String token = AppServices.getInstance().currentUser.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            fragment.showReLoginDialog();
            return;
        }
        if (useLoading && fragment.loadingDialog != null) {
            fragment.loadingDialog.show();
        }
        AddCommentParm commentParm = new AddCommentParm();
        commentParm.radioId = fragment.radio.id;
        commentParm.content = comment;
        commentParm.isAnswer = fragment.answerMode;
        // The recipient is chosen as follows. With answerMode on and selectedPosition at 2 in a
        // list of 5, it is the author of row 2. With answerMode on but the position out of range,
        // userId stays unset. With answerMode off, or no row selected, it is the current user's
        // id.
        if (fragment.answerMode && fragment.selectedPosition >= 0) {
            if (fragment.selectedPosition < fragment.adapter.getItemCount()) {
                commentParm.userId = ((CommentInfo) fragment.adapter.getItem(fragment.selectedPosition)).userId;
            }
        } else if (activeUser != null) {
            commentParm.userId = activeUser.getId();
        }
        // The add is observed with the fragment as lifecycle owner, under integer 1.
        fragment.presenter.addRadioComment(token, commentParm).observe(fragment, new SearchResultObserver(fragment, 1));
    }

    public static void deleteRadio(ProgramDetailFragment fragment, long targetId, boolean useLoading) {
        if (!StringHelpers.checkActivityPermission(fragment.tag, "sendDeleteRadioRequest()......", fragment)) {
            ToastUtils.showToastRes(R.string.please_check_network);
            return;
        }
        String token = AppServices.getInstance().currentUser.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            fragment.showReLoginDialog();
            return;
        }
        if (useLoading && fragment.loadingDialog != null) {
            fragment.loadingDialog.show();
        }
        ReadStatus parm = new ReadStatus();
        // The target id is put into the path in decimal, for example 42 gives
        // "aqs/uapi/radio/radio/del/42". The ReadStatus body is sent empty.
        String url = String.format("aqs/uapi/radio/radio/del/%s", Long.valueOf(targetId));
        fragment.presenter.postUrlCall(url, token, parm).observe(fragment, new SearchResultObserver(fragment, 2));
    }

    public static void deleteComment(ProgramDetailFragment fragment, long id, boolean useLoading) {
        if (!StringHelpers.checkActivityPermission(fragment.tag, "sendDeleteCommentRequest()......", fragment)) {
            ToastUtils.showToastRes(R.string.please_check_network);
            return;
        }
        String token = AppServices.getInstance().currentUser.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            fragment.showReLoginDialog();
            return;
        }
        if (useLoading && fragment.loadingDialog != null) {
            fragment.loadingDialog.show();
        }
        // Only the comment id is set on the delete body.
        DeleteCommentParm parm = new DeleteCommentParm();
        parm.id = id;
        fragment.presenter.deleteRadioComment(token, parm).observe(fragment, new SearchResultObserver(fragment, 3));
    }
}
