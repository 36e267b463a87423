/*
 * Constant page sizes, 20 each, for chat messages and chat lists.
 */
package com.rensavik.android.utils;

public class AppSetting {
    public static final int CHAT_MESSAGES_PER_PAGE = 20;
    public static final int CHAT_PER_PAGE = 20;
}
