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
import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.SpdtTestMode;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCore;
import com.yy.mobile.hostserver.ReplacementServer;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.pluginsconfig.PluginConfigManager;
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
import java.util.List;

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
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        LoginUtil.setUid(10001);
        NetworkUtils.setNetworkAvailable(true);
        NetworkUtils.setMobile(false);
        ((ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore()).leaveChannel();
        SceneFacade.registerScene("prepare", EmptyLiveContainer.class);
        SceneFacade.registerScene("general", EmptyLiveContainer.class);
        SceneFacade.registerScene("basic", BasicLiveContainer.class);
        PluginConfigManager.instance().putPluginConfig("basic-live", 1314, 1314, "basic");
        // The viewer may chat (no chat limit tip); the host opens no chat input panel here.
        ICoreManagerBase.registerCore(ChatEmotionCore.class, new ChatEmotionCore() {
            @Override
            public String chatLimitTip() {
                return null;
            }

            @Override
            public void showChatInput(Fragment parent, boolean landscape) {
            }
        });
        UserCoreImpl users = new UserCoreImpl();
        UserInfo viewer = new UserInfo();
        viewer.userId = 10001;
        viewer.nickName = "Viewer";
        users.putUserInfo(viewer);
        ICoreManagerBase.registerCore(IUserCore.class, users);
        // The host's function menu has no functions with a red dot.
        ICoreManagerBase.registerCore(IBasicFunctionCore.class, new IBasicFunctionCore() {
            @Override
            public void showBasicFunctionMenu() {
            }

            @Override
            public List<String> getRedDotFunctions() {
                return Collections.emptyList();
            }

            @Override
            public void setMenuClickSource(String source) {
            }
        });
        // A test build: its scene strategy asks the host's plug-in loader, which hands the plug-in's channel strategy.
        Spdt.setCurrentFlavor(new SpdtTestMode());
        ICoreManagerBase.registerCore(PluginSceneStrategy.PluginSceneLoader.class,
                (host, param) -> new ChannelSceneStrategy().findScene(host, param));

        // The route, with a bundle that names the channel but no template: the room asks the server for it.
        Bundle bundle = new Bundle();
        bundle.putLong("channel_sid", 1314);
        bundle.putLong("channel_ssid", 1314);
        new TemplateChannelService().run(Uri.parse("/Live/Template"), app, bundle);
        Intent started = shadowOf(app).getNextStartedActivity();
        LiveTemplateActivity room = Robolectric.buildActivity(LiveTemplateActivity.class, started).setup().get();
        for (int i = 0; i < 500 && !"basic".equals(room.currentScene().getName()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("basic", room.currentScene().getName());
        assertTrue(room.getSupportFragmentManager().getFragments().get(0) instanceof BasicLiveContainer);

        System.out.println("scene: " + room.currentScene().getName());
        int order = 0;
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbstractComponentContainer) {
                System.out.println("container: " + fragment.getClass().getName());
            } else if (fragment.getId() == 0) {
                System.out.println("  " + (++order) + ". " + fragment.getClass().getSimpleName() + " without a view");
            } else {
                String viewId = fragment.getId() > 0x7f000000
                        ? "R.id." + room.getResources().getResourceEntryName(fragment.getId()) : String.valueOf(fragment.getId());
                System.out.println("  " + (++order) + ". " + fragment.getClass().getSimpleName() + " at " + viewId);
            }
        }

        View screen = room.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // <build dir>/test-classes/com/yy/mobile/ui/ylink/LiveRoomExample.class
        File buildDir = new File(LiveRoomExample.class.getResource("LiveRoomExample.class").toURI());
        for (int up = 0; up < 7; up++) {
            buildDir = buildDir.getParentFile();
        }
        File png = new File(buildDir, "live-room.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }
}
