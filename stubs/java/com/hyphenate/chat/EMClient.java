// Stand-in for the EaseMob IM SDK (io.hyphenate:hyphenate-chat): the served AAR's classes fail the
// JVM's bytecode verifier (no stack map frames) and load Android-only native libraries, so they
// cannot run here at all. A chat service is not rebuilt: this client reaches no IM server, so
// registering and logging in fail the way the SDK reports it, and logging out has nothing to end.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {

    /** The SDK's error code for a server that can't be reached. */
    private static final int SERVER_NOT_REACHABLE = 300;
    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        throw new HyphenateException(SERVER_NOT_REACHABLE, "no IM server here");
    }

    public void login(String username, String password, EMCallBack callBack) {
        callBack.onError(SERVER_NOT_REACHABLE, "no IM server here");
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        callBack.onSuccess();
    }
}
