/* Stand-in for the host app: the setting that points the host's HTTP calls at a server. The system property
 * host.server.address (host:port) names it; by default the replacement server on this machine's loopback. */
package com.yy.mobile.hostserver;

public final class HostSettings {
    public static final String ADDRESS_PROPERTY = "host.server.address";
    private static final String DEFAULT_ADDRESS = "localhost:18765";

    private HostSettings() {
    }

    public static String address() {
        return System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS);
    }

    public static String baseUrl() {
        return "http://" + address();
    }
}
