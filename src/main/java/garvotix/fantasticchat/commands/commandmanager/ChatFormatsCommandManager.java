/*
 * Handles the command that opens a clickable chat format menu offering bold, underline, italic,
 * magic and strikethrough. A player must already have a color stored at Users.<uuid>.color in the
 * userdata file; otherwise they are told to pick a color first. Once a color is present, clicking
 * a format option runs /Setchatformat with its name, and its hover previews Example2 in the
 * player's stored color plus that format. Console senders are refused, and any arguments give the
 * Messages.Err reply.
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

public class ChatFormatsCommandManager implements CommandExecutor{
    private Main plugin;
    private FilesManager filesManager;

    public ChatFormatsCommandManager(Main plugin,FilesManager filesManager){
        this.plugin = plugin;
        this.filesManager = filesManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console is rejected before the player cast; returning false lets Bukkit also show the
        // command's usage text.
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(MessageColors.Apply(plugin.nombre + "&cYou can't executed command in console."));
            return false;
        }
        if (args.length == 0) {
            Player player = (Player) sender;
            Files userdata = plugin.getFilesManager().getUserdata();
            // The color check comes first because the hover previews below are built from the
            // stored color string.
            if (!userdata.contains("Users." + player.getUniqueId().toString() + ".color")){
                Files messages = plugin.getFilesManager().getMessages();
                player.sendMessage(MessageColors.Apply(plugin.nombre + messages.getString("Messages.FirstSelectColor")));
                // Returns true so Bukkit adds no usage text after the FirstSelectColor reply.
                return true;
            } else {
                Files messages = plugin.getFilesManager().getMessages();
                player.sendMessage("");
                player.sendMessage(MessageColors.Apply("&8&m---------------------------------------"));
                player.sendMessage(MessageColors.Apply(messages.getString("Messages.SelectFormat")));
                player.sendMessage("");
                // The stored color is placed ahead of the format code and Example2, so each
                // preview starts in the player's chosen color. For example, with a stored value of
                // &c and bold, the text passed to Apply is &c, then the bold code, then Example2.
                String color = userdata.getString("Users." + player.getUniqueId().toString() + ".color");
                String Click = messages.getString("Messages.Click");
                String Example1 = messages.getString("Messages.Example1");
                String Example2 = messages.getString("Messages.Example2");

                // Each hover has the same layout: a leading newline, the green Click text, a reset
                // spacer line, Example1, the styled Example2 preview and a closing reset line. The
                // five builders differ only in the ChatColor format inserted before Example2.
                StringBuilder hover1 = new StringBuilder();
                hover1.append("\n").append(ChatColor.GREEN + Click);
                hover1.append("\n").append(MessageColors.Apply("&r"));
                hover1.append("\n").append(MessageColors.Apply(Example1));
                hover1.append("\n").append(MessageColors.Apply(color + ChatColor.BOLD + Example2));
                hover1.append("\n").append(MessageColors.Apply("&r"));

                StringBuilder hover2 = new StringBuilder();
                hover2.append("\n").append(ChatColor.GREEN + Click);
                hover2.append("\n").append(MessageColors.Apply("&r"));
                hover2.append("\n").append(MessageColors.Apply(Example1));
                hover2.append("\n").append(MessageColors.Apply(color + ChatColor.UNDERLINE + Example2));
                hover2.append("\n").append(MessageColors.Apply("&r"));

                StringBuilder hover3 = new StringBuilder();
                hover3.append("\n").append(ChatColor.GREEN + Click);
                hover3.append("\n").append(MessageColors.Apply("&r"));
                hover3.append("\n").append(MessageColors.Apply(Example1));
                hover3.append("\n").append(MessageColors.Apply(color + ChatColor.ITALIC + Example2));
                hover3.append("\n").append(MessageColors.Apply("&r"));

                StringBuilder hover4 = new StringBuilder();
                hover4.append("\n").append(ChatColor.GREEN + Click);
                hover4.append("\n").append(MessageColors.Apply("&r"));
                hover4.append("\n").append(MessageColors.Apply(Example1));
                hover4.append("\n").append(MessageColors.Apply(color + ChatColor.MAGIC + Example2));
                hover4.append("\n").append(MessageColors.Apply("&r"));

                StringBuilder hover5 = new StringBuilder();
                hover5.append("\n").append(ChatColor.GREEN + Click);
                hover5.append("\n").append(MessageColors.Apply("&r"));
                hover5.append("\n").append(MessageColors.Apply(Example1));
                hover5.append("\n").append(MessageColors.Apply(color + ChatColor.STRIKETHROUGH + Example2));
                hover5.append("\n").append(MessageColors.Apply("&r"));

                // Each option label is a legacy-coded string in one TextComponent, with a
                // RUN_COMMAND click naming the format and its matching hover builder as SHOW_TEXT.
                TextComponent FormatBold = new TextComponent(MessageColors.Apply("&l  BOLD"));
                FormatBold.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatformat bold"));
                FormatBold.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover1.toString()).create()));

                TextComponent FormatUnderline = new TextComponent(MessageColors.Apply("&r  &nUnderline"));
                FormatUnderline.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatformat underline"));
                FormatUnderline.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover2.toString()).create()));

                TextComponent FormatItallic = new TextComponent(MessageColors.Apply("&r  &oItalic"));
                FormatItallic.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatformat italic"));
                FormatItallic.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover3.toString()).create()));

                TextComponent FormatMagic = new TextComponent(MessageColors.Apply("&r  &kMagic&r"));
                FormatMagic.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatformat magic"));
                FormatMagic.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover4.toString()).create()));

                TextComponent FormatStrike = new TextComponent(MessageColors.Apply("&r  &mStrike&r"));
                FormatStrike.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/Setchatformat strike"));
                FormatStrike.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover5.toString()).create()));

                // Strike is the root, so the line reads Strike, Bold, Underline, Italic, Magic;
                // each extra keeps its own click and hover because it sets them explicitly.
                FormatStrike.addExtra(FormatBold);
                FormatStrike.addExtra(FormatUnderline);
                FormatStrike.addExtra(FormatItallic);
                FormatStrike.addExtra(FormatMagic);

                // Sent as a single chat line of interactive components, framed by the plain
                // divider lines.
                player.spigot().sendMessage(FormatStrike);

                player.sendMessage("");
                player.sendMessage(MessageColors.Apply("&8&m---------------------------------------"));
                player.sendMessage("");
                return true;
            }
        }
        // Reached when any argument is given; the no-argument path always returns earlier from one
        // of its two branches.
        Files messages = plugin.getFilesManager().getMessages();
        sender.sendMessage(MessageColors.Apply(plugin.nombre + messages.getString("Messages.Err")));
        return true;
    }
}
