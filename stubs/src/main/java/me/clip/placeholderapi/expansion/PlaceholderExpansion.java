// Stand-in for PlaceholderAPI's expansion: a plug-in's placeholders under one identifier.
package me.clip.placeholderapi.expansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** The value of %identifier_name% for the player, or null when the name is unknown. */
    public String onPlaceholderRequest(Player player, String identifier) {
        return null;
    }

    public boolean register() {
        return Bukkit.getServer().getExpansions().putIfAbsent(getIdentifier().toLowerCase(), this) == null;
    }
}
