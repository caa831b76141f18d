/* Stand-in for the host app: the login SDK. It hands out the ticket the login gave for an app id; the host (here the example or a
 * test) puts it. */
package com.yy.udbauth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthSDK {
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

    private AuthSDK() {
    }

    public static String getTicket(String appId) {
        String ticket = TICKETS.get(appId);
        return ticket == null ? "" : ticket;
    }

    public static void putTicket(String appId, String ticket) {
        TICKETS.put(appId, ticket);
    }
}
