/*
 * Variant B marker of the true-love button experiment, carrying no behaviour.
 */
package com.yy.abtest;

public class TrueLoveButtonVariantB implements TrueLoveButtonKind {
}
