package com.yy.mobile.ui.publicchat;

/**
 * 公聊营收消息控制
 */
public class PublicChatRevenueController {
    /**
     * 营收消息的优先级
     */
    public enum Priority {
    }
}
