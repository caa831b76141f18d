/*
 * A mode-specific source of encouragement gift configs and of the seconds the presenter waits
 * between showing and hiding the prompt.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.unionyy.mobile.spdt.annotation.SpdtExpect

import io.reactivex.Flowable

@SpdtExpect
interface SpdtEncourageGift {

    fun getGiftInfoFlow(): Flowable<List<GiftConfigRepository.EncourageGiftInfo>>

    fun getRefreshIntervalSeconds(): Long
}
