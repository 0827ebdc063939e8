/*
 * Hosts an EaseUI chat fragment in replace_frame. The "args" bundle from the launching intent is
 * passed through unchanged as the fragment's arguments. The fragment helper adds the sender's
 * stored name and avatar URL to each message it is given. Its other callbacks do nothing, return
 * false or return null, which leaves that behaviour to the fragment.
 */
package com.example.jack.kuaiyou.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.replace_frame)
    FrameLayout replaceLayout;

    Bundle args;

    private String userName;
    private String userAvatar;

    @Override
    protected void initView() {
        // Colours the status bar. keyboardEnable(true) asks the bar library to adjust the layout
        // for the soft keyboard, so the chat input stays visible.
        ImmersionBar.with(this)
        .statusBarColor(R.color.light_blue)
        .keyboardEnable(true)
        .init();
        args = getIntent().getBundleExtra("args");
        // Both values fall back to "" when nothing is saved, and are then sent as empty
        // attributes.
        userName = (String) SPUtils.get(this, "name", "");
        userAvatar = (String) SPUtils.get(this, "headImg", "");
        chat();
    }

    private void chat() {
        final EaseChatFragment fragment = new EaseChatFragment();

        fragment.setArguments(args);
        // commit() only schedules the transaction, so the fragment attaches later, after the
        // helper below has been set.
        getSupportFragmentManager().beginTransaction().add(R.id.replace_frame, fragment).commit();
        fragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
                //扩展消息属性
                message.setAttribute("name", userName);
                // The avatar is stored under the key "picturl". Code that reads these attributes
                // must use the same key names.
                message.setAttribute("picturl", userAvatar);
            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username) {

            }

            @Override
            public void onAvatarLongClick(String username) {

            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                // Returning false reports the bubble click as not handled here.
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                // Null supplies no custom chat-row provider.
                return null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {

    }
}
