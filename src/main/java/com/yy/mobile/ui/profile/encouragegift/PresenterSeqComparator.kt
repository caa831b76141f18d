/*
 * Orders presenters by seqNum, ascending. Every element must be an EncourageGiftPresenter,
 * otherwise the cast throws.
 */
package com.yy.mobile.ui.profile.encouragegift

import kotlin.comparisons.compareValues

class PresenterSeqComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as EncourageGiftPresenter).giftConfigInfo.seqNum,
            (o2 as EncourageGiftPresenter).giftConfigInfo.seqNum
        )
    }
}
