// Stand-in for the Bukkit API's static entry point: it hands on to the running stand-in server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.ConsoleServer;

public final class Bukkit {

    private static ConsoleServer server;

    private Bukkit() {
    }

    public static void setServer(ConsoleServer server) {
        Bukkit.server = server;
    }

    public static ConsoleServer getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsole();
    }

    /** An online player with that name, in any case, or null. */
    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static PluginManager getPluginManager() {
        return server;
    }
}
