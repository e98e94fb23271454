/*
 * Dispatches the main plugin command for players. With no arguments it prints a help list built
 * from every registered subcommand's syntax and description. Otherwise it matches the first
 * argument, ignoring case, against subcommand names and hands the call to the first match.
 * Subcommands are created once in the constructor and share the plugin and file manager passed to
 * it. A first argument that matches no subcommand gets the configured error message, and senders
 * that are not players get a fixed refusal.
 */
package garvotix.fantasticchat.commands.commandmanager;

import java.util.ArrayList;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.commands.SubCommands.mainsubcommands.HelpCommand;
import garvotix.fantasticchat.commands.SubCommands.mainsubcommands.ReloadCommand;
import garvotix.fantasticchat.commands.SubCommands.mainsubcommands.VersionCommand;
import garvotix.fantasticchat.utils.MessageColors;
import garvotix.fantasticchat.utils.Storage.Files;
import garvotix.fantasticchat.utils.Storage.FilesManager;
import garvotix.fantasticchat.utils.SubCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FantasticChatCommandManager implements CommandExecutor{
	
	/**
	 * Registration order sets both the order of the help list and the order of name matching, so
	 * the first subcommand with a given name wins.
	 */
	private ArrayList<SubCommand> subcommands = new ArrayList<SubCommand>();
	
	private Main plugin;
	private FilesManager filesManager;
	
    public FantasticChatCommandManager(Main plugin, FilesManager filesManager) {
		this.plugin = plugin;
		this.filesManager = filesManager;
		
		subcommands.add(new ReloadCommand(this.plugin, this.filesManager));
		subcommands.add(new HelpCommand(this.plugin, this.filesManager));
		subcommands.add(new VersionCommand(this.plugin, this.filesManager));
		
	}

	/**
	 * Returns true on every path, so the server never prints the command's usage line for this
	 * command.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(args.length > 0) {
				for(int i = 0; i < getSubcommands().size(); i++) {
					if(args[0].equalsIgnoreCase(getSubcommands().get(i).getName())) {
						// The whole argument array is passed on, so the subcommand sees its own
						// name at index 0 and its parameters from index 1.
						getSubcommands().get(i).perform(p, args);
						return true;
					}
				}
			}
			else if(args.length == 0) {
				p.sendMessage(MessageColors.Apply("&4--------------------------------"));
				p.sendMessage(MessageColors.Apply("&fList of commands with description"));
				p.sendMessage(MessageColors.Apply("&r"));
				for(int i = 0; i< getSubcommands().size(); i++) {
					p.sendMessage(MessageColors.Apply("&c"+getSubcommands().get(i).getSyntax()+" &4- &f"+getSubcommands().get(i).getDescription()));
				}
				p.sendMessage(MessageColors.Apply("&r"));
				p.sendMessage(MessageColors.Apply("&4--------------------------------"));
				return true;
			}
			// Reached only when at least one argument was given but no subcommand name matched it.
			Files messages = plugin.getFilesManager().getMessages();
			String text = "Messages.Err";
			String prefix = plugin.nombre;
			sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
			return true;
		}
		sender.sendMessage(MessageColors.Apply(plugin.nombre+"&4Only players!"));
		return true;
	}

	public ArrayList<SubCommand> getSubcommands() {
		return subcommands;
	}

}
