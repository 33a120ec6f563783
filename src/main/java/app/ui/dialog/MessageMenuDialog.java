/*
 * Context menu for a chat message with a primary delete action, an optional revoke action and an
 * optional copy action. Callers set showSecondary and showCopy, and onActivityCreated applies them
 * to the views that bindViews found. Delete and revoke go to MenuListener. Copy needs the listener
 * to be a RevokeMessageAction, whose activity and position locate the message in the adapter.
 */
package app.ui.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.chat.ui.listener.RevokeMessageAction;
import app.chat.util.ToastUtils;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class MessageMenuDialog extends BaseDialog2 implements View.OnClickListener {
    public TextView primaryAction;
    public TextView secondaryAction;
    public TextView copyAction;
    public View secondaryDivider;
    public View copyDivider;

    public MenuListener listener;

    /**
     * Both flags default to false, so a menu left unconfigured shows only the primary action.
     */
    public boolean showCopy;
    public boolean showSecondary;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message_menu;
    }

    @Override
    public void bindViews(View rootView) {
        primaryAction = rootView.findViewById(R.id.tv_action_primary);
        secondaryDivider = rootView.findViewById(R.id.divider_action_secondary);
        secondaryAction = rootView.findViewById(R.id.tv_action_secondary);
        copyDivider = rootView.findViewById(R.id.divider_action_copy);
        copyAction = rootView.findViewById(R.id.tv_action_copy);

        primaryAction.setOnClickListener(this);
        secondaryAction.setOnClickListener(this);
        copyAction.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flags are read only here, so their setters must be called before this lifecycle step
        // to have any effect.
        copyDivider.setVisibility(showCopy ? View.VISIBLE : View.GONE);
        copyAction.setVisibility(showCopy ? View.VISIBLE : View.GONE);
        // The secondary divider becomes INVISIBLE rather than GONE, so it keeps its space while
        // the secondary action itself collapses.
        secondaryDivider.setVisibility(showSecondary ? View.VISIBLE : View.INVISIBLE);
        secondaryAction.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action_primary:
                // Every action dismisses, even with no listener.
                if (listener != null) {
                    listener.onDelete();
                }
                dismiss();
                break;
            case R.id.tv_action_secondary:
                if (listener != null) {
                    listener.onRevoke();
                }
                dismiss();
                break;
            case R.id.tv_action_copy:
                if (listener != null) {
                    // Copy requires the listener to be a RevokeMessageAction; any other
                    // MenuListener makes this cast throw ClassCastException.
                    RevokeMessageAction action = (RevokeMessageAction) listener;
                    // Only text messages can be copied to the clipboard
                    if (((IMMessage) MessageUserActivity.getMessageAdapter(action.activity).getItem(action.position)).getMsgType() == MsgTypeEnum.text) {
                        ((ClipboardManager) action.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                                .setText(((IMMessage) MessageUserActivity.getMessageAdapter(action.activity).getItem(action.position)).getContent());
                        // The toast appears only after a text message is copied; other message
                        // types dismiss without feedback.
                        ToastUtils.showToast(R.string.copy_success);
                    }
                }
                dismiss();
                break;
        }
    }

    public void setShowSecondary(boolean showSecondary) {
        this.showSecondary = showSecondary;
    }

    public void setShowCopy(boolean showCopy) {
        this.showCopy = showCopy;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void onDelete();

        void onRevoke();
    }
}
