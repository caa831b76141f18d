/*
 * A ConstraintLayout that inflates a send-chat bar and, when its context is a FragmentActivity,
 * binds it to a view model from the overridable getModel. The model's curTipMessage sets the tip
 * text, and its isTipCanBeSent switches the send icon between sending that text and opening the
 * chat component. Opening the chat component needs parentFragment set by the caller; until then
 * those clicks do nothing.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager
import com.yymobile.core.statistic.MenuStatistics

open class SendPublicChatView : ConstraintLayout {
    companion object {
        const val TAG = "SendPublicChatView"
    }

    /**
     * Stays null when the context is not a FragmentActivity, so every later call through it does
     * nothing.
     */
    private var viewModule: SendPublicChatModule? = null

    var parentFragment: Fragment? = null

    @SuppressLint("SetTextI18n")
    private fun init(context: Context) {
        MLog.info(TAG, "init")
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_send_public_chat, this)
        // The view model lookup and the LiveData observers both need a FragmentActivity as owner;
        // with any other context only the layout is inflated.
        if (context is FragmentActivity) {
            // 发送消息点击事件
            val onSendClickListener = View.OnClickListener {
                CoreManager.getCore(MenuStatistics::class.java)?.reportSendClick()
                // Sends whatever the tip view shows at click time, normally the last non-null
                // curTipMessage.
                viewModule?.onSendMessage(context, rootView.findViewById<TextView>(R.id.tvChatTips).text.toString())
            }
            // 显示聊天组件
            val onChatPanelClickListener = View.OnClickListener {
                parentFragment?.let { viewModule?.onShowChatComponent(it) }
            }
            viewModule = getModel(context)
            MLog.info(TAG, "viewModule is null?" + (viewModule == null).toString())
            viewModule?.run {
                curTipMessage.observe(context, Observer {
                    if (it != null) {
                        MLog.debug(TAG, "curTipMessage is Changed:$it")
                        rootView.findViewById<TextView>(R.id.tvChatTips).text = it
                    }
                })
                isTipCanBeSent.observe(context, Observer {
                    if (it != null) {
                        MLog.debug(TAG, "isTipCanBeSent is Changed:$it")
                        // Null values are skipped, so the icon has no listener until the first
                        // non-null value arrives.
                        findViewById<ImageView>(R.id.ivSendChat).setOnClickListener(if (it) onSendClickListener else onChatPanelClickListener)
                        rootView.findViewById<TextView>(R.id.tvChatTips).alpha = if (it) 1.0f else 0.5f
                        // Context.getDrawable needs API 21; on older devices the icon keeps its
                        // layout background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            rootView.findViewById<ImageView>(R.id.ivSendChat).setBackground(context.getDrawable(if (it) R.drawable.ic_send_default_public_chat else R.drawable.ic_send_public_chat))
                        }
                    }
                })
            }
            rootView.setOnClickListener {
                parentFragment?.let { viewModule?.onShowChatComponent(it) }
            }
        }
    }

    fun onShowChatComponent() {
        parentFragment?.let { viewModule?.onShowChatComponent(it) }
    }

    /**
     * The default model is scoped to the activity, so views in one activity share an instance.
     */
    protected open fun getModel(activity: FragmentActivity): SendPublicChatModule {
        return ViewModelProviders.of(activity).get(SendPublicChatViewModule::class.java)
    }

    /**
     * Every constructor runs init, so binding happens before parentFragment can be assigned.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }
}
