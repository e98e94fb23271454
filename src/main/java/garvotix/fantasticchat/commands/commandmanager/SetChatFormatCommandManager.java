/*
 * Lets a player choose a chat format by name from EnumFormats, storing that constant's format code
 * under Users.<uuid>.format in userdata. The first argument must name a constant. The sender needs
 * op or the permission "fc." plus that constant, and only a single argument is accepted. Each
 * outcome sends a message from the messages file, and successful choices save userdata at once.
 */
package garvotix.fantasticchat.commands.commandmanager;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.MessageColors;
import garvotix.fantasticchat.utils.Storage.EnumFormats;
import garvotix.fantasticchat.utils.Storage.Files;
import garvotix.fantasticchat.utils.Storage.FilesManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetChatFormatCommandManager implements CommandExecutor{
	
	private Main plugin;
	private FilesManager filesManager;

	public SetChatFormatCommandManager(Main plugin, FilesManager filesManager) {
		this.plugin = plugin;
		this.filesManager = filesManager;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(MessageColors.Apply(plugin.nombre + "&4Only players!"));
			return false;
		}
		
		Player player = (Player) sender;
		
		// Must come before parsing, since args[0] does not exist when no argument is given.
		if(args.length == 0) {
			Files messages = plugin.getFilesManager().getMessages();
			String text = "Messages.UsageSCF";
			String prefix = plugin.nombre;
			sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
			return true;
		}
		
		EnumFormats enumFormats;
		// The argument has to match a constant name exactly, including case; any other text throws
		// and is caught below.
		try {
			enumFormats = EnumFormats.valueOf(args[0]);
		} catch (IllegalArgumentException e) {
			// Unknown format names fall through to the error message
			enumFormats = null;
		}
		
		if(args.length == 1) {
			if(enumFormats != null && args[0].equalsIgnoreCase(String.valueOf(enumFormats))) {
				// The permission node is "fc." followed by the constant's string form; ops pass
				// without it.
				if(sender.isOp() || sender.hasPermission("fc."+enumFormats)) {
					Files userdata = plugin.getFilesManager().getUserdata();
					// Overwrites whatever format was stored before, and creates the key if the
					// player had none.
					userdata.set("Users." + player.getUniqueId().toString() + ".format", enumFormats.getFormatCode());
					userdata.save();
					Files messages = plugin.getFilesManager().getMessages();
					String text = "Messages.FormatSelect";
					player.sendMessage(MessageColors.Apply(messages.getString(text)));
					return true;
				}else {
					Files messages = plugin.getFilesManager().getMessages();
					String text = "Messages.NoPermission";
					String prefix = plugin.nombre;
					sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
					return true;
				}
			}			
		}
		
		// Covers unknown format names, a failed comparison, and any call with two or more
		// arguments.
		Files messages = plugin.getFilesManager().getMessages();
		String text = "Messages.Err";
		String prefix = plugin.nombre;
		sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
		return true;
	}
}
