/*
 * Variant B marker of the new-device login guide experiment, with no members.
 */
package com.yy.abtest.login;

public class NewDeviceLoginGuideVariantB implements NewDeviceLoginGuideKind {
}
