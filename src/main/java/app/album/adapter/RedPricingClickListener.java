/*
 * Click handler on the paywall placeholder of a locked image page. It opens a PayFragment for the
 * item's red pricing and hands RedPayCallback this listener, so the callback can reach the
 * container, placeholder and image view to reveal the content.
 */
package app.album.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.AlbumBean;
import app.model.PricingVosInfo;
import app.pay.PayFragment;
import app.widget.ToastUtil;

public class RedPricingClickListener implements View.OnClickListener {
    /**
     * The placeholder, container and image are kept only for RedPayCallback, which removes the
     * placeholder and loads into the image after payment.
     */
    public final View placeholder;
    public final MediaPagerAdapter holder;
    public final ViewGroup container;
    public final AlbumBean pricing;
    public final ImageView image;

    public RedPricingClickListener(
        MediaPagerAdapter holder,
        AlbumBean item,
        ViewGroup container,
        View placeholder,
        ImageView image) {
        this.holder = holder;
        this.pricing = item;
        this.container = container;
        this.placeholder = placeholder;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        PricingVosInfo chargePricing = this.pricing.getRedPricing();
        // An item without red pricing cannot be paid; the user gets a payment error toast and no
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
            .setListener(new RedPayCallback(this))
            .bindOrderAndShow(
                chargePricing,
                this.holder.userId,
                this.pricing.getId());
    }
}
