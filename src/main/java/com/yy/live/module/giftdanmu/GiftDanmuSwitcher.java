/*
 * Keeps one shared bit set behind a class-wide lock, where addFlag sets bits and removeFlag clears
 * them.
 */
package com.yy.live.module.giftdanmu;

/**
 * 礼物弹幕开关：各业务以标记位登记自己对礼物弹幕的占用
 */
public final class GiftDanmuSwitcher {
    public static final int FLAG_PUBLIC_CHAT = 1;

    private static int flags;

    private GiftDanmuSwitcher() {
    }

    public static synchronized void addFlag(int flag) {
        flags |= flag;
    }

    public static synchronized void removeFlag(int flag) {
        flags &= ~flag;
    }
}
