// Stand-in for the EaseMob IM SDK (io.hyphenate:hyphenate-chat), which cannot run here: see EMClient.
// A message carries the extension attributes the chat screen sets on it.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    private final Map<String, String> attributes = new HashMap<>();

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }
}
