package com.yy.mobile.ui.publicchat.model.dispatch

/**
 * [Dispatcher] 公聊的调度模块，具体看各个子类的实现
 */
interface Dispatcher {


    /**
     * 启动调度模块
     */
    fun startDispatch()

    /**
     * 停止调度模块
     */
    fun stopDispatch()

    /**
     * 调度模块是否在进行工作中
     */
    fun isWorking(): Boolean
}
