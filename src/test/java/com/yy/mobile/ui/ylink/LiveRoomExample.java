/*
 * Drives the live room end to end at a 360x640dp xhdpi screen with native graphics, in one test.
 * It first fills the host's shared state (server, login uid, network, channel, scene table,
 * plug-in configs, user infos and the scene loader), which the route and the room read once they
 * start. It then runs TemplateChannelService on a bundle, builds the LiveTemplateActivity it
 * started, and polls the main looper until the expected scene is shown. Last, it prints the room's
 * fragments, lets about six seconds pass, and writes the drawn window as a PNG.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.SceneFacade;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EmptyLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.SpdtRegistry;
import com.unionyy.mobile.spdt.annotation.SpdtTestMode;
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCore;
import com.yy.mobile.hostserver.ReplacementServer;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.pluginsconfig.PluginConfigManager;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserCoreImpl;
import com.yymobile.core.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * The start of the plug-in: plays the host's part (server, login, network, channel state, scene table and plug-in
 * config), calls the /Live/Template route with a bundle, lets the live room build its template, prints what it
 * shows and saves the screen as live-room.png in the build directory (target/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomExample {

    @Test
    public void startTheLiveRoom() throws Exception {
        // The host's part.
        ReplacementServer.start();
        // BasicConfig gets the context before any core reads it; everything below may depend on
        // it.
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        // The uid equals the viewer UserInfo stored below, so the logged-in user is that viewer.
        LoginUtil.setUid(10001);
        // Available and not mobile: with setMobile(true) the room asks about mobile data first, as
        // MobileNetworkWarningHelperTest shows, and that dialog would hold up the scene.
        NetworkUtils.setNetworkAvailable(true);
        NetworkUtils.setMobile(false);
        ((ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore()).leaveChannel();
        // Scene names map to container classes; both "prepare" and "general" get the empty
        // container.
        SceneFacade.registerScene("prepare", EmptyLiveContainer.class);
        SceneFacade.registerScene("general", EmptyLiveContainer.class);
        SceneFacade.registerScene("overlay", LiveOverlayContainerA.class);
        SceneFacade.registerScene("entertainment", EntertainmentLiveContainer.class);
        // Channel 1314/1314 under "basic-live" maps to "overlay" and 520/520 under "ent" to
        // "entertainment"; the expected scene at the route below must agree with these two
        // entries.
        PluginConfigManager.instance().putPluginConfig("basic-live", 1314, 1314, "overlay");
        PluginConfigManager.instance().putPluginConfig("ent", 520, 520, "entertainment");
        // The host's state: the viewer may chat (no chat-limit tip) and no function of the menu has a red dot.
        ICoreManagerBase.getCore(ChatEmotionCore.class).setChatLimitTip(null);
        // An empty list, not null, so no menu function is marked.
        ICoreManagerBase.getCore(IBasicFunctionCore.class).setRedDotFunctions(Collections.emptyList());
        UserInfo viewer = new UserInfo();
        viewer.userId = 10001;
        viewer.nickName = "观众";
        UserInfo anchor = new UserInfo();
        anchor.userId = 20002;
        anchor.nickName = "主播";
        anchor.gender = Gender.Female;
        ((UserCoreImpl) ICoreManagerBase.getCore(IUserCore.class)).putUserInfo(viewer);
        ((UserCoreImpl) ICoreManagerBase.getCore(IUserCore.class)).putUserInfo(anchor);
        ((ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore()).setAnchorUid(anchor.userId);
        // The Xiaomi product in a test build: its scene strategy asks the host's plug-in loader, which hands the
        // plug-in's channel strategy.
        Spdt.setCurrentFlavor(new XiaomiFlavor());
        SpdtRegistry.setCurrentMode(new SpdtTestMode());
        // The registered loader just delegates to a new ChannelSceneStrategy, which maps the
        // channel to a scene.
        ICoreManagerBase.registerCore(PluginSceneStrategy.PluginSceneLoader.class,
                (host, param) -> new ChannelSceneStrategy().findScene(host, param));

        // The route, with a bundle that names the channel (1314, or -Dlive.channel=520) but no template: the room asks the
        // server for it.
        long sid = Long.getLong("live.channel", 1314);
        // Derived from the channel: the default 1314 gives "overlay" and -Dlive.channel=520 gives
        // "entertainment", matching the two plug-in configs.
        String scene = sid == 520 ? "entertainment" : "overlay";
        // sid and ssid carry the same number, as the config entries were keyed with it twice;
        // without "channel_templateId" the template must come from the server.
        Bundle bundle = new Bundle();
        bundle.putLong("channel_sid", sid);
        bundle.putLong("channel_ssid", sid);
        // Run with the Application as context, so the started intent is recorded on the
        // application shadow.
        new TemplateChannelService().run(Uri.parse("/Live/Template"), app, bundle);
        // The intent run produced is handed to buildActivity as is, so the room sees exactly the
        // route's extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        LiveTemplateActivity room = Robolectric.buildActivity(LiveTemplateActivity.class, started).setup().get();
        // The scene comes asynchronously, so each of up to 500 rounds sleeps 10 ms for other
        // threads and then idles the main looper for their posted work, about five seconds at
        // most; it stops early once the name matches.
        for (int i = 0; i < 500 && !scene.equals(room.currentScene().getName()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the polling ran out before the expected scene came.
        assertEquals(scene, room.currentScene().getName());
        // The container is the first fragment; the components follow it.
        assertTrue(room.getSupportFragmentManager().getFragments().get(0) instanceof AbstractComponentContainer);

        System.out.println("scene: " + room.currentScene().getName());
        // Counts components only, so the container line gets no number.
        int order = 0;
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            // A container line names the full class; the rest are its components.
            if (fragment instanceof AbstractComponentContainer) {
                System.out.println("container: " + fragment.getClass().getName());
            } else if (fragment.getId() == 0) {
                // An id of 0 means the fragment was added without a parent view.
                System.out.println("  " + (++order) + ". " + fragment.getClass().getSimpleName() + " without a view");
            } else {
                // Ids above 0x7f000000 are printed by their resource entry name, for example
                // R.id.some_name; any other id is printed as the raw number.
                String viewId = fragment.getId() > 0x7f000000
                        ? "R.id." + room.getResources().getResourceEntryName(fragment.getId()) : String.valueOf(fragment.getId());
                System.out.println("  " + (++order) + ". " + fragment.getClass().getSimpleName() + " at " + viewId);
            }
        }

        // Six seconds in the room: the chest counts down, the tips turn and the first encourage gift comes due.
        for (int i = 0; i < 600; i++) {
            // 600 rounds of 10 ms sleep and a main-looper idle give about six seconds of timers
            // and posted work before the screen is drawn.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The decor view is drawn at its laid-out size into an ARGB_8888 bitmap; native graphics
        // mode makes the draw produce real pixels.
        View screen = room.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // <build dir>/test-classes/com/yy/mobile/ui/ylink/LiveRoomExample.class
        File buildDir = new File(LiveRoomExample.class.getResource("LiveRoomExample.class").toURI());
        // Seven parents from the class file: ylink, ui, mobile, yy, com, test-classes, then the
        // build directory itself.
        for (int up = 0; up < 7; up++) {
            buildDir = buildDir.getParentFile();
        }
        File png = new File(buildDir, "live-room.png");
        // try-with-resources closes the stream even if compress throws.
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is printed so the saved screen can be found after the run.
        System.out.println("screen: " + png.getPath());
    }
}
