/*
 * Subcommand that prints a fixed banner with the plugin's running version, taken from
 * plugin.version, followed by credit and community link lines. It acts only when args has exactly
 * one element and otherwise returns silently.
 */
package garvotix.fantasticchat.commands.SubCommands.mainsubcommands;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.MessageColors;
import garvotix.fantasticchat.utils.Storage.FilesManager;
import garvotix.fantasticchat.utils.SubCommand;

import org.bukkit.entity.Player;

public class VersionCommand extends SubCommand{
    private Main plugin;

    public VersionCommand(Main plugin, FilesManager filesManager){
        this.plugin = plugin;
        this.filesManager = filesManager;
    }

    @Override
    public String getName() {
        return "version";
    }

    @Override
    public String getDescription() {
        return "Check the running version";
    }

    @Override
    public String getSyntax() {
        return "/FantasticChat version";
    }

    @Override
    public void perform(Player player, String[] args) {
        if (args.length == 1){
            // The &r lines act as blank spacers that carry only a reset code after translation.
            player.sendMessage(MessageColors.Apply("&r"));
            player.sendMessage(MessageColors.Apply("       &eFantastic&6Chat"));
            // plugin.version is appended after the dark red code, so the version number renders in
            // that color.
            player.sendMessage(MessageColors.Apply("  &cThe running version is:&4 " + plugin.version));
            player.sendMessage(MessageColors.Apply("&r"));
            player.sendMessage(MessageColors.Apply("    &fThanks for use my plugin =)"));
            player.sendMessage(MessageColors.Apply("  &eDeveloped with &clove&e by &6SampleDev."));
            // This empty spacer line is sent raw, without MessageColors.Apply, unlike the other
            // spacer lines.
            player.sendMessage("");
            player.sendMessage(MessageColors.Apply("&a Fantastic Setups &2-> &9Discord server."));
            player.sendMessage(MessageColors.Apply("&e Link -> &f https://chat.example/invite"));
            player.sendMessage(MessageColors.Apply(""));
            return;
        }
    }
}
