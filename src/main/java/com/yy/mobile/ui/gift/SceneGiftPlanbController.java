/*
 * Variant of SceneGiftController whose show does nothing, so its own root is never shown. It
 * builds ScenePacketPlanbTips bubbles and never plays or hides an SVGA.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.yy.mobile.ui.gift.guid.ScenePacketTips;

public class SceneGiftPlanbController extends SceneGiftController {

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected ScenePacketTips createTips() {
        return new ScenePacketPlanbTips();
    }

    @Override
    public void show() {
        // nothing
    }

    @Override
    protected boolean isRootHidden() {
        // Returning false lets the delayed tips post run even though this controller's root is
        // never shown.
        return false;
    }

    public void dismissTips() {
        hideTips();
    }

    @Override
    protected void playSvgaAnim(@NonNull String url) {
        // do nothing
    }

    @Override
    protected void hideSvga() {
        // do nothing
    }
}
