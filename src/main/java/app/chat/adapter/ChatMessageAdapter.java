/*
 * Turns a list of IM messages into chat rows of several kinds. For each position, getItemType
 * reads the message type's ordinal, the attachment class and whether the current account sent it,
 * then returns a view type number. createItemViewHolder inflates the matching layout and holder
 * for that number, and bindItemViewHolder fills the holder by testing its runtime class. Every
 * bound holder except the tip row receives the adapter's item click listener, and the audio
 * holders also receive layoutMode.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.AudioMessageHolder;
import app.chat.holder.AudioSentMessageHolder;
import app.chat.holder.CustomMessageViewHolder;
import app.chat.holder.CustomMessageStatusViewHolder;
import app.chat.holder.FileMessageHolder;
import app.chat.holder.FileTransferMessageHolder;
import app.chat.holder.ImageRecvViewHolder;
import app.chat.holder.ImageStatusViewHolder;
import app.chat.holder.LocationMessageHolder;
import app.chat.holder.LocationMessageHolder2;
import app.chat.holder.TextMessageStatusViewHolder;
import app.chat.holder.TextMessageViewHolder;
import app.chat.holder.TipViewHolder;
import app.chat.holder.VideoMessageStatusViewHolder;
import app.chat.holder.VideoMessageViewHolder;
import app.chat.im.ChartletAttachment;
import app.chat.im.NimMessageUtil;
import app.chat.model.message.CustomFileAttachment;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Three tables must stay in step. getItemType maps a message to a type number,
 * createItemViewHolder maps that number to a layout and holder, and bindItemViewHolder dispatches on
 * the holder class. In each pair, the first number (5, 8, 10, 12, 14, 16, 18) is for messages from
 * the current account and the second is for other senders. Type 7 is for tips.
 */
public class ChatMessageAdapter extends BaseRecyclerAdapter<IMMessage, RecyclerView.ViewHolder> {
    /**
     * Passed only to the two audio holders' bind calls. It stays -1 until a caller assigns it, and
     * a new value reaches a row only when that row is bound again.
     */
    public int layoutMode = -1;

