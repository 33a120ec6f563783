/*
 * Click handler on the paywall placeholder of a locked video page. It opens a PayFragment for the
 * item's red pricing and passes VideoPayCallback this listener. That way the callback can reach
 * the container, placeholder and VideoView to either unlock the video or restore the price view.
 */
package app.album.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.model.AlbumBean;
import app.model.PricingVosInfo;
import app.pay.PayFragment;
import app.widget.ToastUtil;

public class VideoRedPricingClickListener implements View.OnClickListener {
    /**
     * These views are kept only for VideoPayCallback, which removes the placeholder and adds the
     * play button or the price view.
     */
    public final View placeholder;
    public final MediaPagerAdapter holder;
    public final FrameLayout container;
    public final AlbumBean pricing;
    public final VideoView video;
    public VideoRedPricingClickListener(
        MediaPagerAdapter holder,
        AlbumBean item,
        FrameLayout container,
        View placeholder,
        VideoView video) {
        this.holder = holder;
        this.pricing = item;
        this.container = container;
        this.placeholder = placeholder;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        PricingVosInfo chargePricing = this.pricing.getRedPricing();
        // A video without red pricing cannot be paid; the user gets a payment error toast and no
        // pay screen opens.
        if (chargePricing == null) {
            ToastUtil.makeText(
                    this.holder.fragment.getContext(),
                    "支付发生错误",
                    ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            return;
        }
        // The order is bound to the item's pricing, the adapter's user id and the album entry's
        // id.
        PayFragment.newInstance(this.holder.fragment)
                .setListener(new VideoPayCallback(this))
                .bindOrderAndShow(chargePricing,
                        this.holder.userId,
                        this.pricing.getId());
    }
}
