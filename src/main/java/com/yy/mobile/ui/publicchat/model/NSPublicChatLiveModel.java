/*
 * Public chat model for the live room that narrows which messages reach the parser. Entry messages
 * pass only in non-LianMai mobile live, and gift messages only when they are combo gifts. Combo
 * gifts get their text rewritten before the base class parses them. It also keeps
 * GiftDanmuSwitcher's public chat flag set while in a channel.
 */
package com.yy.mobile.ui.publicchat.model;

import android.support.annotation.NonNull;

import com.yy.live.module.giftdanmu.GiftDanmuSwitcher;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.model.parser.NSPublicChatParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yymobile.core.CoreManager;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveType;

import org.jetbrains.annotations.NotNull;

public class NSPublicChatLiveModel extends PublicChatLiveModel {
    public static final String TAG = "NSPublicChatLiveModel";

    /**
     * Example: an empty first argument with giftTypeId 20, giftNumber 1 and giftComboNumber 3
     * gives " 送了{20}1x3组", including a leading space.
     */
    private final String GIFT_COMBO_FORMAT = "%s 送了{%d}%dx%d组";

    public NSPublicChatLiveModel(int sourceType, int modelType) {
        super(sourceType, modelType);

        // Registers the public chat flag with the gift danmu switcher while in a channel;
        // onChannelJoined adds it again after a rejoin, onChannelLeft and onDestroy remove it.
        GiftDanmuSwitcher.addFlag(GiftDanmuSwitcher.FLAG_PUBLIC_CHAT);
    }

    @NonNull
    @Override
    protected PublicChatBaseParser createParser() {
        // Called from the base constructor, before this class's own fields are initialised.
        return new NSPublicChatParser();
    }

    @Override
    public boolean handleMessage(@NotNull ChannelMessage message) {
        // 拦截消息, 非连麦直播以外不处理进场消息
        if (message instanceof EnterChannelMessage) {
            if (!isNonLianMaiLive()) {
                // Returning true skips processMessage, so the message is never parsed; the base
                // handleMessage instead parses and returns false.
                return true;
            }
            // 拦截非连击礼物
        } else if (message instanceof GiftChannelMessage) {
            if (((GiftChannelMessage) message).type != GiftChannelMessage.GiftType.ComboGift) {
                return true;
            }
        }
        return super.handleMessage(message);
    }

    @Override
    protected void processMessage(@NonNull ChannelMessage message) {
        // 格式化连击礼物消息
        if (message instanceof GiftChannelMessage) {
            if (((GiftChannelMessage) message).type == GiftChannelMessage.GiftType.ComboGift) {
                // Overwrites message.text in place, so any earlier text on the combo message is
                // gone before the parser sees it.
                message.text = String.format(GIFT_COMBO_FORMAT,
                        "",
                        ((GiftChannelMessage) message).giftTypeId,
                        ((GiftChannelMessage) message).giftNumber,
                        ((GiftChannelMessage) message).giftComboNumber);
            }
        }
        super.processMessage(message);
    }

    /**
     * 是否是非连麦直播
     */
    private boolean isNonLianMaiLive() {
        // True only for a mobile live whose type is not MOBILE_LIVE_TYPE_LIAN_MAI; a room that is
        // not mobile live always yields false.
        return CoreManager.getCore(MobileLiveCore.class).isMobileLive()
                && CoreManager.getCore(MobileLiveCore.class).getMobileLiveType() != MobileLiveType.MOBILE_LIVE_TYPE_LIAN_MAI;
    }

    @Override
    protected void onChannelJoined() {
        super.onChannelJoined();
        GiftDanmuSwitcher.addFlag(GiftDanmuSwitcher.FLAG_PUBLIC_CHAT);
    }

    @Override
    public void onChannelLeft() {
        super.onChannelLeft();
        GiftDanmuSwitcher.removeFlag(GiftDanmuSwitcher.FLAG_PUBLIC_CHAT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftDanmuSwitcher.removeFlag(GiftDanmuSwitcher.FLAG_PUBLIC_CHAT);
    }
}
