package com.netease.nimlib.sdk;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public class StatusBarNotificationConfig {
}
