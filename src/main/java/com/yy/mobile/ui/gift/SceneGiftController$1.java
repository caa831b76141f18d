package com.yy.mobile.ui.gift;

import android.view.View;

import com.yymobile.core.CoreManager;
import com.yymobile.core.scenepacket.ScenePacketCore;

/**
 * Body of tipsRunnable. Skips when the root is hidden. Otherwise records the tips shown and
 * displays them for showTime ms. Tapping them hides them and acts like an icon click.
 */
final class SceneGiftController$1 implements Runnable {
    final SceneGiftController controller;

    SceneGiftController$1(SceneGiftController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.isRootHidden()) {
            return;
        }
        if (controller.sceneType != 0) {
            CoreManager.getCore(ScenePacketCore.class).onTipsShown(controller.sceneType);
        }
        controller.showTips(controller.tips, controller.showTime, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.hideTips();
                controller.onSceneGiftClicked();
            }
        });
    }
}
