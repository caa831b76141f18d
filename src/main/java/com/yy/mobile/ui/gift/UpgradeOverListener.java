package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener of the overlay fade that message 1 starts: once faded out, the overlay is hidden.
 */
final class UpgradeOverListener extends AnimatorListenerAdapter {

    final GiftMessageHandler handler;

    UpgradeOverListener(GiftMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (handler.component.upgradeOver != null) {
            handler.component.upgradeOver.setVisibility(View.INVISIBLE);
        }
    }
}
