/*
 * Checks the program-info providers. DefaultUserInfoProvider makes a new DefaultUserInfoView on
 * each createView call. The follow-guide factory resolved through Spdt exists only in the main
 * mode, where the module it builds keeps the info object and full-screen flag it was given.
 */
package com.yy.mobile.ui.programinfo;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.SpdtRegistry;
import com.unionyy.mobile.spdt.annotation.SpdtMainMode;
import com.unionyy.mobile.spdt.annotation.SpdtTestMode;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.yy.live.module.followguide.FollowGuideInfo;
import com.yy.live.module.followguide.FollowGuideModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramInfoProvidersTest {

    @Test
    public void defaultProviderMakesViewsAndFollowGuideIsMainModeOnly() {
        FragmentManager manager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        UserInfoProvider provider = new DefaultUserInfoProvider();
        UserInfoView view = provider.createView(manager);
        assertTrue(view instanceof DefaultUserInfoView);
        assertNotSame(view, provider.createView(manager));

        // The current mode is global to SpdtRegistry, so it is saved here and restored in finally
        // for whatever test runs next.
        SpdtFlavor before = SpdtRegistry.currentMode();
        try {
            SpdtRegistry.setCurrentMode(new SpdtMainMode());
            FollowGuideInfo info = new FollowGuideInfo();
            // The second argument is what isFullScreen later reports.
            FollowGuideModule module = Spdt.of(SpdtFollowGuide.class).createFollowGuideModule(info, true);
            assertSame(info, module.getGuideInfo());
            assertTrue(module.isFullScreen());
            SpdtRegistry.setCurrentMode(new SpdtTestMode());
            // In the test mode no follow-guide implementation is registered, so Spdt.of gives
            // null.
            assertNull(Spdt.of(SpdtFollowGuide.class));
        } finally {
            SpdtRegistry.setCurrentMode(before);
        }
    }
}
