/*
 * Checks what Spdt resolves in each mode for the template filter and the swipe tip layout, and how
 * PlugLog formats, times and mutes its OttoPlug lines.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.SpdtRegistry;
import com.unionyy.mobile.spdt.annotation.SpdtMainMode;
import com.unionyy.mobile.spdt.annotation.SpdtDebugMode;
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The flavour's template filter and swipe tip, and the plug-in's timed log. */
@RunWith(RobolectricTestRunner.class)
public class FlavourPartsTest {

    @After
    public void tearDown() {
        // Mode and logging are global, and the second test turns logging off, so both are put
        // back.
        SpdtRegistry.setCurrentMode(new SpdtMainMode());
        BasicConfig.getInstance().setLogEnabled(true);
    }

    @Test
    public void eachFlavourGetsItsFilterAndSwipeTip() {
        // Registering a plugin template lets the debug filter reject it while it still accepts
        // "ent".
        PluginTemplateRegistry.instance().getPluginTemplates().add("plugin-tpl");
        SpdtRegistry.setCurrentMode(new SpdtDebugMode());
        SpdtTemplateFilter debug = Spdt.of(SpdtTemplateFilter.class);
        assertFalse(debug.accept("plugin-tpl"));
        assertTrue(debug.accept("ent"));
        assertEquals(R.layout.layout_channel_room_swipe_tip, Spdt.of(SpdtSwipeTipResId.class).layoutResId());

        SpdtRegistry.setCurrentMode(new SpdtReleaseMode());
        // The release filter rejects "ent" as well, and release mode uses the _mp variant of the
        // swipe tip layout.
        assertFalse(Spdt.of(SpdtTemplateFilter.class).accept("ent"));
        assertEquals(R.layout.layout_channel_room_swipe_tip_mp, Spdt.of(SpdtSwipeTipResId.class).layoutResId());
    }

    @Test
    public void plugLogIndentsByKindAndTimesLinesOfOneKind() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ShadowLog.clear();
        PlugLog.logWithSource("created", activity);
        // A short gap between two lines from the same source, so the second line carries an
        // elapsed time.
        Thread.sleep(5);
        PlugLog.logWithSource("resumed", activity);
        // logMessage adds no tab and no source prefix.
        PlugLog.logMessage("plain");
        BasicConfig.getInstance().setLogEnabled(false);
        // With logging disabled this line is dropped, which leaves three lines.
        PlugLog.logMessage("muted");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OttoPlug");
        assertEquals(3, logs.size());
        // a line carries the time since the last line of its kind, also one logged before this test
        assertTrue(logs.get(0).msg.startsWith("\t[Activity]created"));
        // A source line is a tab plus the source's simple class name in brackets, and a repeat of
        // the kind appends the milliseconds since the previous one, for example
        // "\t[Activity]resumed【5ms after created】".
        assertTrue(logs.get(1).msg.matches("\t\\[Activity]resumed【\\d+ms after created】"));
        assertTrue(logs.get(2).msg.startsWith("plain"));
    }
}
