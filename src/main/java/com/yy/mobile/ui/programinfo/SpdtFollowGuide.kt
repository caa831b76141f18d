/*
 * Flavor-dependent contract for building a follow guide module from guide info and a full-screen
 * flag; the result is nullable.
 */
package com.yy.mobile.ui.programinfo

import com.unionyy.mobile.spdt.annotation.SpdtExpect
import com.yy.live.module.followguide.FollowGuideInfo
import com.yy.live.module.followguide.FollowGuideModule

@SpdtExpect
interface SpdtFollowGuide {

    /**
     * 构建转化引导入口实例
     *
     * @return 转化引导入口实例
     */
    fun createFollowGuideModule(
            guideInfo: FollowGuideInfo,
            isFullScreen: Boolean
    ): FollowGuideModule?

}
