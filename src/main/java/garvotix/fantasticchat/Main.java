/*
 * Starts the plug-in when the server enables it. onEnable takes the version from plugin.yml,
 * creates one FilesManager and runs its setup, then binds seven commands to their managers, each
 * given this instance and that same FilesManager, and registers the chat listener. The
 * PlaceholderAPI expansion is created and registered only when that plug-in is enabled.
 */
package garvotix.fantasticchat;

import garvotix.fantasticchat.commands.commandmanager.ChatColorsCommandManager;
import garvotix.fantasticchat.commands.commandmanager.ChatFormatsCommandManager;
import garvotix.fantasticchat.commands.commandmanager.FantasticChatCommandManager;
import garvotix.fantasticchat.commands.commandmanager.ResetColorCommandManager;
import garvotix.fantasticchat.commands.commandmanager.ResetFormatCommandManager;
import garvotix.fantasticchat.commands.commandmanager.SetChatColorCommandManager;
import garvotix.fantasticchat.commands.commandmanager.SetChatFormatCommandManager;
import garvotix.fantasticchat.events.ChatListener;
import garvotix.fantasticchat.utils.FormatUtil;
import garvotix.fantasticchat.utils.PlaceholderAPIColors;
import garvotix.fantasticchat.utils.Storage.FilesManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /** Put before the replies, with & codes. */
    public String nombre = "&8[&eFantastic&6Chat&8] ";
    public String version;
    private FilesManager filesManager;

    @Override
    public void onEnable(){
        version = getDescription().getVersion();
        filesManager = new FilesManager(this);
        // setup runs before any manager or listener is built, so none of them is handed a
        // FilesManager that hasn't been set up.
        filesManager.setup();

        // getCommand gives null for a name that plugin.yml doesn't declare, so each of these names
        // must be listed there or onEnable stops with a NullPointerException.
        getCommand("fantasticchat").setExecutor(new FantasticChatCommandManager(this, filesManager));
        getCommand("chatcolors").setExecutor(new ChatColorsCommandManager(this, filesManager));
        getCommand("chatformats").setExecutor(new ChatFormatsCommandManager(this, filesManager));
        getCommand("setchatcolor").setExecutor(new SetChatColorCommandManager(this, filesManager));
        getCommand("setchatformat").setExecutor(new SetChatFormatCommandManager(this, filesManager));
        getCommand("resetcolor").setExecutor(new ResetColorCommandManager(this, filesManager));
        getCommand("resetformat").setExecutor(new ResetFormatCommandManager(this, filesManager));

        Bukkit.getPluginManager().registerEvents(new ChatListener(this), this);

        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
            new PlaceholderAPIColors(this, filesManager, new FormatUtil(this)).register();
        }
    }

    /**
     * Null until onEnable has run, since the field is set only there.
     */
    public FilesManager getFilesManager(){
        return filesManager;
    }

}
