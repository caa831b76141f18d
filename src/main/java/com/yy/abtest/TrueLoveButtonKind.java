package com.yy.abtest;

import com.duowan.mobile.main.kinds.Kind;

/**
 * The true-love button style experiment; TrueLoveButtonABTestWrapper picks one of its variants.
 */
public interface TrueLoveButtonKind extends Kind {
}
