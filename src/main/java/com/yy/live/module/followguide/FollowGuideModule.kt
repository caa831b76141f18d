package com.yy.live.module.followguide

/**
 * The follow guide entry built for one guide info, in the full-screen or the normal layout.
 */
class FollowGuideModule(val guideInfo: FollowGuideInfo, val isFullScreen: Boolean)
