// Stand-in for the QQ sign-in SDK (com.tencent.connect), not served by any registry. There is no
// QQ service here, so asking for the user's profile always answers onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ service unavailable",
                "no QQ service to fetch the profile of openid " + token.getOpenId()));
    }
}
