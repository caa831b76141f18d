package com.yy.mobile.ui.publicchat.model.notice

import com.google.gson.annotations.SerializedName

/**
 * 公聊公告条目
 */
data class ChatNoticeInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("showTarget")
        val showTarget: Int,
        @SerializedName("title")
        val title: String
)
