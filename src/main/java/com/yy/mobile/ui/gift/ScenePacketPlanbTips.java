package com.yy.mobile.ui.gift;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.guid.ScenePacketTips;

/**
 * The tips bubble of SceneGiftPlanbController, which shows no packet icon of its own: the bubble
 * stands alone, without the pointer to the icon.
 */
public class ScenePacketPlanbTips extends ScenePacketTips {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_scene_packet_planb_tips;
    }
}
