package com.yy.share

/**
 * The data object of the share-description reply; thumb is the share image.
 */
class ShareDescInfo {
    var thumb: String = ""
}
