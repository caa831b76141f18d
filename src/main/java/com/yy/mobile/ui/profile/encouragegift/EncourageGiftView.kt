/*
 * A centred, padded text button, styled from resources, whose click goes to the activity-scoped
 * gift view model.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R

/**
 * The gift button; a tap sends the current gift through the activity's view model.
 */
class EncourageGiftView(context: Context?) : TextView(context) {

    init {
        gravity = Gravity.CENTER
        setText(R.string.encourage_gift_send)
        setTextColor(resources.getColor(R.color.encourage_gift_text, null))
        setBackgroundResource(R.drawable.encourage_gift_bg)
        val padding = resources.getDimensionPixelSize(R.dimen.encourage_gift_padding)
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
            (getContext() as? FragmentActivity)?.let {
                ViewModelProviders.of(it).get(EncourageGiftViewModule::class.java).onClickSendGift()
            }
        }
    }
}
