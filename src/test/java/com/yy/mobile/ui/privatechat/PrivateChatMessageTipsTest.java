/*
 * Checks that the PrivateChatMessageTips text has two foreground spans: the last two characters in
 * #FFDD00 and everything before them in white. It also checks that clicking the view runs the
 * Kotlin callback given to privateChat.
 */
package com.yy.mobile.ui.privatechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatMessageTipsTest {

    @Test
    public void lastTwoCharactersAreYellowTheRestWhiteAndAClickRunsTheCallback() {
        // One-element array so the lambda can record the click.
        boolean[] clicked = {false};
        PrivateChatMessageTips tips = new PrivateChatMessageTips(RuntimeEnvironment.getApplication());
        tips.privateChat(() -> {
            clicked[0] = true;
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        Spanned text = (Spanned) ((TextView) tips.findViewById(R.id.private_chat_tips_text)).getText();
        int n = text.length();
        ForegroundColorSpan[] spans = text.getSpans(0, n, ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        for (ForegroundColorSpan span : spans) {
            // The tail span runs from n - 2 to n; the other span covers 0 to n - 2.
            boolean tail = text.getSpanStart(span) == n - 2;
            assertEquals(tail ? n : n - 2, text.getSpanEnd(span));
            assertEquals(tail ? Color.parseColor("#FFDD00") : Color.WHITE, span.getForegroundColor());
        }

        tips.performClick();
        assertTrue(clicked[0]);
    }
}
