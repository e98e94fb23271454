/*
 * Looks up the chat color and format codes saved for a player under Users.<uuid> in the userdata
 * file and returns them joined. If the player has neither code, it falls back to the DefaultChat
 * entries of the config.
 */
package garvotix.fantasticchat.utils;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.Storage.Files;

public class FormatUtil {

    private Main plugin;

    public FormatUtil(Main plugin){
        this.plugin = plugin;
    }

    public String apply(String uuid){
        Files userdata = plugin.getFilesManager().getUserdata();

        if (userdata.contains("Users." + uuid)){

            // Color always comes before format, so color &c with format &l gives &c&l.
            if (userdata.contains("Users." + uuid + ".color") && userdata.contains("Users." + uuid + ".format"))
                return userdata.getString("Users." + uuid + ".color") + userdata.getString("Users." + uuid + ".format");

            if (userdata.contains("Users." + uuid + ".color"))
                return userdata.getString("Users." + uuid + ".color");

            if (userdata.contains("Users." + uuid + ".format"))
                return userdata.getString("Users." + uuid + ".format");

        }

        // Reached when the player has no Users entry, or has one holding neither key; the defaults
        // are joined in the same color-then-format order.
        Files config = plugin.getFilesManager().getConfig();
        String Color = "DefaultChat.Color";
        String Format = "DefaultChat.Format";

        return config.getString(Color) + config.getString(Format);

    }

}
