/*
 * A clickable text span that, when tapped, posts a UserInfoCardEvent on the default RxBus with the
 * stored uid, hdid and whitelist flag.
 */
package com.yy.mobile.ui.publicchat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.UserInfoCardEvent;

/**
 * 昵称点击：打开该用户的资料卡
 */
public class NickClickableSpan extends ClickableSpan {
    private final boolean noUnderline;
    private final long uid;
    private final String hdid;
    private final boolean sidWhitelisted;

    public NickClickableSpan(boolean noUnderline, long uid, String hdid, boolean sidWhitelisted) {
        this.noUnderline = noUnderline;
        this.uid = uid;
        this.hdid = hdid;
        this.sidWhitelisted = sidWhitelisted;
    }

    @Override
    public void onClick(View widget) {
        RxBus.getDefault().post(new UserInfoCardEvent(uid, hdid, sidWhitelisted));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so the link colour is never applied. The underline shows only when
        // noUnderline is false.
        ds.setUnderlineText(!noUnderline);
    }
}
