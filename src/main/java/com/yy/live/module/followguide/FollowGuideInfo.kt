package com.yy.live.module.followguide

/**
 * What a follow guide shows; SpdtFollowGuide builds a FollowGuideModule for it.
 */
class FollowGuideInfo
