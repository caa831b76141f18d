/* Stand-in for the host app: the necklace's configuration handed to each bead factory. */
package com.yy.mobile.liveapi.necklace;

public class BeadsConfig {
}
