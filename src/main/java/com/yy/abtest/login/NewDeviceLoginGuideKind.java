package com.yy.abtest.login;

import com.duowan.mobile.main.kinds.Kind;

/**
 * The login guide experiment for newly installed devices; NewDeviceLoginGuideABTestWrapper picks one of its variants.
 */
public interface NewDeviceLoginGuideKind extends Kind {
}
