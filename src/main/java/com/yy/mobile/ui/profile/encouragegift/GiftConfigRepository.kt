package com.yy.mobile.ui.profile.encouragegift

/**
 * Holds the encourage-gift configuration the fetchers received, and whether showing is allowed.
 */
object GiftConfigRepository {

    /**
     * One gift as the server gives it: send `count` times, shown after `timeout` seconds,
     * presented in `seqNum` order.
     */
    data class EncourageGiftInfo(
        val giftId: Int = 0,
        val count: Int = 0,
        val timeout: Int = 0,
        val seqNum: Int = 0
    )

    /**
     * One typed entry of the list answer; entries of type 10004 hold encourage gifts.
     */
    data class EncourageGiftInfoWrapper(
        val type: Int = 0,
        val data: List<EncourageGiftInfo> = emptyList()
    )

    @Volatile
    private var giftInfoList: List<EncourageGiftInfo> = emptyList()

    @Volatile
    private var encourageShowAllowed = false

    fun updateGiftInfoList(list: List<EncourageGiftInfo>) {
        giftInfoList = list
    }

    fun setEncourageShowAllowed(allowed: Boolean) {
        encourageShowAllowed = allowed
    }

    fun isEncourageShowAllowed() = encourageShowAllowed
}
