package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel

import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.util.RxErrorHandler
import com.yy.mobile.util.log.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.PriorityQueue

/**
 * Activity-scoped: fetches the gifts of the current flavour and runs one presenter per gift, one
 * after another in seqNum order. The current presenter's show state is what the overlay observes.
 */
class EncourageGiftViewModule : ViewModel() {

    companion object {
        const val TAG = "EncourageGiftViewModule"
    }

    private val showView = MediatorLiveData<Boolean>()

    private var presenters = PriorityQueue<EncourageGiftPresenter>(1, PresenterSeqComparator())

    private var currentPresenter: EncourageGiftPresenter? = null

    private val fetchDisposable: Disposable? = Spdt.of(SpdtEncourageGift::class.java)
        ?.getGiftInfoFlow()
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribe({ onGiftInfoList(it) }, RxErrorHandler.errorConsumer(TAG))

    fun isShowView(): LiveData<Boolean> = showView

    fun onClickSendGift() {
        currentPresenter?.onClickSendGift()
    }

    /**
     * A new list replaces the presenters of the previous one; the first gift in seqNum order starts.
     */
    private fun onGiftInfoList(giftInfoList: List<GiftConfigRepository.EncourageGiftInfo>) {
        Logger.info(TAG, "gift info list:$giftInfoList")
        currentPresenter?.onClear()
        presenters = PriorityQueue(Math.max(giftInfoList.size, 1), PresenterSeqComparator())
        for (giftInfo in giftInfoList) {
            presenters.add(EncourageGiftPresenter(giftInfo) { startNextPresenter() })
        }
        startNextPresenter()
    }

    /**
     * Called at the start and whenever the current gift was hidden unsent.
     */
    private fun startNextPresenter() {
        currentPresenter?.let { showView.removeSource(it.isShowView) }
        currentPresenter = presenters.poll()
        currentPresenter?.let {
            showView.addSource(it.isShowView) { show -> showView.value = show }
            it.resetData()
        }
    }

    override fun onCleared() {
        fetchDisposable?.dispose()
        currentPresenter?.onDestroy()
        super.onCleared()
    }
}
