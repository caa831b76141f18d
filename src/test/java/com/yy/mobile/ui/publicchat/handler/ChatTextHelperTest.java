/*
 * Tests ChatTextHelper. buildMedalNotice turns a channel message into a nearby-knight entry
 * notice. Its nickname span posts a UserInfoCardEvent, its colour span runs to the end, and the
 * knight medal becomes an image span whose drawable comes from a cache keyed by priority id, or a
 * 1-pixel default when uncached. Also checked: loadDrawable's dp sizing and its null cases, and
 * unescapeXml. Medal size comes from the static MedalSizeConfig fields that setUp sets.
 */
package com.yy.mobile.ui.publicchat.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.UserInfoCardEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.cavalier.CavalierCore;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.cavalier.TaskProtocol;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.config.MedalSizeConfig;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTailEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTextHelperTest {
    /**
     * A fresh CavalierCore is registered before each test, so cache keys put by one test are
     * absent in the next.
     */
    private final CavalierCore cavalier = new CavalierCore();

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        CoreManager.registerCore(CavalierCore.class, cavalier);
        // 40 × 20 is the medal size; the image span reports the width, 40, from getSize.
        MedalSizeConfig.medalWidth = 40;
        MedalSizeConfig.medalHeight = 20;
    }

    private static ChannelMessage knightMessage(int priorityId) {
        ChannelMessage m = new ChannelMessage();
        m.nickname = "Tom";
        m.uid = 9;
        m.sid = 5;
        // The near_by_live source adds the four-character prefix "附近的 " before the nickname.
        m.tailMap.put("from", "near_by_live");
        HashMap<String, MedalBaseEntry> medals = new HashMap<>();
        // The medal text "[knight]" is what the image span covers; the priority id selects the
        // cached drawable.
        medals.put("tail", new MedalTailEntry("[knight]", priorityId));
        m.medalEntryList.put("medal", medals);
        return m;
    }

    /**
     * "[knight]" is 8 characters, so exactly one image span must lie over it and end right after
     * it.
     */
    private static CustomImageSpan knightSpan(SpannableStringBuilder text) {
        int at = text.toString().indexOf("[knight]");
        CustomImageSpan[] spans = text.getSpans(at, at + 8, CustomImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(at + 8, text.getSpanEnd(spans[0]));
        return spans[0];
    }

    @Test
    public void medalNoticeOfANearbyKnight() {
        ((ChannelCoreImpl) CoreManager.getChannelCore()).getWhitelistSids().add(5L);
        // Priority 7 gets a cache key and a drawable; priority 8, used below, gets neither.
        cavalier.putMedalCacheKey(7, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT, "knight-7");
        TaskCoreProxy.getInstance().putMedalDrawable("knight-7", new ColorDrawable(Color.RED));

        // A null message still yields the bare suffix.
        assertEquals(" 来了", ChatTextHelper.buildMedalNotice(null).toString());
        SpannableStringBuilder text = ChatTextHelper.buildMedalNotice(knightMessage(7));

        assertEquals("附近的 Tom[knight] 来了", text.toString());
        NickClickableSpan[] nick = text.getSpans(0, text.length(), NickClickableSpan.class);
        // The 4-character prefix puts "Tom" at offsets 4 to 7.
        assertEquals(4, text.getSpanStart(nick[0]));
        assertEquals(7, text.getSpanEnd(nick[0]));
        List<UserInfoCardEvent> clicks = new ArrayList<>();
        Disposable sub = RxBus.getDefault().register(UserInfoCardEvent.class).subscribe(clicks::add);
        // The click is made with a null view; the event must carry uid 9.
        nick[0].onClick(null);
        sub.dispose();
        assertEquals(9, clicks.get(0).uid);
        assertTrue(clicks.get(0).sidWhitelisted);
        ForegroundColorSpan[] colour = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#ffda81"), colour[0].getForegroundColor());
        assertEquals(text.length(), text.getSpanEnd(colour[0]));
        CustomImageSpan knight = knightSpan(text);
        Rect bounds = knight.getDrawable().getBounds();
        // A cached medal gets real square bounds, unlike the 1 × 1 default.
        assertTrue(bounds.width() > 1 && bounds.width() == bounds.height());
        assertEquals(40, knight.getSize(new android.graphics.Paint(), text, 0, text.length(), null));
    }

    @Test
    public void uncachedKnightMedalShowsTheDefaultImageAtOnePixel() {
        CustomImageSpan knight = knightSpan(ChatTextHelper.buildMedalNotice(knightMessage(8)));
        assertEquals(new Rect(0, 0, 1, 1), knight.getDrawable().getBounds());
        assertEquals(0, knight.getSize(new android.graphics.Paint(), "", 0, 0, null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void loadDrawableTakesDpAndNeedsIdAndSize() {
        // A zero resource id or a zero width gives null.
        assertNull(ChatTextHelper.loadDrawable(0, 20, 10));
        assertNull(ChatTextHelper.loadDrawable(R.drawable.xunzhang_default_bitmap, 0, 10));
        Drawable drawable = ChatTextHelper.loadDrawable(R.drawable.xunzhang_default_bitmap, 20, 10);
        assertEquals(new Rect(0, 0, 40, 20), drawable.getBounds());
        // The entities for <, >, " and ' are decoded, while the expected text keeps "&amp;" as
        // written.
        assertEquals("<b> \"x' &amp;", ChatTextHelper.unescapeXml("&lt;b&gt; &quot;x&apos; &amp;"));
    }
}
