/* Stand-in for the host app: a gift message of the public chat. */
package com.yymobile.core.gift;

import com.yymobile.core.channel.ChannelMessage;

public class GiftChannelMessage extends ChannelMessage {
    public enum GiftType {
        ComboGift
    }

    public GiftType type;
    public int giftTypeId;
    public int giftNumber;
    public int giftComboNumber;
}
