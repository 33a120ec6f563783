/*
 * Takes batches of IM messages from the SDK observer callback, queues each one on its own
 * background HandlerThread, and there passes it to the inherited dispatchMessage. Messages run one
 * at a time on that single looper, in the order onEvent received them. dispatchAttachment handles
 * subtypes 11 to 17: it copies media fields out of the JSON attachment where the subtype has any,
 * saves the message through ChatDaoImpl, then posts it on RxBus under a tag for that subtype. Any
 * other subtype is neither saved nor posted.
 */
package app.chat.im;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.chat.model.message.ChatMessage;
import app.chat.model.message.FileInfo;
import app.chat.util.Logger;
import app.db.ChatDaoImpl;
import app.model.LocationInfo2;
import app.model.MediaUploadInfo2;
import app.model.VideoUploadInfo;

import common.util.ApiClient;

import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class NimMsgController extends AbsMessageDispatcher implements Observer<List<IMMessage>> {

    public String TAG = "NimMsgController";
    /**
     * Set once in the constructor and read from whatever thread calls sendToHandler, hence
     * volatile.
     */
    public volatile Looper looper;
    public volatile MsgHandler handler;

    /**
     * getLooper blocks until the new thread has prepared its looper, so the handler is bound
     * before the constructor returns and no queued message is lost.
     */
    public NimMsgController() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new MsgHandler(looper);
    }


    @Override
    public void dispatchAttachment(IMMessage nimMessage, ChatMessage message, String textShow) {
        Logger.logError(NimMsgController.class.getSimpleName(), "dispatchCommonMessage-nimMessage = " +
                ApiClient.toJson(message));
        // Every handled case saves before posting, so RxBus subscribers can find the message
        // already in the database.
        switch (message.subtype) {
            default:
                break;
            case 11:
                ChatDaoImpl.getInstance().insertChatMessage2(message);
                RxBus.get().post("MESSAGE_NEW_USER_MSG", message);
                break;
            // Image subtypes 12 and 13 keep only the attachment url, stored as imgPath.
            case 12:
                FileInfo fileInfo = ApiClient.parseAttachment(message.msgAttachment, FileInfo.class);
                message.imgPath = fileInfo.url;
                ChatDaoImpl.getInstance().insertChatMessage2(message);
                RxBus.get().post("MESSAGE_NEW_IMAGE_MSG", message);
                break;
            case 13:
                message.imgPath = ApiClient.parseAttachment(message.msgAttachment, FileInfo.class).url;
                ChatDaoImpl.getInstance().insertChatMessage2(message);
                RxBus.get().post("MESSAGE_NEW_BURN_IMAGE_MSG", message);
                break;

            case 14:
                ChatDaoImpl.getInstance().insertChatMessage2(message);
                RxBus.get().post("MESSAGE_NEW_STICKER_IMAGE_MSG", message);
                break;
            // Audio and video check the parse result: if it is null, the media fields stay unset
            // but the message is still saved and posted.
            case 15:
                MediaUploadInfo2 mediaUploadBean = ApiClient.parseAttachment(message.msgAttachment, MediaUploadInfo2.class);
                if (mediaUploadBean != null) {
                    message.audioUrl = mediaUploadBean.url;
                    message.audioDuration = mediaUploadBean.dur;
                }
                ChatDaoImpl.getInstance().insertChatMessage2(message);
                RxBus.get().post("MESSAGE_NEW_AUDIO_MSG", message);
                break;
            case 16:
                VideoUploadInfo videoUploadInfo = ApiClient.parseAttachment(message.msgAttachment, VideoUploadInfo.class);
                if (videoUploadInfo != null) {
                    message.videoPath = videoUploadInfo.url;
                    message.videoDuration = videoUploadInfo.duration;
                }
                ChatDaoImpl.getInstance().insertChatMessage2(message);
                RxBus.get().post("MESSAGE_NEW_VIDEO_MSG", message);
                break;
            // Latitude, longitude and the location title are copied into the message before it is
            // saved.
            case 17://address
                LocationInfo2 locationInfo = ApiClient.parseAttachment(message.msgAttachment, LocationInfo2.class);
                message.latitude = locationInfo.lat;
                message.longitude = locationInfo.lng;
                message.address = locationInfo.title;
                ChatDaoImpl.getInstance().insertChatMessage2(message);
                RxBus.get().post("MESSAGE_NEW_ADDRESS_MSG", message);
                break;
        }

    }

    /**
     * Each IMMessage travels in msg.obj. If the handler is null, the message is dropped without
     * any notice.
     */
    public void sendToHandler(IMMessage imMessage) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = imMessage;
            handler.sendMessage(msg);
        }
    }

    /**
     * A null batch is ignored. Each message is logged as JSON and queued separately, so order
     * within the batch is kept.
     */
    @Override
    public void onEvent(List<IMMessage> nimMessages) {
        if (nimMessages == null) {
            return;
        }

        for (IMMessage message : nimMessages) {
            String textStr = ApiClient.toJson(message);
            Logger.logError(TAG, "onEvent-textStr = " + textStr);
            sendToHandler(message);
        }
    }

    /**
     * Runs on the HandlerThread, so dispatchMessage and everything it reaches stay off the thread
     * that called onEvent.
     */
    private final class MsgHandler extends Handler {

        public MsgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            NimMsgController.this.dispatchMessage((IMMessage) msg.obj);
        }

    }
}
