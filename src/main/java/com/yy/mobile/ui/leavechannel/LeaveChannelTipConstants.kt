/*
 * Declares a file-private log tag named for the tip component.
 */
package com.yy.mobile.ui.leavechannel

private const val TAG = "LeaveChannelTipComponent"
