package garvotix.fantasticchat.utils;

import org.bukkit.ChatColor;

public class MessageColors {

    /**
     * The text with its & colour and format codes translated to the server's codes.
     */
    public static String Apply(String text){
        // Only & before a valid code changes: "&cHi &zok" gives "§cHi &zok".
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
