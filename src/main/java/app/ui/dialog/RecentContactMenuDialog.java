/*
 * Menu for one recent chat contact, offering delete and pin or unpin. setContactName and setPinned
 * must run before onActivityCreated, which copies them into the title and the pin label. Both
 * actions reach the contact list through a RecentContactClickHolder held in the listener field.
 * Delete clears the chat and removes the entry, while pin flips the contact's tag bit, saves it
 * and re-sorts the list.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.chat.im.NimMessageManager;
import app.chat.ui.listener.RecentContactClickHolder;
import app.chat.ui.listener.RecentContactFragment;
import app.chat.ui.listener.RecentContactRemoveRunnable;
import app.chat.util.MessageDispatcher;
import common.util.ApiClient;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.milavia.coverface.R;

/**
 * 菜单选项
 */
public class RecentContactMenuDialog extends BaseDialog2 implements View.OnClickListener {

    public TextView nameView;
    public TextView deleteView;
    public TextView pinView;

    public String contactName;
    /**
     * Only chooses the pin button's label; the pin action itself reads the contact's current tag.
     */
    public boolean pinned;

    /**
     * When not null, this must be a RecentContactClickHolder, since onClick casts it. The holder's
     * owner, position and contact identify the fragment and row acted on.
     */
    public RecentContactListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.window_recent_contact_menu;
    }

    @Override
    public void bindViews(View view) {
        nameView   = view.findViewById(R.id.text_recent_contact_name);
        deleteView = view.findViewById(R.id.text_delete);
        pinView    = view.findViewById(R.id.text_pin);

        deleteView.setOnClickListener(this);
        // The name view gets no click handler, so tapping it does nothing.
        pinView.setOnClickListener(this);
    }

    public void setListener(RecentContactListener listener) {
        this.listener = listener;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setPinned(boolean pinned){
        this.pinned = pinned;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nameView.setText(contactName);
        pinView.setText(pinned ? R.string.cancel_pin : R.string.pin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_delete:
                if(listener != null){
                    RecentContactClickHolder deleteHolder = (RecentContactClickHolder)listener;
                    deleteHolder.owner.getActivity();
                    // The contact id and session type are read from the adapter row at the
                    // holder's position, so that position must still point at the same contact
                    // when this runs.
                    String contactId = ((RecentContact) RecentContactFragment.getAdapter(deleteHolder.owner).getItem(deleteHolder.position)).getContactId();
                    SessionTypeEnum sessionType = ((RecentContact) RecentContactFragment.getAdapter(deleteHolder.owner).getItem(deleteHolder.position)).getSessionType();
                    // Order matters here: the messages are cleared and unread counts refreshed
                    // before the contact entry itself is deleted.
                    NimMessageManager.getInstance().clearMessages(contactId, sessionType);
                    RecentContactFragment.refreshUnread(deleteHolder.owner);
                    NimMessageManager.getInstance().deleteRecentContact(deleteHolder.contact);
                    // The row is not removed here; RecentContactRemoveRunnable does that after a
                    // 500 ms delay, posted through MessageDispatcher.
                    MessageDispatcher.getInstance().postDelayed(new RecentContactRemoveRunnable(deleteHolder), 500L);
                }
                dismiss();
                break;
            case R.id.text_pin:
                if(listener != null){
                    RecentContactClickHolder pinHolder = (RecentContactClickHolder)listener;
                    // bit 1 of the contact's tag marks it as pinned
                    if (ApiClient.isPinned(pinHolder.contact)) {
                        pinHolder.owner.getActivity();
                        RecentContact contact = pinHolder.contact;
                        // Clears only the lowest bit and leaves the other flags in the tag as they
                        // were: a tag of 3 becomes 2.
                        contact.setTag(contact.getTag() & ~1L);
                    } else {
                        pinHolder.owner.getActivity();
                        RecentContact contact = pinHolder.contact;
                        // Sets the lowest bit and keeps the rest: a tag of 2 becomes 3.
                        contact.setTag(contact.getTag() | 1L);
                    }
                    // Saves the changed tag through MsgService so the new pin state is stored. The
                    // list is then sorted again so the contact moves to its new place, and the
                    // adapter redraws.
                    NIMClient.getService(MsgService.class).updateRecent(pinHolder.contact);
                    RecentContactFragment fragment = pinHolder.owner;
                    RecentContactFragment.sortContactsOf(fragment, RecentContactFragment.getAdapter(fragment).items);
                    RecentContactFragment.getAdapter(pinHolder.owner).notifyDataSetChanged();
                }
                dismiss();
                break;
        }
    }

    public interface RecentContactListener {
    }
}
