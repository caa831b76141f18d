package com.yy.mobile.ui.treasurechest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Countdown timer.
 */
abstract class TreasureCountDown {
    /**
     * Remaining seconds at tick n are mCount - n - mOffset; for example mCount 60 and mOffset 3
     * give 57 at the first tick (n = 0).
     */
    private Disposable mDisposable;

    private long mCount;
    private long mOffset;

    private long mCurrent;

    /**
     * Set the duration of timer.
     * @param count the duration of timer.
     */
    final void setDuration(long count) {
        mCount = count;
        mCurrent = count;
        mOffset = 0;
    }

    /**
     * Add paused time.
     * @param pausedTime the duration of paused
     */
    final void addPausedTime(long pausedTime) {
        mOffset += pausedTime;
    }

    /**
     * start timer.
     */
    final void start() {
        // Disposing any earlier run first fires onStop before the new run's onStart.
        cancel();
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
            .take(9999)
            .map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) throws Exception {
                    // Counted values below zero are still passed to onTick; completion is handled
                    // in onNext.
                    return mCount - aLong - mOffset;
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(new Action() {
                @Override
                public void run() throws Exception {
                    onStop();
                }
            })
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposable = d;
                    // onStart runs on the subscribing thread, before the first tick on the main
                    // thread.
                    onStart();
                }

                @Override
                public void onNext(Long value) {
                    mCurrent = value;
                    onTick(value);
                    if (value <= 0) {
                        // The count reaching zero triggers onComplete by hand, which calls
                        // onFinish and then disposes, so onStop runs right after onFinish.
                        onComplete();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    onFinish();
                    mDisposable.dispose();
                }
            });
    }

    /**
     * Pause current countdown.
     */
    final void pause() {
        // This assumes start has already run; mDisposable is null before the first start.
        mDisposable.dispose();
        // This resumes one second below the last shown value (the set duration before the first
        // tick), since the next interval starts counting again from 0.
        mCount = mCurrent - 1;
        mOffset = 0;
    }

    /**
     * cancel the timer.
     */
    final void cancel() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    abstract void onStart();
    abstract void onTick(long second);
    abstract void onFinish();
    abstract void onStop();
}
