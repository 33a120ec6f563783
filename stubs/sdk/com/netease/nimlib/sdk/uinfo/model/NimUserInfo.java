package com.netease.nimlib.sdk.uinfo.model;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.io.Serializable;

public class NimUserInfo implements Serializable {

    public final String account;
    public String name;
    public String avatar;
    public GenderEnum gender = GenderEnum.UNKNOWN;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public GenderEnum getGenderEnum() {
        return gender;
    }
}
