/* Stand-in for the host app: its statistics of the live room's menu. The host (here the example or a test) registers it. */
package com.yymobile.core.statistic;

public interface IMenuStatisticCore {
    void reportMenuClick();

    void reportMenuShow();
}
