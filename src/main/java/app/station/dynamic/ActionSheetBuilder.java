/*
 * Builds a bottom sheet whose content is a two-button layout and passes each button tap, along
 * with the sheet itself, to an ActionListener. The base builder calls onCreateContentView while
 * the sheet is being built. That call stores the dialog and makes this builder the click handler
 * of both buttons. onClick then maps the clicked view's id to the matching listener method. The
 * listener is read only when a click happens, so it can be set before or after the sheet is built.
 */
package app.station.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;
import com.milavia.coverface.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;

public class ActionSheetBuilder extends QMUIBottomSheetBaseBuilder<ActionSheetBuilder> implements View.OnClickListener {


    /**
     * Receives the taps; while it is null, clicks on either button are ignored.
     */
    public ActionListener listener;

    public ImageView firstButton;

    public ImageView secondButton;
    public QMUIBottomSheet sheet;

    public ActionSheetBuilder(Context context) {
        super(context);
    }

    @Override
    @Nullable
    public View onCreateContentView(@NonNull QMUIBottomSheet dialog, @NonNull QMUIBottomSheetRootLayout layout, @NonNull Context context) {
        // Kept so onClick can hand the owning sheet to the listener, which can then act on the
        // dialog.
        this.sheet = dialog;
        View view = LayoutInflater.from(context).inflate(R.layout.station_action_sheet, null);
        this.firstButton = (ImageView) view.findViewById(R.id.first_button);
        this.secondButton = (ImageView) view.findViewById(R.id.second_button);
        this.secondButton.setOnClickListener(this);
        this.firstButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // Dispatch is by view id, so a view with any other id does nothing even when a
            // listener is set.
            if (v.getId() == R.id.first_button) {
                this.listener.onFirstAction(this.sheet);
            } else if (v.getId() == R.id.second_button) {
                this.listener.onSecondAction(this.sheet);
            }
        }
    }

    public interface ActionListener {
        void onFirstAction(QMUIBottomSheet bottomSheet);

        void onSecondAction(QMUIBottomSheet bottomSheet);
    }
}
