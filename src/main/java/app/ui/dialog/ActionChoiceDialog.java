/*
 * Presents a two-option menu anchored to the screen bottom, with a first label chosen by a flag.
 * BottomDialog supplies the window setup. onCreate binds the three text views and makes this
 * dialog their click handler, and onClick maps the tapped view id to a listener code. Callers set
 * showAlternate and listener before show(), because onCreate reads the flag only once.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import com.milavia.coverface.R;

/**
 * Bottom sheet with two options and a cancel. The options report 1 or 2 to the listener;
 * cancel reports nothing, and every choice dismisses.
 */
public class ActionChoiceDialog extends BottomDialog implements View.OnClickListener {

    public TextView firstOption;
    public TextView secondOption;
    public TextView cancelView;

    /**
     * Read only in onCreate. True labels the first option as save image and false labels it as
     * delete, so changing the flag after creation leaves the text as it was.
     */
    public boolean showAlternate;

    public ActionChoiceListener listener;

    public ActionChoiceDialog(Context context) {
        super(context);
    }

    public interface ActionChoiceListener {
        void onChoose(int chosenId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action_choice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_first_option:
                if(listener != null){
                    listener.onChoose(1);
                }
                dismiss();
                break;
            case R.id.text_second_option:
                if(listener != null){
                    listener.onChoose(2);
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

        firstOption = findViewById(R.id.text_first_option);
        secondOption = findViewById(R.id.text_second_option);
        cancelView = findViewById(R.id.text_cancel);

        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // This runs after super.onCreate has inflated the layout, which is why the views found
        // above exist here.
        firstOption.setText(showAlternate ? R.string.menu_save_image : R.string.delete_capital);
    }
}
