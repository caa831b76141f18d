/*
 * Builds the styled display text of a public-chat message and stores it in the message's spannable
 * field. parse returns false for null. Otherwise it delegates to buildSpannable, which picks one
 * of three forms by the message's runtime type. Enter messages get the medal notice. Gift messages
 * are rendered by handleGift into their own spannable, which is then copied into the result. Every
 * other message gets a colored nickname followed by its unescaped text.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.richtext.RichTextUtil;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.handler.ChatTextHelper;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.gift.GiftChannelMessage;

/**
 * 公聊消息解析：生成每条消息显示的文本
 */
public class PublicChatBaseParser implements ChannelMessageParser {
    private static final String NICK_COLOR = "#8be0ff";
    private static final String NICK_SEPARATOR = "：";

    public int modelType;
    public int sourceType;
    public RichTextUtil.RichTextHelper richTextHelper;
    protected Context context;

    public void onCreate(Context context) {
        this.context = context;
        richTextHelper = new RichTextUtil.RichTextHelper();
    }

    @Override
    public boolean parse(ChannelMessage message) {
        if (message == null) {
            return false;
        }
        // Each call starts a new builder, so parsing the same message again rebuilds its text
        // rather than appending to the old text.
        message.spannable = buildSpannable(message, new SpannableStringBuilder());
        return true;
    }

    public SpannableStringBuilder buildSpannable(ChannelMessage message, SpannableStringBuilder spannable) {
        if (message instanceof EnterChannelMessage) {
            return spannable.append(ChatTextHelper.buildMedalNotice(message));
        }
        if (message instanceof GiftChannelMessage) {
            // handleGift writes the nickname and gift text into message.spannable, and the next
            // line reads that field. The call must therefore come before the append.
            handleGift(context, (GiftChannelMessage) message, message.nickname, 0);
            return spannable.append(message.spannable);
        }
        appendNick(spannable, message.nickname);
        if (message.text != null) {
            // Plain messages have XML entities unescaped here, while handleGift appends gift text
            // as it is.
            spannable.append(ChatTextHelper.unescapeXml(message.text));
        }
        return spannable;
    }

    /**
     * 礼物消息：昵称后接礼物文本
     */
    public void handleGift(Context context, GiftChannelMessage message, String nick, int specialType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendNick(builder, nick);
        if (message.text != null) {
            builder.append(message.text);
        }
        message.spannable = builder;
    }

    private void appendNick(SpannableStringBuilder spannable, String nick) {
        // A null or empty nick adds neither the name nor the separator, so the text starts the
        // line.
        if (TextUtils.isEmpty(nick)) {
            return;
        }
        int start = spannable.length();
        spannable.append(nick).append(NICK_SEPARATOR);
        // Only the nick's characters are colored. For example, with 3 characters already in the
        // builder and nick "Tom", the span covers 3 to 6 and the separator at 6 keeps the default
        // color. EXCLUSIVE_EXCLUSIVE keeps text appended later from taking the color.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(NICK_COLOR)), start, start + nick.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
