package com.yy.mobile.ui.gift;

import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.StringUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.scenepacket.ScenePacketCore;
import com.yymobile.core.scenepacket.ScenePacketQueryResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Handles the first query result for queryScenePacket.
 */
final class SceneGiftController$8 implements Consumer<ScenePacketQueryResult> {
    final int expectedType;
    final boolean showDialog;
    final SceneGiftController controller;

    SceneGiftController$8(SceneGiftController controller, int sceneType, boolean showDialog) {
        this.controller = controller;
        expectedType = sceneType;
        this.showDialog = showDialog;
    }

    @Override
    public final void accept(@NonNull ScenePacketQueryResult event) throws Exception {
        // Type 0 means every packet is taken: toast and hide, whatever type was expected.
        if (event.getSceneType() == 0) {
            //已经领完
            controller.noticeToast("\u793c\u5305\u9886\u53d6\u5b8c");
            controller.hide();
            return;
        }
        // The dialog opens only if the result matches the type at query time. Otherwise the result
        // is only logged.
        if (expectedType == event.getSceneType()) {
            StringBuilder webParamBuilder = new StringBuilder();
            // The URL is built from the current webUrl without "&autopopup=1".
            webParamBuilder.append(controller.webUrl);
            String mg_package_ploy = CoreManager.getCore(ScenePacketCore.class).getMagicPacketPloy(controller.sceneType);
            if (!StringUtil.isEmpty(mg_package_ploy)) {
                webParamBuilder.append(SceneGiftController.MAGIC_PACKET_PLOY_PARAM).append(mg_package_ploy);
            }
            controller.showWebDialog(webParamBuilder.toString(), showDialog);
            controller.incrementShowCount();
        } else {
            Logger.info("SceneGiftController", "update scene icon", new Object[0]);
        }
    }
}
