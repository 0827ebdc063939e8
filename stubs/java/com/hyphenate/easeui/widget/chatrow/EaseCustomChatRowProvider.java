// Stand-in for the EaseUI library (com.hyphenate.easeui), not served by any registry: the provider
// of custom message rows. The app's helper returns none, and this stand-in draws no message rows,
// so the type has no members.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
