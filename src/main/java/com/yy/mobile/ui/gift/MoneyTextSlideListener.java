package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener of the money text slide that message 4 starts: when the slide begins, the text is
 * filled with the premium gained (in thousands, like the other asset values) and made visible.
 */
final class MoneyTextSlideListener extends AnimatorListenerAdapter {

    final GiftMessageHandler handler;

    MoneyTextSlideListener(GiftMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        VulgarComponent component = handler.component;
        if (component.moneyValueText != null && component.nobleInfo != null) {
            String deltaAsset = String.format("%.1f", (float) component.nobleInfo.deltaAsset / 1000f);
            component.moneyValueText.setText(component.buildPremiumText(deltaAsset, null));
            component.moneyValueText.setVisibility(View.VISIBLE);
        }
    }
}
