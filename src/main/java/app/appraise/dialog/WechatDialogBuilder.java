/*
 * Builds a dialog that shows wechatId with a copy action, or, when hidden is set, a fixed prompt
 * with the copy action removed. wechatId and hidden must be set before the content is created,
 * because onCreateContent reads them only once. The context passed to onCreateContent is kept for
 * copyText and for the toast in CopyWechatListener.
 */
package app.appraise.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.milavia.coverface.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class WechatDialogBuilder extends QMUIDialogBuilder {
    public WechatDialogBuilder(Context context) {
        super(context);
    }

    public int layoutRes = R.layout.wechat_dialog;
    public TextView titleView;
    public TextView copyView;
    public Context context;
    public String wechatId;

    public boolean hidden;

    @Nullable
    @Override
    public View onCreateContent(QMUIDialog handle, QMUIDialogView dialogContainer, Context context) {
        // Stored for later use, because copyText and CopyWechatListener have no other context.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(layoutRes, dialogContainer, false);
        titleView = view.findViewById(R.id.title);
        copyView = view.findViewById(R.id.copy);
        // When hidden is set, no copy listener is attached, and the copy view is removed.
        if (hidden) {
            titleView.setText("请通过私聊向我索取");
            copyView.setVisibility(View.GONE);
        } else {
            titleView.setText(wechatId);
            copyView.setOnClickListener(new CopyWechatListener(this));
        }
        return view;
    }

    /**
     * Returns false instead of throwing when the clipboard write fails. Before onCreateContent has
     * run, context is null and the call also lands in the catch.
     */
    public final boolean copyText(String text) {
        try {
            ClipboardManager cmb = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
