/* Stand-in for the host app: a view's clicks as a stream, the first click of each window of the given length. */
package com.yy.mobile.ui.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class ViewClicks {
    public static Observable<Object> clicks(final View view, long windowMillis) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(v));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }).throttleFirst(windowMillis, TimeUnit.MILLISECONDS);
    }
}
