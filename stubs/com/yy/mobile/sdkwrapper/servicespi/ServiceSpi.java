/* Stand-in for the host app: its service channel, which the plug-in joins to and leaves broadcast groups of. */
package com.yy.mobile.sdkwrapper.servicespi;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ServiceSpi {
    private final Set<Long> joinedGroups = new CopyOnWriteArraySet<>();

    public static final class Provider {
        private static final ServiceSpi SVC = new ServiceSpi();

        private Provider() {
        }

        public static ServiceSpi getSvc() {
            return SVC;
        }
    }

    public void joinGroup(long groupId, long timeoutMs) {
        joinedGroups.add(groupId);
    }

    public void leaveGroup(long groupId, long timeoutMs) {
        joinedGroups.remove(groupId);
    }

    public Set<Long> getJoinedGroups() {
        return joinedGroups;
    }
}
