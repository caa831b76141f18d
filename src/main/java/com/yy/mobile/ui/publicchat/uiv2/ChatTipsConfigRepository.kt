/*
 * Resolves a user's gender and returns the chat tip titles for it, serving them from memory when
 * possible. getTipConfigList chains two steps: getUserGender triggers a user-info request and
 * waits for the matching response event, then getHttpTipConfigList answers from the cached lists
 * or fetches tip messages through Spdt. Both cached lists live in this singleton and are rebuilt
 * together on every fetch.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.plugin.main.events.RequestDetailUserInfoEvent
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.RxBusUtil
import com.yymobile.core.CoreManager
import com.yymobile.core.user.Gender
import com.yymobile.core.user.IUserCore

import io.reactivex.Single

object ChatTipsConfigRepository {
    const val TAG = "ChatTipsConfigRepository"

    /**
     * Both lists are null until the first fetch completes, after which they are refilled together.
     */
    private var boysTips: ArrayList<String>? = null
    private var girlsTips: ArrayList<String>? = null

    fun getTipConfigList(uid: Long) : Single<List<String>> =
            getUserGender(uid).flatMap { gender ->
                getHttpTipConfigList(gender)
            }

    // Requests the user's info and waits for the response event of that user
    private fun getUserGender(uid: Long): Single<Gender> {
        val finalCall = {
            CoreManager.getCore(IUserCore::class.java).let {
                it.requestDetailUserInfo(uid, false)
            }
            Unit
        }

        // Responses for other users are filtered out, so the first event whose userId equals uid
        // supplies the gender; if the stream ends before one arrives, the Single errors.
        return RxBusUtil.makeResponsive({ finalCall() }, RequestDetailUserInfoEvent::class.java).filter {
            it.info.userId == uid
        }.map {
            it.info.gender
        }.elementAtOrError(0)
    }

    private fun getHttpTipConfigList(gender: Gender) : Single<List<String>> =
            run {
                Logger.info(TAG, "getHttpTipConfigList, gender is:${gender}")
                // A cached list is used only when it is non-empty and matches a Female or Male
                // gender. An empty list or any other gender value always refetches.
                girlsTips?.let {
                    if (gender == Gender.Female && it.isNotEmpty()) {
                        return Single.just(it)
                    }
                }
                boysTips?.let {
                    if (gender == Gender.Male && it.isNotEmpty()) {
                        return Single.just(it)
                    }
                }

                Spdt.of(SpdtChatTips::class.java)
                        .fetchTipMessages()
                        .map {
                            // Each fetch replaces both lists by splitting on isFemale. For
                            // example, messages with sex 0, 1 and 2 give one girls' title and two
                            // boys' titles.
                            girlsTips = ArrayList<String>()
                            boysTips = ArrayList<String>()
                            it.forEach {
                                if (it.isFemale()) {
                                    girlsTips?.add(it.title)
                                } else {
                                    boysTips?.add(it.title)
                                }
                            }
                            // Any gender other than Female, unknown included, gets the boys' list.
                            if (gender == Gender.Female) girlsTips else boysTips
                        }
            }


    @DontProguardClass
    data class HttpTipMessage(
            val id: Int,
            val sex:Int, // 0 means female, anything else male
            val title: String) {
        fun isFemale() = sex == 0

    }

    @DontProguardClass
    data class HttpTipMessageWrapper(val data: List<HttpTipMessage>,
                                     val biz: String,
                                     val code: Int,
                                     val id: Int,
                                     val isLastPage: Int,
                                     val limitNum: Int,
                                     val name: String,
                                     val sort: Int,
                                     val status: Int,
                                     val subbiz: String,
                                     val type: Int)

}
