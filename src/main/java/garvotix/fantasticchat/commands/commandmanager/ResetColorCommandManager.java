/*
 * Resets a player's stored chat color to the default from config. With no argument it resets the
 * sender. With one argument it resets a named online player, which needs op or the
 * fc.resetcolorother permission. The value under Users.<uuid>.color in userdata is overwritten
 * with DefaultChat.Color, not removed, and then the file is saved. A player with no such entry
 * gets an error message instead, and any other argument count gets the generic error message.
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

public class ResetColorCommandManager implements CommandExecutor{
	
	private Main plugin;
	private FilesManager filesManager;
	
	public ResetColorCommandManager(Main plugin, FilesManager filesManager) {
		this.plugin = plugin;
		this.filesManager = filesManager;
	}

	/**
	 * Console senders get a console message and false, which lets the server show the command's
	 * usage, while every player path returns true.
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
			// Because the reset writes a value rather than deleting the key, a player who was
			// reset still has an entry and can be reset again without an error.
			if(userdata.contains("Users." + player.getUniqueId().toString() + ".color")) {
				userdata.set("Users." + player.getUniqueId().toString() + ".color", config.getString("DefaultChat.Color"));
				userdata.save();
				String text = "Messages.ResetColor";
				player.sendMessage(MessageColors.Apply(messages.getString(text)));
				return true;
			}else {
				String text = "Messages.ResetColorError";
				String prefix = plugin.nombre;
				player.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
				return true;
			}
		}
		else if(args.length == 1) {
			
			// The permission check comes before the name lookup, so a sender without permission
			// learns nothing about whether the target is online.
			if(!sender.isOp() && !sender.hasPermission("fc.resetcolorother")) {
				String text = "Messages.NoPermission";
				String prefix = plugin.nombre;
				sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
				return true;
			}
			
			// Bukkit looks up only online players, so a player who is offline gets the UserOff
			// message even if userdata holds an entry for them.
			Player target = Bukkit.getPlayer(args[0]);
			
			if(target == null) {
				String text = "Messages.UserOff";
				sender.sendMessage(MessageColors.Apply(messages.getString(text)));
				return true;
			}
			
			if(userdata.contains("Users." + target.getUniqueId().toString() + ".color")) {
				userdata.set("Users." + target.getUniqueId().toString() + ".color", config.getString("DefaultChat.Color"));
				userdata.save();
				// Success replies carry no plugin prefix, while the error replies put
				// plugin.nombre in front. In both cases %player% is replaced after colors are
				// applied.
				String text = "Messages.ResetColorOther";
				sender.sendMessage(MessageColors.Apply(messages.getString(text)).replaceAll("%player%", target.getName()));
				return true;
			}else {
				String text = "Messages.ResetColorOtherError";
				String prefix = plugin.nombre;
				sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)).replaceAll("%player%", target.getName()));
				return true;
			}
		}
		String text = "Messages.Err";
		String prefix = plugin.nombre;
		sender.sendMessage(MessageColors.Apply(prefix+messages.getString(text)));
		return true;
	}
}
