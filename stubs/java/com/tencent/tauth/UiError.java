// Stand-in for the QQ sign-in SDK (com.tencent.tauth), not served by any registry: an error answer.
package com.tencent.tauth;

public class UiError {
    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
