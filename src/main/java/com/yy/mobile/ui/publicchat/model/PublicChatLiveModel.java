/*
 * A live-room chat model. On channel join it runs the base handling first, then subscribes to
 * notices.
 */
package com.yy.mobile.ui.publicchat.model;

/**
 * 直播间公聊业务逻辑：进频道后拉取公告
 */
public class PublicChatLiveModel extends PublicChatBaseModel {

    public PublicChatLiveModel(int sourceType, int modelType) {
        super(sourceType, modelType);
    }

    @Override
    protected void onChannelJoined() {
        super.onChannelJoined();
        subscribeNotice();
    }
}
