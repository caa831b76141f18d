package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.util.StringUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.scenepacket.ScenePacketCore;
import com.yymobile.core.scenepacket.ScenePacketKeys;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback given to playAnim, holding the scene type from when playback started.
 */
final class SceneGiftController$10 implements Function0<Unit> {
    final int expectedType;
    final SceneGiftController controller;

    SceneGiftController$10(SceneGiftController controller, int sceneType) {
        this.controller = controller;
        expectedType = sceneType;
    }

    @Override
    public final Unit invoke() {
        // Does nothing once the activity is no longer valid.
        if (controller.checkActivityValid()) {
            // Same scene: the icon stays invisible, the SVGA is recorded as shown, and the icon
            // returns after KEY_TIPS_SHOW_TIME seconds ("5" becomes 5000 ms). Changed scene: the
            // icon is shown at once.
            if (expectedType == controller.sceneType) {
                controller.giftIcon.setVisibility(View.INVISIBLE);
                //SVGA动画播完后展示礼包图标
                if (controller.sceneType != 0) {
                    CoreManager.getCore(ScenePacketCore.class).onSvgaShown(controller.sceneType);
                }
                Map<String, String> sceneData = CoreManager.getCore(ScenePacketCore.class).getScenePacketInfo(controller.sceneType);
                // With no scene data the icon stays invisible until updateView runs again.
                if (!sceneData.isEmpty()) {
                    String tips_show_time = sceneData.get(ScenePacketKeys.KEY_TIPS_SHOW_TIME);
                    long tipsShowTime = StringUtil.safeParseLong(tips_show_time) * 1000L;
                    controller.getHandler().removeCallbacks(controller.showIconRunnable);
                    controller.getHandler().postDelayed(controller.showIconRunnable, tipsShowTime);
                }
            } else {
                controller.giftIcon.setVisibility(View.VISIBLE);
            }
        }
        return null;
    }
}
