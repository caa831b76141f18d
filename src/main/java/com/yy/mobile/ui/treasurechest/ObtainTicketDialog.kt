/*
 * Shows a dialog sized to three quarters of the screen width on a transparent background, with a
 * close icon and a go-roll view. The go-roll listener can be set before or after the view exists,
 * because setOnGoRollClick stores it and onCreateView attaches the stored one once tv_go_roll is
 * found. Closing logs the root view's size and then dismisses.
 */
package com.yy.mobile.ui.treasurechest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R

/**
 * Dialog shown before a roll; the caller sets the go-roll listener with setOnGoRollClick.
 */
class ObtainTicketDialog : DialogFragment() {

    /**
     * Stays null until onCreateView runs, so setOnGoRollClick only stores the listener before
     * then.
     */
    private var tvGoRoll: View? = null

    /**
     * Read only after an isInitialized check, because it stays unset until the caller provides
     * one.
     */
    private lateinit var listener: View.OnClickListener

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        // Throws if the fragment has no activity when it starts.
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        dialog.window?.let {
            // The width is truncated, so a 1080 px wide screen gives 810 px; the height follows
            // the content.
            it.setLayout((dm.widthPixels * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs here because the window feature must be requested before the dialog gets its
        // content, and the dialog receives the returned view only after this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        val rootView = inflater.inflate(R.layout.dialog_obtain_ticket, container, false)
        tvGoRoll = rootView.findViewById<TextView>(R.id.tv_go_roll)
        // Re-applies the stored listener now that tvGoRoll exists; calls made earlier only stored
        // it. A dialog the system recreated has none until the caller sets one.
        if (::listener.isInitialized) setOnGoRollClick(listener)
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.i("ObtainTicketDialog", "width = ${rootView.width}, height = ${rootView.height}")
                dialog.dismiss()
            }
        })

        return rootView
    }

    /**
     * Can be called again to replace the listener; the last one set is the one reapplied.
     */
    fun setOnGoRollClick(listener: View.OnClickListener) {
        this.listener = listener
        tvGoRoll?.setOnClickListener(listener)
    }


}
