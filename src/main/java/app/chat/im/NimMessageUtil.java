/*
 * Builds NIM messages of each kind for a P2P session, attaches push text, payload and config, and
 * hands them to NimMessageManager for sending. Each builder returns the message it created even
 * when nothing was sent, because offline sends are dropped after a login retry. Push data comes
 * from the provider that NimMessageManager.init installs. appendPushConfig finishes by replacing
 * the message config, so callers that need their own config must set it afterwards. Text messages
 * pass a local anti-spam check first, and a hit replaces the send with a locally saved tip.
 */
package app.chat.im;

import android.text.TextUtils;

import app.model.User;
import app.chat.model.message.CustomFileAttachment;
import app.chat.session.AppServices;
import common.util.ApiClient;

import com.amap.api.services.core.PoiItem;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.File;
import java.util.Map;

import app.chat.util.Logger;

public class NimMessageUtil {
    public static String LOG_TAG = "NimMessageUtil";



    //向对端发送消息
    //发送文件消息
    public static IMMessage sendFileMessage(String key, File file) {
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        String content = ApiClient.getString(2131886462);

        // Only the path and size are set from the file; the message text comes from a string
        // resource.
        FileAttachment attachment = new CustomFileAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());

        // The config passed here is replaced by appendPushConfig on the next line with a fresh one
        // built the same way.
        IMMessage msg = MessageBuilder.createCustomMessage(key, sessionType, content, attachment, createMessageConfig());
        NimMessageUtil.appendPushConfig(msg);
        NimMessageManager.getInstance().sendCustomMessage(msg);
        return msg;
    }

    //发送自定义消息
    public static IMMessage sendCustomAttachmentMessage(String key, String title, String url) {
        IMMessage msg = MessageBuilder.createCustomMessage(key, SessionTypeEnum.P2P, ApiClient.getString(2131886979), new ChartletAttachment(title, url));
        NimMessageUtil.appendPushConfig(msg);
        NimMessageManager.getInstance().sendCustomMessage(msg);
        return msg;
    }

    //发送音频信息
    public static IMMessage sendAudioMessage(String key, File file, long pDuration) {
        IMMessage msg = MessageBuilder.createAudioMessage(key, SessionTypeEnum.P2P, file, pDuration);
        NimMessageUtil.appendPushConfig(msg);
        NimMessageManager manager = NimMessageManager.getInstance();
        // Same offline handling as the manager's send methods: with no login, a retry is attempted
        // and the returned message stays unsent.
        if (!manager.hasLogin()) {
            manager.retryLogin();
        } else {
            Logger.logError("NimMessage", "sendAudioMessage-message = " + ApiClient.toJson(msg));
            com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).sendMessage(msg, false);
        }
        return msg;
    }

    public static IMMessage sendImageMessage(String key, String pFileName) {
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        File file = new File(pFileName);
        IMMessage msg = MessageBuilder.createImageMessage(key, sessionType, file, file.getName());
        NimMessageUtil.appendPushConfig(msg);
        NimMessageManager manager = NimMessageManager.getInstance();
        if (!manager.hasLogin()) {
            manager.retryLogin();
        } else {
            Logger.logError("NimMessage", "sendImgMessage-message = " + ApiClient.toJson(msg));
            com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).sendMessage(msg, false);
        }

        return msg;
    }
    //发送文本信息
    public static IMMessage sendTxtMessage(String account, String content) {
        IMMessage msg = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, content);

        // Passed to the local check as the replacement text; only the result's operator is used
        // below.
        String antiSpamContent = "***";
        // On a hit, the message is flagged for client anti-spam but not sent; a tip is saved
        // locally with saveToDB true, and the unsent message is returned.
        if (NimMessageUtil.checkAntiSpam(content, antiSpamContent)) {
            msg.setClientAntiSpam(true);
            // 提示
            NimMessageUtil.sendTipMessage(account, ApiClient.getString(2131886926), true);
        } else {
            NimMessageUtil.appendPushConfig(msg);
            NimMessageManager.getInstance().sendTextMessage(msg);
        }
        return msg;
    }
    //发送位置信息
    public static IMMessage sendLocMessage(String account, PoiItem poiItem) {

        double latitude = poiItem.getLatLonPoint().getLatitude();
        double longitude = poiItem.getLatLonPoint().getLongitude();
        StringBuilder stringBuilder = new StringBuilder();
        // Province, city, area name and snippet are concatenated without separators to form the
        // address text.
        stringBuilder = stringBuilder.append(poiItem.getProvinceName())
                .append(poiItem.getCityName())
                .append(poiItem.getAdName())
                .append(poiItem.getSnippet());
        String address = stringBuilder.toString();
        IMMessage msg = MessageBuilder.createLocationMessage(account, SessionTypeEnum.P2P,
                latitude, longitude, address);
        NimMessageUtil.appendPushConfig(msg);
        NimMessageManager.getInstance().sendAddressMessage(msg);
        return msg;
    }
    public static IMMessage sendTipMessage(String account, String pContent, boolean saveToDB) {
        IMMessage message = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        message.setContent(pContent);
        // appendPushConfig installs a default config, so the tip's own config has to be set after
        // it; swapping these calls would lose enableUnreadCount = false.
        NimMessageUtil.appendPushConfig(message);
        CustomMessageConfig config = NimMessageUtil.createMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        message.setStatus(MsgStatusEnum.success);
        NimMessageManager.getInstance().sendTipMessage(message, saveToDB);
        return message;
    }
    //拼接推送信息
    public static void appendPushConfig(IMMessage msg) {
        Logger.logError(LOG_TAG, "appendPushConfig()......");
        // Reads the provider installed by NimMessageManager.init; before init it is null, and the
        // message is left without push text or config.
        PushPayloadProvider customConfig = NimMessageManager.getInstance().pushConfig;
        if (customConfig == null) {
            Logger.logError(LOG_TAG, "appendPushConfig-customConfig == null");
            return;
        }
        String content = customConfig.getPushContent(msg);
        Map payload = customConfig.getPushPayload(msg);// 可选

        // The resource text is a fallback; a non-empty content from the provider replaces it on
        // the next line.
        msg.setPushContent(ApiClient.getString(2131886924));// 如果运营商有特别的推送文本要求，可以在此设置
        if (!TextUtils.isEmpty(content)) msg.setPushContent(content);
        if (payload != null) {
            msg.setPushPayload(payload);
            Logger.logError(LOG_TAG, "appendPushConfig()......payload = " + payload);
        }

        // 设置消息配置
        msg.setConfig(createMessageConfig());
    }

    //通过ID判断是否为自己的账号
    public static boolean isSelfAccount(String account) {
        // TextUtils.equals treats two nulls as equal and otherwise compares contents.
        User cm = AppServices.getInstance().store;
        return TextUtils.equals(account, cm != null ? cm.getNimAccid() : "");
    }

    //创建消息配置
    public static CustomMessageConfig createMessageConfig() {
        CustomMessageConfig config = new CustomMessageConfig();
        // Each call returns a new config whose push flag mirrors NimMessageManager.enablePush at
        // that moment.
        config.enablePush = NimMessageManager.getInstance().isEnablePush();

        return config;
    }

    //-------------------检查当前信息是否为广告
    public static boolean checkAntiSpam(String originalText, String antiSpamText) {
        LocalAntiSpamResult result = com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).checkLocalAntiSpam(originalText, antiSpamText);
        Logger.logError(LOG_TAG, "checkLocalAntiSpam-result = " + result);
        boolean antiSpam = false;
        // A null result counts as no spam.
        if (result != null) {
            Logger.logError(LOG_TAG, "checkLocalAntiSpam-result.getOperator() = " + result.getOperator());
            // 如果验证结果的Operator字段非0，则认为触发了反垃圾
            antiSpam = result.getOperator() != 0;
        }
        return antiSpam;
    }



}
