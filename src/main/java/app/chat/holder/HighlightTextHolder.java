/*
 * Renders one pricing option card. Its highlighted look comes either from the item's own flag or
 * from the adapter's current selection. Row taps are passed to an assigned item-click listener.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ApiClient;
import app.model.PricingVosInfo;

import com.milavia.coverface.R;

public class HighlightTextHolder extends BaseHolder implements View.OnClickListener {

    public AdapterView.OnItemClickListener itemClickListener;

    public LinearLayout containerLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView badgeText;

    public HighlightTextHolder(View itemView) {
        super(itemView);

        containerLayout = itemView.findViewById(R.id.container_layout);
        titleText = (TextView) itemView.findViewById(R.id.title_text);
        subtitleText = (TextView) itemView.findViewById(R.id.subtitle_text);
        badgeText = (TextView) itemView.findViewById(R.id.badge_text);

        itemView.setOnClickListener(this);
    }

    /**
     * A selectedIndex below 0 means there is no selection, so a highlight flag of 1 decides. Once
     * an index is given, only the row at that adapter position is highlighted: selectedIndex 2
     * highlights row 2 even if its flag is 0. The badge follows the flag alone, so a flagged item
     * keeps its badge while another row is selected.
     */
    public void bind(PricingVosInfo itemInfo, int selectedIndex) {
        boolean highlighted = itemInfo.highlight == 1;
        if (selectedIndex >= 0) {
            highlighted = getAdapterPosition() == selectedIndex;
        }
        subtitleText.setTextColor(ApiClient.getColor(highlighted ? R.color.text_highlight : R.color.text_gray));

        containerLayout.setBackgroundResource(highlighted ? R.drawable.card_f5_border_r_6 : R.drawable.card_f5_grad_12);

        titleText.setText(itemInfo.t1);
        subtitleText.setText(itemInfo.t2);

        badgeText.setVisibility(itemInfo.highlight == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // R.id.item_layout is passed as the id argument so the listener can recognise this tap
            // source.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), R.id.item_layout);
        }
    }
}
