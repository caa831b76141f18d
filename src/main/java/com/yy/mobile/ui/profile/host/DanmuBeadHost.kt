/*
 * The host type DanmuBead takes; it adds nothing to BeadHost.
 */
package com.yy.mobile.ui.profile.host

interface DanmuBeadHost : BeadHost
