/*
 * Plain RecyclerView.ViewHolder base that the other holders here, except FooterHolder, extend.
 */
package app.chat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