    public ChatMessageAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    /**
     * Inflates without attaching to parent, then replaces the root's layout params. Each row
     * therefore spans the list's full width and is as tall as its content, whatever the layout
     * file declares.
     */
    public View inflateItemView(int layout, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return view;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates its own layout resource through inflateItemView, so the full-width
        // row params apply to every view type.
        switch ( viewType ) {
            case 5: {
                View view = inflateItemView(2131492960, parent);
                return new TextMessageStatusViewHolder(view);
            }
            case 6: {
                View view = inflateItemView(2131492959, parent);
                return new TextMessageViewHolder(view);
            }
            case 7: {
                View view = inflateItemView(2131492958, parent);
                return new TipViewHolder(view);
            }
            case 8: {
                View view = inflateItemView(2131492957, parent);
                return new ImageStatusViewHolder(view);
            }
            case 9: {
                View view = inflateItemView(2131492956, parent);
                return new ImageRecvViewHolder(view);
            }
            case 10: {
                View view = inflateItemView(2131492962, parent);
                return new CustomMessageStatusViewHolder(view);
            }
            case 11: {
                View view = inflateItemView(2131492961, parent);
                return new CustomMessageViewHolder(view);
            }
            case 12: {
                View view = inflateItemView(2131492950, parent);
                return new AudioSentMessageHolder(view);
            }
            case 13: {
                View view = inflateItemView(2131492949, parent);
                return new AudioMessageHolder(view);
            }
            case 14: {
                View view = inflateItemView(2131492964, parent);
                return new VideoMessageStatusViewHolder(view);
            }
            case 15: {
                View view = inflateItemView(2131492963, parent);
                return new VideoMessageViewHolder(view);
            }
            case 16: {
                View view = inflateItemView(2131492953, parent);
                return new LocationMessageHolder2(view);
            }
            case 17: {
                View view = inflateItemView(2131492952, parent);
                return new LocationMessageHolder(view);
            }
            case 18: {
                View view = inflateItemView(2131492955, parent);
                return new FileTransferMessageHolder(view);
            }
            case 19: {
                View view = inflateItemView(2131492954, parent);
                return new FileMessageHolder(view);
            }
            // Reached by type 0, which getItemType returns for an ordinal 2 or 11 message with an
            // unrecognised attachment, and by any number not listed above. Such rows get the case
            // 5 layout and holder.
            default: {
                View view = inflateItemView(2131492960, parent);
                return new TextMessageStatusViewHolder(view);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Dispatches on the holder's runtime class, so the first matching instanceof test wins. If one
     * holder class extends another, the subclass must be tested first or the parent's branch would
     * bind it. A holder class missing from this chain is left unbound.
     */
    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, IMMessage item, int position) {
        IMMessage message = (IMMessage)item;

        if ( holder instanceof TextMessageStatusViewHolder ) {
            TextMessageStatusViewHolder textItemHolder = (TextMessageStatusViewHolder) holder;
            textItemHolder.bind(context, message);
            textItemHolder.itemClickListener = this.itemClickListener;
        } else if (holder instanceof TextMessageViewHolder) {
            TextMessageViewHolder textHolder = (TextMessageViewHolder) holder;
            textHolder.bind(context, message);
            textHolder.itemClickListener = this.itemClickListener;
        } else if (holder instanceof FileTransferMessageHolder) {
            FileTransferMessageHolder fileHolder = (FileTransferMessageHolder) holder;
            fileHolder.bind(context, message);
            fileHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof FileMessageHolder ) {
            FileMessageHolder fileHolder = (FileMessageHolder) holder;
            fileHolder.bind(context, message);
            fileHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof ImageStatusViewHolder ) {
            ImageStatusViewHolder imageHolder = (ImageStatusViewHolder)holder;
            imageHolder.bind(context, message);
            imageHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof ImageRecvViewHolder ) {
            ImageRecvViewHolder imageHolder = (ImageRecvViewHolder)holder;
            imageHolder.bind(context, message);
            imageHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof CustomMessageStatusViewHolder ) {
            CustomMessageStatusViewHolder customerHolder = (CustomMessageStatusViewHolder)holder;
            customerHolder.bind(context, message);
            customerHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof CustomMessageViewHolder ) {
            CustomMessageViewHolder customerHolder = (CustomMessageViewHolder)holder;
            customerHolder.bind(context, message);
            customerHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof AudioSentMessageHolder ){
            AudioSentMessageHolder audioHolder = (AudioSentMessageHolder)holder;
            audioHolder.bind(context, message, layoutMode);
            audioHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof AudioMessageHolder ){
            AudioMessageHolder audioHolder = (AudioMessageHolder)holder;
            audioHolder.bind(context, message, layoutMode);
            audioHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof VideoMessageStatusViewHolder ) {
            VideoMessageStatusViewHolder videoHolder = (VideoMessageStatusViewHolder)holder;
            videoHolder.bind(context, message);
            videoHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof VideoMessageViewHolder ) {
            VideoMessageViewHolder videoHolder = (VideoMessageViewHolder)holder;
            videoHolder.bind(context, message);
            videoHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof LocationMessageHolder2 ) {
            LocationMessageHolder2 locationHolder = (LocationMessageHolder2) holder;
            locationHolder.bind(context, message);
            locationHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof LocationMessageHolder ) {
            LocationMessageHolder locationHolder = (LocationMessageHolder)holder;
            locationHolder.bind(context, message);
            locationHolder.itemClickListener = this.itemClickListener;
        } else if ( holder instanceof TipViewHolder ){
            TipViewHolder tipsHolder = (TipViewHolder)holder;
            tipsHolder.tipText.setText( message.getContent() );
        }
    }

    @Override
    public int getItemType(int position) {
        // Reads from the inherited items list, so position must be a valid index into it.
        IMMessage message = (IMMessage) items.get(position);

        MsgTypeEnum msgType = message.getMsgType();
        // Compares the sender with the current account. The result picks the first (own) or second
        // number of each pair below.
        boolean isSelf = NimMessageUtil.isSelfAccount( message.getFromAccount() );
        // view type chosen by the message type's ordinal and whether the current account sent it
        switch ( msgType.ordinal() ) {
            case 1:
                return isSelf ? 5 : 6;
            case 2:
            case 11:
                // Ordinals 2 and 11 share this branch and are split by attachment class instead.
                // For example, a ChartletAttachment from another account yields 11, and a
                // CustomFileAttachment from the current account yields 18.
                MsgAttachment msgAttachment = message.getAttachment();
                if  ( msgAttachment instanceof ImageAttachment ) {
                    return isSelf ? 8 : 9;
                } else if ( msgAttachment instanceof CustomFileAttachment ) {
                    return isSelf ? 18 : 19;
                } else if ( msgAttachment instanceof ChartletAttachment ) {
                    return isSelf ? 10 : 11;
                }

                // No known attachment class matched. 0 has no case of its own in
                // createItemViewHolder.
                return 0;
            case 3:
                return isSelf ? 12 : 13;
            case 4:
                return isSelf ? 14 : 15;
            case 5:
                return isSelf ? 16 : 17;
        }

        // Every ordinal not handled above, including 0, ends here and becomes a tip row whoever
        // sent it.
        return 7;
    }
}
