/*
 * A tip bar view that inflates its layout into itself and colours the layout's text white except
 * for the last two characters, which are yellow. When tapped, it runs a callback the caller
 * supplies.
 */
package com.yy.mobile.ui.privatechat

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R

class PrivateChatMessageTips : FrameLayout {


    private var privateChat: (() -> Unit)? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int): super(context, attrs, defStyleAttrs) {
        init(context, attrs, defStyleAttrs)


    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttrs: Int) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.textview_private_chat_tips, this)
        val textView = rootView.findViewById<TextView>(R.id.private_chat_tips_text)
        val spannableString = SpannableStringBuilder(textView.text)
        // This needs the text to have at least two characters. For a 10-character text, characters
        // 0 to 8 are white and 8 to 10 are yellow, with both spans ending at the text's current
        // length.
        spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 0, textView.text.length - 2, SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFDD00")), textView.text.length - 2, textView.text.length, SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = spannableString

        // 设置点击事件
        setOnClickListener { privateChat?.invoke() }
    }

    /**
     * Stores the click callback, replacing any earlier one, and returns this view so calls can be
     * chained. Taps made before a callback is set do nothing.
     */
    fun privateChat(callback: () -> Unit): View {
        privateChat = callback
        return this
    }

}
