// Stand-in for the EaseMob IM SDK (io.hyphenate:hyphenate-chat), which cannot run here: see EMClient.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
