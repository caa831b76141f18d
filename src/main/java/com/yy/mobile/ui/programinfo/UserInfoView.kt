/*
 * View contract in which the default bindData simply calls refresh.
 */
package com.yy.mobile.ui.programinfo

interface UserInfoView {

    fun bindData() {
        refresh()
    }

    fun refresh()

    fun release()
}
