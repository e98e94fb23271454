/*
 * Resets a player's stored chat format to DefaultChat.Format from config. It does this for the
 * sender when no argument is given, or for one named online player when the sender is op or has
 * fc.resetformatother. The format is kept in userdata under Users.<uuid>.format and is
 * overwritten, then saved, only if that key already exists. A missing key gets a prefixed error
 * message, and two or more arguments get the generic error message.
 */
package garvotix.fantasticchat.commands.commandmanager;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.MessageColors;
import garvotix.fantasticchat.utils.Storage.Files;
import garvotix.fantasticchat.utils.Storage.FilesManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResetFormatCommandManager implements CommandExecutor{
	
	private Main plugin;
	private FilesManager filesManager;
	
	public ResetFormatCommandManager(Main plugin, FilesManager filesManager) {
		this.plugin = plugin;
		this.filesManager = filesManager;
	}

	/**
	 * Only the console branch returns false, which makes the server print the usage text; each
	 * in-game outcome returns true after sending its own message.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(MessageColors.Apply(plugin.nombre + "&cYou can't executed command in console."));
			return false;
		}
		
		Player player = (Player) sender;
		Files userdata = plugin.getFilesManager().getUserdata();
		Files messages = plugin.getFilesManager().getMessages();
		Files config = plugin.getFilesManager().getConfig();
		
		
		if(args.length == 0) {
			// The key is set to the default rather than removed, so once a player has an entry it
			// stays present and later resets keep succeeding.
			if(userdata.contains("Users." + player.getUniqueId().toString() + ".format")) {
				userdata.set("Users." + player.getUniqueId().toString() + ".format", config.getString("DefaultChat.Format"));
				userdata.save();
				String text = "Messages.ResetFormat";
				player.sendMessage(MessageColors.Apply(messages.getString(text)));
				return true;
			}else {
				String text = "Messages.ResetFormatError";
				String prefix = plugin.nombre;
				player.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
				return true;
			}
		}
		else if(args.length == 1) {
			
			// Checked before the target is resolved, so a sender without permission is refused
			// even when the name points to a player who is offline.
			if(!sender.isOp() && !sender.hasPermission("fc.resetformatother")) {
				String text = "Messages.NoPermission";
				String prefix = plugin.nombre;
				sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
				return true;
			}
			
			// Only online players are found, so a stored format cannot be reset for someone who is
			// offline.
			Player target = Bukkit.getPlayer(args[0]);
			
			if(target == null) {
				String text = "Messages.UserOff";
				sender.sendMessage(MessageColors.Apply(messages.getString(text)));
				return true;
			}
			
			if(userdata.contains("Users." + target.getUniqueId().toString() + ".format")) {
				userdata.set("Users." + target.getUniqueId().toString() + ".format", config.getString("DefaultChat.Format"));
				userdata.save();
				String text = "Messages.ResetFormatOther";
				// The reply goes to player, the same object as sender here, with %player% replaced
				// by the target's name.
				player.sendMessage(MessageColors.Apply(messages.getString(text)).replaceAll("%player%", target.getName()));
				return true;
			}else {
				String text = "Messages.ResetFormatOtherError";
				String prefix = plugin.nombre;
				player.sendMessage(MessageColors.Apply(prefix+messages.getString(text)).replaceAll("%player%", target.getName()));
				return true;
			}
		}
		// Reached only with two or more arguments, because both the zero-argument and one-argument
		// branches return.
		String text = "Messages.Err";
		String prefix = plugin.nombre;
		sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
		return true;
	}
}
