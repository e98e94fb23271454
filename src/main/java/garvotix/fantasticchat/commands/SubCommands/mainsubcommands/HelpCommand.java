/*
 * Subcommand that, when args has exactly one element, sends the player each help line stored under
 * Messages.Help in the messages file, translated by MessageColors.Apply; any other argument count
 * returns without sending anything.
 */
package garvotix.fantasticchat.commands.SubCommands.mainsubcommands;

import java.util.ArrayList;
import java.util.List;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.MessageColors;
import garvotix.fantasticchat.utils.Storage.Files;
import garvotix.fantasticchat.utils.Storage.FilesManager;
import garvotix.fantasticchat.utils.SubCommand;

import org.bukkit.entity.Player;

public class HelpCommand extends SubCommand{
    private Main plugin;

    /**
     * filesManager is not declared in this class, so this assigns a field inherited from
     * SubCommand.
     */
    public HelpCommand(Main plugin, FilesManager filesManager){
        this.plugin = plugin;
        this.filesManager = filesManager;
    }

    @Override
    public String getName() {
        return "help";
    }

    @Override
    public String getDescription() {
        return "Show help messages";
    }

    @Override
    public String getSyntax() {
        return "/FantasticChat help";
    }

    @Override
    public void perform(Player player, String[] args) {
        if (args.length == 1){
            Files messages = plugin.getFilesManager().getMessages();
            List<String> list = new ArrayList<String>();
            // Copies the configured lines into a separate ArrayList before iterating; an empty
            // list sends nothing.
            list.addAll(messages.getStringList("Messages.Help"));
            for(String text : list){
                player.sendMessage(MessageColors.Apply(text));
            }
            return;
        }
    }
}
