/*
 * Shared flag set once the mobile network warning is confirmed; it suppresses further warnings.
 */
package com.yy.mobile.ui.ylink

object SwipeTipShownState {
    var dialogShown = false
}
