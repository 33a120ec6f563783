/*
 * Receives the outcome of paying for a locked ("red") image started by RedPricingClickListener. On
 * success it unlocks the page in place, using the views that listener captured.
 */
package app.album.adapter;

import app.appraise.dialog.AlbumBurnCallback;
import app.model.PayResult;
import app.pay.PayCallback;

public class RedPayCallback implements PayCallback {
    public final RedPricingClickListener holder;
    public RedPayCallback(RedPricingClickListener holder) {
        this.holder = holder;
    }
    @Override
    public void onPayResult(PayResult result, String msg, boolean success) {
        // A failed payment leaves the paywall placeholder and the item untouched.
        if (success) {
            holder.container.removeView(holder.placeholder);
            // Setting payRed lifts the early return in MediaClickListener, so press gestures work
            // on this item from now on.
            this.holder.pricing.setPayRed(true);
            ((AlbumBurnCallback)this.holder.holder.listener)
                .postBurnEvent(this.holder.pricing);
            // Burn-after-viewing items are shown blurred until long-pressed; other items load
            // their image directly.
            if (this.holder.pricing.isFire()) {
                this.holder.holder.showBlurredImage(
                    this.holder.container,
                    this.holder.image,
                    this.holder.pricing);
            } else {
                this.holder.holder.loadImage(
                    this.holder.pricing,
                    this.holder.image);
            }
        }
        new StringBuilder()
            .append("pay result :")
            .append(success)
            .append(",msg:")
            .append(msg).toString();
    }
}
