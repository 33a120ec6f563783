/*
 * Receives the outcome of paying for a locked video started by VideoRedPricingClickListener. It
 * either unlocks the page or puts the price view back.
 */
package app.album.adapter;

import app.appraise.dialog.AlbumBurnCallback;
import app.model.PayResult;
import app.pay.PayCallback;

public class VideoPayCallback implements PayCallback {
    public final VideoRedPricingClickListener holder;
    public VideoPayCallback(VideoRedPricingClickListener holder) {
        this.holder = holder;
    }
    @Override
    public void onPayResult(PayResult result, String msg, boolean success) {
        new StringBuilder()
            .append("pay result :")
            .append(success)
            .append(",msg:")
            .append(msg).toString();
        // On success the paywall is removed, the item is marked paid and the event is posted
        // before the play button appears.
        if (success) {
            holder.container.removeView(holder.placeholder);
            holder.pricing.setPayRed(true);
            ((AlbumBurnCallback)holder.holder.listener)
                .postBurnEvent(this.holder.pricing);
            holder.holder.addPlayButton(
                holder.container,
                holder.video,
                holder.pricing);
        } else {
            holder.holder.addRedPriceView(
                holder.container,
                holder.video,
                holder.pricing);
        }
    }
}
