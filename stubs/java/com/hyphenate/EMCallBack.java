// Stand-in for the EaseMob IM SDK (io.hyphenate:hyphenate-chat): the served AAR's classes fail the
// JVM's bytecode verifier and need Android-only native libraries, so they cannot run here at all.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
