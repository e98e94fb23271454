/*
 * Registers with PlaceholderAPI under the fchat identifier. It answers the formatutil placeholder
 * with the same color and format codes that the shared FormatUtil gives chat.
 */
package garvotix.fantasticchat.utils;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.Storage.FilesManager;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class PlaceholderAPIColors extends PlaceholderExpansion {

    private Main plugin;
    private FilesManager filesManager;
    private FormatUtil formatUtil;

    public PlaceholderAPIColors(Main plugin, FilesManager filesManager, FormatUtil formatUtil){
        this.plugin = plugin;
        this.filesManager = filesManager;
        this.formatUtil = formatUtil;
    }

    @Override
    public String getIdentifier() {
        return "fchat";
    }

    @Override
    public String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public String getVersion() {
        // The version comes from the plugin's description file rather than a fixed string.
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {

        // The lookup needs a UUID, so a null player gets an empty string.
        if (player == null){
            return "";
        }

        if (identifier.equals("formatutil")){

            return formatUtil.apply(player.getUniqueId().toString());

        }

        // Any other identifier returns null, which PlaceholderAPI takes as an unknown placeholder.
        return null;
    }

}
