package com.netease.nimlib.sdk.chatroom.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatRoomMessage extends IMMessage {
}
