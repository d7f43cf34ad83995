// Stand-in for the Bukkit API's plugin manager: the plugins loaded by the stand-in server, and the
// names of the other plugins that it reports as enabled.
package org.bukkit.plugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<String> reported = new HashSet<>();

    public PluginManager(Collection<String> reportedEnabled) {
        reported.addAll(reportedEnabled);
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null ? plugin.isEnabled() : reported.contains(name);
    }
}
