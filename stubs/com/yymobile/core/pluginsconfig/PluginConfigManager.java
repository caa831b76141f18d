/* Stand-in for the host app: the host's plug-in configuration, which names the plug-in (scene) that shows a template
 * in a channel. The host (here the example or a test) puts the entries. */
package com.yymobile.core.pluginsconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginConfigManager {

    public static class PluginConfigInfo {
        public final String plugin;

        public PluginConfigInfo(String plugin) {
            this.plugin = plugin;
        }
    }

    private static final PluginConfigManager INSTANCE = new PluginConfigManager();
    private final Map<String, PluginConfigInfo> configs = new ConcurrentHashMap<>();

    private PluginConfigManager() {
    }

    public static PluginConfigManager instance() {
        return INSTANCE;
    }

    /** The host's side: the template shows the plug-in in that channel. */
    public void putPluginConfig(String templateId, long topSid, long subSid, String plugin) {
        configs.put(key(templateId, topSid, subSid), new PluginConfigInfo(plugin));
    }

    /** The entry for the template in that channel, null when there is none. */
    public PluginConfigInfo getPluginConfigInfo(String templateId, long topSid, long subSid) {
        return configs.get(key(templateId, topSid, subSid));
    }

    private static String key(String templateId, long topSid, long subSid) {
        return templateId + "/" + topSid + "/" + subSid;
    }
}
