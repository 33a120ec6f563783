/*
 * Caches a list footer's progress bar, two text views and container, each looked up once in the
 * constructor; unlike the other holders it extends ViewHolder directly and sets no click handling.
 */
package app.chat.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milavia.coverface.R;

public class FooterHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public TextView firstText;
    public TextView secondText;
    public LinearLayout container;

    public FooterHolder(View v) {
        super(v);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        firstText = (TextView) v.findViewById(R.id.content);
        secondText = (TextView) v.findViewById(R.id.footer_text);
        container = (LinearLayout) v.findViewById(R.id.container);
    }
}
