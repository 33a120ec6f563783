/*
 * Bottom sheet offering an optional first action, a delete action and cancel. The hidden flag,
 * read once in onCreate, removes the first option and its divider line. Taps go through onClick,
 * which casts the listener to CommentActionListener and passes 1 for the first option or 2 for
 * delete before dismissing.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.me.callback.CommentActionListener;

import com.milavia.coverface.R;

public class HideableOptionDialog extends BottomDialog implements View.OnClickListener {

    public TextView firstOption;
    public TextView secondOption;
    public View hideableView;
    public TextView cancelView;

    /**
     * Must be set before the dialog is created; when true, only delete and cancel stay on screen.
     */
    public boolean hidden;

    /**
     * Non-null values must be CommentActionListener instances, or tapping an option throws
     * ClassCastException.
     */
    public HideableOptionListener listener;

    public HideableOptionDialog(Context context) {
        super(context);
    }

    public interface HideableOptionListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hideable_option_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_hideable_option:
                if(listener != null){
                    ((CommentActionListener)listener).onOption(1);
                }
                dismiss();
                break;
            case R.id.text_delete:
                if(listener != null){
                    ((CommentActionListener)listener).onOption(2);
                }
                dismiss();
                break;
            case R.id.text_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstOption = findViewById(R.id.text_hideable_option);
        secondOption = findViewById(R.id.text_delete);
        hideableView = findViewById(R.id.option_line);
        cancelView = findViewById(R.id.text_cancel);

        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // 初始化
        firstOption.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // GONE rather than INVISIBLE is used, so the hidden row and its line take no space and the
        // sheet gets shorter.
        hideableView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
