// Stand-in for the QQ sign-in SDK (com.tencent.connect), not served by any registry. There is no
// QQ service here: the profile of the signed-in account (nickname, gender, figureurl_qq_2) is the
// one the QQ app answered with (see Tencent.onActivityResultData).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onComplete(Tencent.PROFILES.get(token.getOpenId()));
    }
}
