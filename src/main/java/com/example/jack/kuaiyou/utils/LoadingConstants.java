/*
 * Declares one shared string constant used as a message key for hiding the loading state.
 */
package com.example.jack.kuaiyou.utils;

/**
 * 加载状态 消息定义
 */

public interface LoadingConstants {
    String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";
}
