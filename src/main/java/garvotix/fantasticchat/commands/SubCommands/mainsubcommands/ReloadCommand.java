/*
 * Subcommand that, for operators or holders of the fc.reload permission, reloads the messages,
 * userdata and config files and confirms with a prefixed message. Other players get the
 * no-permission message instead. Nothing happens unless args has exactly one element.
 */
package garvotix.fantasticchat.commands.SubCommands.mainsubcommands;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.MessageColors;
import garvotix.fantasticchat.utils.Storage.Files;
import garvotix.fantasticchat.utils.Storage.FilesManager;
import garvotix.fantasticchat.utils.SubCommand;

import org.bukkit.entity.Player;

public class ReloadCommand extends SubCommand{
    private Main plugin;

    public ReloadCommand(Main plugin, FilesManager filesManager){
        this.plugin  = plugin;
        this.filesManager = filesManager;
    }

    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public String getDescription() {
        return "Reload files";
    }

    @Override
    public String getSyntax() {
        return "/FantasticChat reload";
    }

    @Override
    public void perform(Player player, String[] args) {
        if (args.length == 1){
            if (player.isOp() || player.hasPermission("fc.reload")){
                // All three files reload before the confirmation text is read, so the
                // Messages.Reload line comes from the freshly loaded messages file.
                filesManager.getMessages().reload();
                filesManager.getUserdata().reload();
                filesManager.getConfig().reload();
                Files messages = plugin.getFilesManager().getMessages();
                player.sendMessage(MessageColors.Apply(plugin.nombre + messages.getString("Messages.Reload")));
                return;
            }
            // Reached only when both the operator check and the fc.reload permission check fail;
            // plugin.nombre is prefixed here as in the success reply.
            Files messages = plugin.getFilesManager().getMessages();
            player.sendMessage(MessageColors.Apply(plugin.nombre + messages.getString("Messages.NoPermission")));
            return;
        }
    }
}
