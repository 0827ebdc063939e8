/*
 * Holds the app's own push-message permission name as a string constant.
 */
package com.example.jack.kuaiyou;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.example.jack.kuaiyou.permission.JPUSH_MESSAGE";
    }
}
