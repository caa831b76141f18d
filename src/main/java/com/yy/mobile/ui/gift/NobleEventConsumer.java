/*
 * Listens to noble events for VulgarComponent. Only msgId 243 is handled: it turns the red dot on
 * and sets downGradeFlag, so the next noble-center link carries the downgrade parameters.
 */
package com.yy.mobile.ui.gift;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yymobile.core.noble.event.NobleEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class NobleEventConsumer implements Consumer<NobleEvent> {

    final VulgarComponent component;

    NobleEventConsumer(VulgarComponent component) {
        this.component = component;
    }

    @Override
    public final void accept(@NonNull NobleEvent event) throws Exception {
        if (event.msgId == 243) {
            ((FragmentActivity) component.context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (component.redDot.getVisibility() != View.VISIBLE) {
                        component.redDot.setVisibility(View.VISIBLE);
                    }
                    component.downGradeFlag = true;
                }
            });
        }
    }
}
