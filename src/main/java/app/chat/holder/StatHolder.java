/*
 * Shows a body-measurement line for one row. bindStat starts from the empty-content string and
 * replaces it with a value built from height and then weight when those are positive. Row taps go
 * to the assigned listener.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import common.util.ApiClient;
import app.model.BodyMetrics;
import app.text.StringHelpers;

import com.milavia.coverface.R;

public class StatHolder extends BaseHolder implements View.OnClickListener {

    public AdapterView.OnItemClickListener itemClickListener;

    public TextView statText;

    public StatHolder(View itemView) {
        super(itemView);
        statText = (TextView) itemView.findViewById(R.id.stat_text);
        itemView.setOnClickListener(this);
    }

    public void bindStat(BodyMetrics metrics) {
        // The shown default when neither measurement is positive; for example, height 0 and weight
        // 0 leave this text.
        String statString = ApiClient.getString(R.string.empty_content);

        if (metrics.height > 0) {
            statString = StringHelpers.appendIntAndString(new StringBuilder(), metrics.height, "");
        }
        if (metrics.weight > 0) {
            statString = StringHelpers.appendIntAndString(new StringBuilder(), metrics.weight, "");
        }
        statText.setText(statString);
    }

    @Override
    public void onClick(View v) {
        // Reports id 0, since the row has no other tap source.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
        }
    }
}
