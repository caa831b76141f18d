/* Stand-in for the host app: the medal image size (px) from the host's configuration, which the host sets. */
package com.yymobile.core.config;

public class MedalSizeConfig {
    public static int medalWidth;
    public static int medalHeight;
}
