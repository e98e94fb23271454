// Stand-in for the Minecraft server, the host of the plug-in: it loads the plug-in jar, then reads
// what players do from standard input, one line an action, and prints what each receiver gets.
// Not the real server: only the host's part that FantasticChat needs. The lines:
//   Steve: hello                    Steve chats (a player joins the first time a line names them)
//   Steve: /setchatcolor red        Steve runs a command; console: /fantasticchat, the console does
//   op Steve | perm Steve fc.red    makes Steve an operator | grants Steve one permission node
//   papi Steve %fchat_formatutil%   prints the text with PlaceholderAPI's placeholders set for Steve
// End of input disables the plug-in and stops.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements PluginManager {

    private static final Pattern ACTION = Pattern.compile("(\\S+): (.*)");

    private final File pluginsFolder;
    private final PrintStream out;
    private final Map<String, OnlinePlayer> players = new LinkedHashMap<String, OnlinePlayer>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
    private final Map<String, PlaceholderExpansion> expansions = new HashMap<String, PlaceholderExpansion>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            out.println("console: " + message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean isOp() {
            return true;
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };
    private JavaPlugin plugin;

    public ConsoleServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar server-standin-1.0-server.jar <plug-in jar>");
            System.exit(2);
        }
        ConsoleServer server = new ConsoleServer(new File("plugins"), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
        server.stop();
    }

    /** Reads plugin.yml, creates its main class and enables it, with its data folder under plugins/. */
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("No plugin.yml found");
            }
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        console.sendMessage("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    public void stop() {
        console.sendMessage("[" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        plugin.onDisable();
    }

    /** One line of input, as the comment at the top of this file describes. */
    public void handle(String line) {
        String[] words = line.trim().split(" ", 3);
        Matcher action = ACTION.matcher(line.trim());
        if (words.length == 2 && words[0].equals("op")) {
            player(words[1]).op = true;
            console.sendMessage("Made " + words[1] + " a server operator");
        } else if (words.length == 3 && words[0].equals("perm")) {
            player(words[1]).permissions.add(words[2]);
            console.sendMessage("Gave " + words[1] + " the permission " + words[2]);
        } else if (words.length == 3 && words[0].equals("papi")) {
            out.println("papi: " + PlaceholderAPI.setPlaceholders(player(words[1]), words[2]));
        } else if (action.matches() && action.group(1).equals("console")) {
            dispatch(console, action.group(2).replaceFirst("^/", ""));
        } else if (action.matches() && action.group(2).startsWith("/")) {
            dispatch(player(action.group(1)), action.group(2).substring(1));
        } else if (action.matches()) {
            chat(player(action.group(1)), action.group(2));
        } else if (!line.trim().isEmpty()) {
            console.sendMessage("Unknown line: " + line);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        // Only the names under commands in plugin.yml are found; their aliases aren't read here,
        // though Bukkit accepts them too.
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    /** The listeners may change the message; then every online player gets it. */
    private void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        // Every handler whose parameter takes the event runs, in registration order, without the
        // priorities or cancelling of Bukkit's event bus.
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only players get the line; a real server also logs the chat to its console.
        for (OnlinePlayer receiver : players.values()) {
            receiver.sendMessage(String.format("<%1$s> %2$s", player.getName(), event.getMessage()));
        }
    }

    private OnlinePlayer player(String name) {
        OnlinePlayer player = players.get(name.toLowerCase());
        if (player == null) {
            player = new OnlinePlayer(name);
            players.put(name.toLowerCase(), player);
            console.sendMessage(name + " joined the game");
        }
        return player;
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public ConsoleCommandSender getConsole() {
        return console;
    }

    public Map<String, PlaceholderExpansion> getExpansions() {
        return expansions;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are found, while Bukkit also takes
        // public handler methods inherited from superclasses.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                handlers.put(method, listener);
            }
        }
    }

    /** The loaded plug-in, and PlaceholderAPI, which this server has. */
    @Override
    public boolean isPluginEnabled(String name) {
        // PlaceholderAPI counts as enabled whatever is installed, while a real server answers true
        // only when that plug-in is loaded and enabled.
        return name.equals("PlaceholderAPI") || (plugin != null && name.equals(plugin.getName()));
    }

    private final class OnlinePlayer implements Player {

        private final String name;
        private boolean op;
        private final Set<String> permissions = new HashSet<String>();
        private final Spigot spigot = new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                print(component);
            }
        };

        OnlinePlayer(String name) {
            this.name = name;
        }

        /** Each part on a line: its text, the command its click runs and its hover text. */
        private void print(BaseComponent part) {
            StringBuilder line = new StringBuilder(name).append(": [part] ");
            line.append(part instanceof TextComponent ? ((TextComponent) part).getText() : part.toPlainText());
            if (part.getClickEvent() != null) {
                line.append(" | click: ").append(part.getClickEvent().getValue());
            }
            if (part.getHoverEvent() != null) {
                line.append(" | hover: ").append(BaseComponent.toPlainText(part.getHoverEvent().getValue()).replace("\n", "\\n"));
            }
            out.println(line);
            for (BaseComponent extra : part.getExtra() == null ? new ArrayList<BaseComponent>() : part.getExtra()) {
                print(extra);
            }
        }

        public void sendMessage(String message) {
            out.println(name + ": " + message);
        }

        public String getName() {
            return name;
        }

        /** As an offline-mode server makes it: the same name always has the same id. */
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        public boolean isOp() {
            return op;
        }

        /** Ops have every node that isn't set, as in Bukkit. */
        public boolean hasPermission(String node) {
            // Ops get every node here, even one that a plugin.yml defaults to false, which Bukkit
            // withholds from ops.
            return op || permissions.contains(node);
        }

        public Spigot spigot() {
            return spigot;
        }
    }
}
