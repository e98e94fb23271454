/*
 * Handles the command that opens a clickable chat color palette for a player. With no arguments it
 * sends a framed menu of sixteen colored block swatches, in two chat lines of eight. Clicking a
 * swatch runs the Setchatcolor command with that color's name, and hovering shows the
 * Messages.Click text in the swatch's color. Console senders are refused, and any arguments at all
 * produce the Messages.Err reply instead of the menu. All message text comes from the messages
 * file, fetched through plugin.getFilesManager() on each call.
 */
package garvotix.fantasticchat.commands.commandmanager;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.MessageColors;
import garvotix.fantasticchat.utils.Storage.Files;
import garvotix.fantasticchat.utils.Storage.FilesManager;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered as a Bukkit CommandExecutor; it keeps no per-player state, so each invocation
 * rebuilds the whole menu from scratch.
 */
public class ChatColorsCommandManager implements CommandExecutor {
    private Main plugin;
    private FilesManager filesManager;

    public ChatColorsCommandManager(Main plugin,FilesManager filesManager){
        this.plugin = plugin;
        this.filesManager = filesManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can receive the clickable components, so console use is rejected; returning
        // false also lets Bukkit show the command's configured usage text.
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(MessageColors.Apply(plugin.nombre + "&cYou can't executed command in console."));
            return false;
        }
        Player player = (Player) sender;
        // The menu is shown only for a bare command; the error reply at the end handles every
        // other argument count.
        if (args.length == 0) {
            Files messages = plugin.getFilesManager().getMessages();
            // Click is read once and reused as the hover text of all sixteen swatches, with only
            // the color prefix changing.
            String Click = messages.getString("Messages.Click");
            sender.sendMessage("");
            // The strikethrough dark gray dashes frame the menu at the top and bottom.
            sender.sendMessage(MessageColors.Apply("&8&m---------------------------------------"));
            sender.sendMessage(MessageColors.Apply(messages.getString("Messages.SelectColor")));
            sender.sendMessage("");
            // Each swatch has three parts: a bold block glyph colored by its & code, a RUN_COMMAND
            // click that makes the client run /Setchatcolor with the color name as the player, and
            // a hover showing Click in the matching ChatColor.
            TextComponent ColorWhite = new TextComponent(MessageColors.Apply("&f&l  ▇"));
            ColorWhite.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor white"));
            ColorWhite.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.WHITE + Click).create()));

            TextComponent ColorYellow = new TextComponent(MessageColors.Apply("&e&l  ▇"));
            ColorYellow.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor yellow"));
            ColorYellow.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.YELLOW + Click).create()));

            TextComponent ColorLightPurple = new TextComponent(MessageColors.Apply("&d&l  ▇"));
            ColorLightPurple.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor lightpurple"));
            ColorLightPurple.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.LIGHT_PURPLE + Click).create()));

            TextComponent ColorRed = new TextComponent(MessageColors.Apply("&c&l  ▇"));
            ColorRed.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor red"));
            ColorRed.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.RED + Click).create()));

            TextComponent ColorGreen = new TextComponent(MessageColors.Apply("&a&l  ▇"));
            ColorGreen.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor green"));
            ColorGreen.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GREEN + Click).create()));

            TextComponent ColorBlue = new TextComponent(MessageColors.Apply("&9&l  ▇"));
            ColorBlue.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor blue"));
            ColorBlue.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.BLUE + Click).create()));

            TextComponent ColorDarkGray = new TextComponent(MessageColors.Apply("&8&l  ▇"));
            ColorDarkGray.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor darkgray"));
            ColorDarkGray.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.DARK_GRAY + Click).create()));

            TextComponent ColorAqua = new TextComponent(MessageColors.Apply("&b&l  ▇"));
            ColorAqua.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor aqua"));
            ColorAqua.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.AQUA + Click).create()));

            // Aqua is the root of the first line and the others are appended as extras, so the
            // line reads aqua, white, yellow, light purple, red, green, blue, dark gray. Each
            // extra sets its own click and hover events, which override the root's, so every
            // swatch keeps its own command.
            ColorAqua.addExtra(ColorWhite);
            ColorAqua.addExtra(ColorYellow);
            ColorAqua.addExtra(ColorLightPurple);
            ColorAqua.addExtra(ColorRed);
            ColorAqua.addExtra(ColorGreen);
            ColorAqua.addExtra(ColorBlue);
            ColorAqua.addExtra(ColorDarkGray);

            // spigot().sendMessage delivers the root and its extras as one chat line of
            // interactive components; the plain sendMessage calls around it only add spacing and
            // the divider.
            player.spigot().sendMessage(ColorAqua);

            sender.sendMessage("");

            // The second row follows the same pattern, built after the first line has been sent
            // and a blank line inserted.
            TextComponent ColorGray = new TextComponent(MessageColors.Apply("&7&l  ▇"));
            ColorGray.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor gray"));
            ColorGray.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GRAY + Click).create()));

            TextComponent ColorGold = new TextComponent(MessageColors.Apply("&6&l  ▇"));
            ColorGold.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/setchatcolor gold"));
            ColorGold.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GOLD + Click).create()));

            TextComponent ColorDarkPurple = new TextComponent(MessageColors.Apply("&5&l  ▇"));
            ColorDarkPurple.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/setchatcolor darkpurple"));
            ColorDarkPurple.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.DARK_PURPLE + Click).create()));

            TextComponent ColorDarkRed = new TextComponent(MessageColors.Apply("&4&l  ▇"));
            ColorDarkRed.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor darkred"));
            ColorDarkRed.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.DARK_RED + Click).create()));

            TextComponent ColorDarkAqua = new TextComponent(MessageColors.Apply("&3&l  ▇"));
            ColorDarkAqua.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/setchatcolor darkaqua"));
            ColorDarkAqua.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.DARK_AQUA + Click).create()));

            TextComponent ColorDarkGreen = new TextComponent(MessageColors.Apply("&2&l  ▇"));
            ColorDarkGreen.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor darkgreen"));
            ColorDarkGreen.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.DARK_GREEN + Click).create()));

            TextComponent ColorDarkBlue = new TextComponent(MessageColors.Apply("&1&l  ▇"));
            ColorDarkBlue.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor darkblue"));
            ColorDarkBlue.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.DARK_BLUE + Click).create()));

            TextComponent ColorBlack = new TextComponent(MessageColors.Apply("&0&l  ▇"));
            ColorBlack.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatcolor black"));
            ColorBlack.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.BLACK + Click).create()));

            // Black is the root of the second line, giving black, gray, gold, dark purple, dark
            // red, dark aqua, dark green, dark blue.
            ColorBlack.addExtra(ColorGray);
            ColorBlack.addExtra(ColorGold);
            ColorBlack.addExtra(ColorDarkPurple);
            ColorBlack.addExtra(ColorDarkRed);
            ColorBlack.addExtra(ColorDarkAqua);
            ColorBlack.addExtra(ColorDarkGreen);
            ColorBlack.addExtra(ColorDarkBlue);

            player.spigot().sendMessage(ColorBlack);
            sender.sendMessage("");
            sender.sendMessage(MessageColors.Apply("&8&m---------------------------------------"));
            sender.sendMessage("");
            return true;
        }
        // Reached whenever one or more arguments are given; returning true suppresses Bukkit's
        // usage text because an error reply has already been sent.
        Files messages = plugin.getFilesManager().getMessages();
        sender.sendMessage(MessageColors.Apply(plugin.nombre + messages.getString("Messages.Err")));
        return true;
    }
}
