/*
 * Variant A marker of the true-love button experiment, carrying no behaviour.
 */
package com.yy.abtest;

public class TrueLoveButtonVariantA implements TrueLoveButtonKind {
}
