/*
 * The host type ShenYouBead takes; it adds nothing to BeadHost.
 */
package com.yy.mobile.ui.profile.host

interface ShenYouBeadHost : BeadHost
