/*
 * Builds styled text for the public chat. buildMedalNotice turns a ChannelMessage into an entry
 * notice: the nickname becomes clickable, all of the text is tinted, and a knight placeholder is
 * replaced by a medal image looked up in the cavalier caches. loadDrawable and the medal fallback
 * share LiveRoomLoadDrawableWrapper's cache and the application context from AppConfig.
 * isSidWhitelisted feeds the nickname span, and unescapeXml and acceptsMessage stand alone.
 */
package com.yy.mobile.ui.publicchat.handler;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DimensUtil;
import com.yy.mobile.util.log.Logger;
import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.cavalier.CavalierCore;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.cavalier.TaskProtocol;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.config.MedalSizeConfig;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTailEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 公聊文本处理工具
 */
public final class ChatTextHelper {

    private static final String MUSIC_HYPER_DESC = " 来了";

    /**
     * Placeholder expected inside a tail medal's note; buildMedalNotice covers its characters with
     * the medal image span.
     */
    private static final String KNIGHT_TAG = "[knight]";

    /**
     * Pixel size for a cached medal drawable, computed once from 16 dp when the class loads, so
     * AppConfig must already hold a context at that point.
     */
    private static int iconSize = (int) DimensUtil.dpToPx(16.0F, AppConfig.getInstance().getAppContext());

    /**
     * 生成进场提示文本，message 为空时只返回默认提示
     */
    public static SpannableStringBuilder buildMedalNotice(ChannelMessage message) {
        if (message == null) {
            return new SpannableStringBuilder(MUSIC_HYPER_DESC);
        }

        StringBuilder noticeMedal = new StringBuilder(message.nickname);
        // Stays 0 unless a tail medal is found. Every tail medal's note is appended, but with
        // several tail medals the priority id of the last one iterated wins.
        int knightPriorityId = 0;
        Iterator<Map.Entry<String, HashMap<String, MedalBaseEntry>>> iterator = message.medalEntryList.entrySet().iterator();
        while (iterator.hasNext()) {
            Set<Map.Entry<String, MedalBaseEntry>> set = iterator.next().getValue().entrySet();
            for (Map.Entry<String, MedalBaseEntry> entry : set) {
                MedalBaseEntry medalBaseEntry = entry.getValue();
                // 尾灯勋章
                if (medalBaseEntry.getParserType() == 5) {
                    noticeMedal.append(medalBaseEntry.getNote());
                    knightPriorityId = ((MedalTailEntry) medalBaseEntry).getUserMedalWallMaxPriorityId();
                }
            }
        }

        // The order is nickname, then each tail medal note, then the arrival suffix, with no
        // separator inserted between them.
        String hyperMusic = noticeMedal.append(MUSIC_HYPER_DESC).toString();
        String from = "";
        if (message.tailMap.containsKey("from")) {
            from = (String) message.tailMap.get("from");
        }
        //来源为附近直播时加上前缀
        if ("near_by_live".equals(from)) {
            hyperMusic = "附近的 " + hyperMusic;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(hyperMusic);
        // indexOf takes the first match. For nickname "Ann", note "[knight]" and from
        // "near_by_live", the text is "附近的 Ann[knight] 来了": the nickname spans 4 to 7 and the tag
        // spans 7 to 15.
        int startPosition = builder.toString().indexOf(message.nickname);
        int endPosition = startPosition + message.nickname.length();
        if (startPosition >= 0 && endPosition <= builder.toString().length()) {
            builder.setSpan(
                    new NickClickableSpan(true, message.uid, (String) message.tailMap.get("hdid"), isSidWhitelisted(message.sid)),
                    startPosition,
                    endPosition,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Applied after the clickable span and over the whole text, prefix and suffix included.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffda81")), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (knightPriorityId > 0) {
            // Only the first "[knight]" in the text receives the image.
            int knightNicktagStartPosition = builder.toString().indexOf(KNIGHT_TAG);
            if (knightNicktagStartPosition >= 0) {
                Drawable cacheDrawable = null;
                int knightLength = MedalSizeConfig.medalWidth;
                int knightHeight = MedalSizeConfig.medalHeight;

                // The key comes from the priority id and the mobile tail-light medal type. An
                // empty key skips the cache lookup and falls into the default branch.
                String cacheKey = CoreManager.getCore(CavalierCore.class)
                        .getMedalCacheKey(knightPriorityId, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
                if (!TextUtils.isEmpty(cacheKey)) {
                    cacheDrawable = TaskCoreProxy.getInstance().getMedalDrawable(cacheKey);
                }
                if (cacheDrawable != null) {
                    cacheDrawable.setBounds(0, 0, iconSize, iconSize);
                } else {
                    // With no cached medal, the tag range still gets a CustomImageSpan, but with
                    // the default drawable at 1x1 bounds and a span width and height of 0.
                    knightLength = 0;
                    knightHeight = 0;
                    cacheDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(AppConfig.getInstance().getAppContext(),
                            R.drawable.xunzhang_default_bitmap);
                    if (cacheDrawable != null) {
                        cacheDrawable.setBounds(0, 0, 1, 1);
                    }
                }
                builder.setSpan(new CustomImageSpan(cacheDrawable, 2, knightLength, knightHeight),
                        knightNicktagStartPosition,
                        knightNicktagStartPosition + KNIGHT_TAG.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }

    /**
     * Returns null when id, width or height is 0. Width and height are dp values passed through
     * DimensUtil.dpToPx before becoming bounds; a negative width or height returns the cached
     * drawable with its bounds untouched.
     */
    public static Drawable loadDrawable(int id, int width, int height) {
        if (id == 0 || width == 0 || height == 0) {
            return null;
        }

        Drawable drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(AppConfig.getInstance().getAppContext(), id);

        if (drawable != null && width > 0 && height > 0) {
            int widthInPx = (int) DimensUtil.dpToPx(width, AppConfig.getInstance().getAppContext());
            int heightInPx = (int) DimensUtil.dpToPx(height, AppConfig.getInstance().getAppContext());
            drawable.setBounds(0, 0, widthInPx, heightInPx);
        }

        return drawable;
    }

    /**
     * sid 是否在白名单内
     */
    public static boolean isSidWhitelisted(long sid) {
        // The core is cast to ChannelCoreImpl to reach getWhitelistSids. The result becomes the
        // last argument of NickClickableSpan in buildMedalNotice.
        ChannelCoreImpl channelCore = (ChannelCoreImpl) CoreManager.getChannelCore();
        return channelCore.getWhitelistSids().contains(sid);
    }

    public static boolean acceptsMessage(ChannelMessage message) {
        // Returns true for every message, null included.
        return true;
    }

    /**
     * XML特殊符号处理
     */
    public static String unescapeXml(String str) {
        // Null or empty input is returned unchanged; "&amp;" is not handled, and on any error the
        // partly replaced string is returned.
        if (str != null && str.length() != 0) {
            try {
                // None of the four patterns contains a regex metacharacter, so replaceAll acts as
                // a plain replacement here; for example "&lt;b&gt;" becomes "<b>".
                str = str.replaceAll("&lt;", "<");
                str = str.replaceAll("&gt;", ">");
                str = str.replaceAll("&apos;", "'");
                str = str.replaceAll("&quot;", "\"");
                return str;
            } catch (Throwable e) {
                Logger.error("XmlFilter", "fixXmlString error!" + e);
            }
        }

        return str;
    }
}
