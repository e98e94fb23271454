/*
 * Lets a player choose a chat color by name from EnumColors. The single argument is turned into an
 * enum constant and checked against the permission for that constant. Its color code is then
 * written to Users.<uuid>.color in userdata and saved. With no argument the player gets a usage
 * message, and unknown names or extra arguments get the error message.
 */
package garvotix.fantasticchat.commands.commandmanager;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.MessageColors;
import garvotix.fantasticchat.utils.Storage.EnumColors;
import garvotix.fantasticchat.utils.Storage.Files;
import garvotix.fantasticchat.utils.Storage.FilesManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetChatColorCommandManager implements CommandExecutor{
	
	private Main plugin;
	private FilesManager filesManager;

	public SetChatColorCommandManager(Main plugin, FilesManager filesManager) {
		this.plugin = plugin;
		this.filesManager = filesManager;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(MessageColors.Apply(plugin.nombre + "&4Only players!"));
			return false;
		}
		
		Player player = (Player) sender;
		
		// Handled before parsing, since reading args[0] from an empty array would throw.
		if(args.length == 0) {
			Files messages = plugin.getFilesManager().getMessages();
			String text = "Messages.UsageSCC";
			String prefix = plugin.nombre;
			sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
			return true;
		}
		
		EnumColors enumColors;
		try {
			// valueOf is case-sensitive, so the argument must match the constant name exactly, for
			// example "red" but not "RED".
			enumColors = EnumColors.valueOf(args[0]);
		} catch (IllegalArgumentException e) {
			// Unknown color names fall through to the error message
			enumColors = null;
		}
		
		// Parsing happens before the argument count is checked, so a valid name followed by more
		// arguments still ends at the error message.
		if(args.length == 1) {
			// A failed lookup left enumColors null, which skips this block. Otherwise the argument
			// is compared, ignoring case, with the constant's string form.
			if(enumColors != null && args[0].equalsIgnoreCase(String.valueOf(enumColors))) {
				// The permission node is "fc." followed by the constant name, for example
				// "fc.red"; ops skip it.
				if(sender.isOp() || sender.hasPermission("fc."+enumColors)) {
					Files userdata = plugin.getFilesManager().getUserdata();
					// Any earlier color is overwritten without a contains check. This write also
					// creates the entry that the reset command looks for later.
					userdata.set("Users." + player.getUniqueId().toString() + ".color", enumColors.getColorCode());
					userdata.save();
					Files messages = plugin.getFilesManager().getMessages();
					String text = "Messages.ColorSelect";
					sender.sendMessage(MessageColors.Apply(messages.getString(text)));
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
		
		// Reached when the name is unknown, when the string comparison fails, or when more than
		// one argument was given.
		Files messages = plugin.getFilesManager().getMessages();
		String text = "Messages.Err";
		String prefix = plugin.nombre;
		sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
		return true;
	}
}
