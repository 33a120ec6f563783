/*
 * Keeps profiles in a memory map and answers at once, whereas the SDK's UserService is an
 * interface whose fetch and update calls reach the NIM server asynchronously; unknown accounts are
 * simply left out of the fetched list.
 */
package com.netease.nimlib.sdk.uinfo;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles (name, avatar, gender) that accounts set for themselves; unknown accounts have none.
 */
public class UserService {

    private final Map<String, NimUserInfo> users = new HashMap<>();

    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String account : accounts) {
            if (users.containsKey(account)) {
                found.add(users.get(account));
            }
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, found);
    }

    /** Updates the signed-in account's own profile. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (AuthService.account == null) {
            return new InvocationFuture<>(ResponseCode.RES_EXCEPTION, null);
        }
        NimUserInfo info = users.computeIfAbsent(AuthService.account, NimUserInfo::new);
        if (fields.containsKey(UserInfoFieldEnum.Name)) {
            info.name = (String) fields.get(UserInfoFieldEnum.Name);
        }
        if (fields.containsKey(UserInfoFieldEnum.AVATAR)) {
            info.avatar = (String) fields.get(UserInfoFieldEnum.AVATAR);
        }
        if (fields.containsKey(UserInfoFieldEnum.GENDER)) {
            info.gender = (GenderEnum) fields.get(UserInfoFieldEnum.GENDER);
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }
}
