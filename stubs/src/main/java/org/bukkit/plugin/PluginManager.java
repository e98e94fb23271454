// Stand-in for the Bukkit API's plug-in manager.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    /** Calls the listener's @EventHandler methods for each event of their parameter's type. */
    void registerEvents(Listener listener, Plugin plugin);

    boolean isPluginEnabled(String name);
}
