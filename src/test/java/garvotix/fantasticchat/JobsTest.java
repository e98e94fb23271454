/*
 * Runs each job end to end through ConsoleServer and checks the text it prints. Before every test,
 * a fresh server in a new temporary folder loads the plug-in, makes Steve an operator and has Alex
 * join by chatting, so only Steve has op. Tests feed input lines through run and compare what
 * those lines printed. saved reads userdata.yml back from disk, and parts picks the clickable
 * pieces out of the output so a test can run each click command.
 */
package garvotix.fantasticchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/**
 * Each job as a user runs it: the stand-in server loads the plug-in through plugin.yml and
 * Main.onEnable, and takes the lines a player or the console types.
 */
class JobsTest {

    /**
     * Matches a line printed for one chat component: group 1 is its text, group 2 the click value
     * as exactly two words, and group 3 the hover text; for "Steve: [part] §cx | click:
     * /setchatcolor red | hover: §cy" they are "§cx", "/setchatcolor red" and "§cy".
     */
    private static final Pattern PART = Pattern.compile("\\[part] (.*?) \\| click: (\\S+ \\S+) \\| hover: (.*)");
    /**
     * Main.nombre with its & codes turned into § codes; replies sent with the prefix begin with
     * it.
     */
    private static final String PREFIX = "§8[§eFantastic§6Chat§8] ";

    /**
     * A new empty folder for each test, so the default files are written again and no saved choice
     * carries over.
     */
    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        // The constructor also makes this the server that Bukkit hands on to, so Bukkit.getPlayer
        // in saved reaches it.
        server = new ConsoleServer(new File(dir, "plugins"), new PrintStream(out, true, "UTF-8"));
        server.load(getClass().getClassLoader());
        // Alex's chat line makes Alex join, so Bukkit.getPlayer finds both players before any test
        // runs; Alex has no op and no nodes.
        run("op Steve", "Alex: hi");
    }

    private String run(String... lines) {
        // Clearing first means each call returns only what its own lines printed; decoding as
        // UTF-8 matches the PrintStream built in start, so § codes come back intact.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private File file(String name) {
        return new File(dir, "plugins/FantasticChat/" + name);
    }

    /**
     * Reads the file afresh on each call, so it shows only what the plug-in has saved under
     * Users.<uuid>.<key>, or null. The player must be online, or getPlayer gives null and this
     * throws.
     */
    private String saved(String player, String key) {
        return YamlConfiguration.loadConfiguration(file("userdata.yml")).getString("Users." + Bukkit.getPlayer(player).getUniqueId() + "." + key);
    }

    private List<Matcher> parts(String output) {
        List<Matcher> parts = new ArrayList<>();
        for (String line : output.split("\n")) {
            Matcher part = PART.matcher(line);
            // Uses find rather than matches, since each line starts with the receiver's name
            // before "[part]".
            if (part.find()) {
                parts.add(part);
            }
        }
        return parts;
    }

    @Test
    void startWritesTheDefaultFilesAndRegistersThePlaceholder() throws Exception {
        for (String name : new String[] {"messages.yml", "config.yml", "userdata.yml"}) {
            // The path is relative to the working directory, so the test must run from the project
            // root; each written file must equal its resource exactly.
            assertEquals(new String(Files.readAllBytes(new File("src/main/resources/" + name).toPath()), StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(server.getExpansions().containsKey("fchat"));
    }

    @Test
    void fantasticChatListsSubcommandsAndRefusesTheRest() {
        String list = run("Steve: /FantasticChat");
        assertTrue(list.contains("Steve: §c/FantasticChat reload §4- §fReload files\nSteve: §c/FantasticChat help §4- §fShow help messages\n"
                + "Steve: §c/FantasticChat version §4- §fCheck the running version\n"), list);
        assertEquals("Steve: " + PREFIX + "§cUnknown command or argument.\n", run("Steve: /fantasticchat nope"));
        assertEquals("console: " + PREFIX + "§4Only players!\n", run("console: /fantasticchat"));
    }

    @Test
    void helpSendsEachLineInOrder() {
        String help = run("Steve: /fantasticchat help");
        assertTrue(help.startsWith("Steve: §4-----"), help);
        assertTrue(help.contains("Steve: §c/chatcolors §4- §fPick your chat colour\nSteve: §c/chatformats"), help);
        // Ten lines in all, the dash line included; split drops the trailing empty string after
        // the last newline.
        assertEquals(10, help.split("\n").length);
    }

    @Test
    void reloadReadsTheFilesAgainForOperatorsAndTheNodeOnly() throws Exception {
        String messages = new String(Files.readAllBytes(file("messages.yml").toPath()), StandardCharsets.UTF_8);
        // The reply after reload must show the edited text, which proves that reload reads
        // messages.yml from disk again.
        Files.write(file("messages.yml").toPath(), messages.replace("Files reloaded.", "Edited.").getBytes(StandardCharsets.UTF_8));
        assertEquals("Alex: " + PREFIX + "§cYou don't have permission to do that.\n", run("Alex: /fantasticchat reload"));
        assertEquals("Steve: " + PREFIX + "§aEdited.\n", run("Steve: /fantasticchat reload"));
        assertTrue(run("perm Alex fc.reload", "Alex: /fantasticchat reload").endsWith("Alex: " + PREFIX + "§aEdited.\n"));
    }

    @Test
    void versionShowsTheVersionOfPluginYml() {
        assertTrue(run("Steve: /fantasticchat version").contains("Steve:   §cThe running version is:§4 1.0\n"));
    }

    @Test
    void chatColorsSwatchesEachSelectTheirOwnColour() {
        List<Matcher> swatches = parts(run("Steve: /chatcolors"));
        assertEquals(16, swatches.size());
        for (Matcher swatch : swatches) {
            // The swatch text begins with its § code, such as "§c"; after the click, the saved
            // value must be that code with & in its place, here "&c".
            String code = swatch.group(1).substring(0, 2);
            assertTrue(swatch.group(3).startsWith(code));
            assertEquals("Steve: §aChat colour selected.\n", run("Steve: " + swatch.group(2)));
            assertEquals(code.replace('§', '&'), saved("Steve", "color"));
        }
        assertEquals("Steve: " + PREFIX + "§cUnknown command or argument.\n", run("Steve: /chatcolors red"));
        // The second line is the usage from plugin.yml: the executor returned false, so
        // PluginCommand sent the usage with <command> replaced by the label.
        assertEquals("console: " + PREFIX + "§cYou can't executed command in console.\nconsole: /chatcolors\n", run("console: /chatcolors"));
    }

    @Test
    void chatFormatsNeedAColourThenEachPreviewsAndSelectsItsFormat() {
        assertEquals("Alex: " + PREFIX + "§cSelect a chat colour first with /chatcolors.\n", run("Alex: /chatformats"));
        // Both lines run in one call; the reply to setchatcolor doesn't match PART, so only the
        // format labels are kept.
        List<Matcher> labels = parts(run("Steve: /setchatcolor red", "Steve: /chatformats"));
        assertEquals(5, labels.size());
        for (Matcher label : labels) {
            // Each hover must show the chosen red §c, then one format code, then Hello!. Group 1
            // captures that code, for example §l, which must appear in the label and be saved as
            // &l.
            Matcher preview = Pattern.compile("§c(§.)Hello!").matcher(label.group(3));
            assertTrue(preview.find(), label.group(3));
            assertTrue(label.group(1).contains(preview.group(1)));
            assertEquals("Steve: §aChat format selected.\n", run("Steve: " + label.group(2)));
            assertEquals(preview.group(1).replace('§', '&'), saved("Steve", "format"));
        }
    }

    @Test
    void setChatColorSavesForOperatorsAndTheNodeAndRefusesTheRest() {
        assertEquals("Steve: §aChat colour selected.\n", run("Steve: /setchatcolor red"));
        assertEquals("&c", saved("Steve", "color"));
        assertEquals("Alex: " + PREFIX + "§cYou don't have permission to do that.\n", run("Alex: /setchatcolor blue"));
        assertEquals(null, saved("Alex", "color"));
        // With fc.darkgray, Alex may set darkgray without being op, and it is saved as &8.
        run("perm Alex fc.darkgray");
        assertEquals("Alex: §aChat colour selected.\n", run("Alex: /setchatcolor darkgray"));
        assertEquals("&8", saved("Alex", "color"));
        assertEquals("Steve: " + PREFIX + "§cUsage: /setchatcolor <colour>\n", run("Steve: /setchatcolor"));
        String err = "Steve: " + PREFIX + "§cUnknown command or argument.\n";
        assertEquals(err, run("Steve: /setchatcolor pink"));
        assertEquals(err, run("Steve: /setchatcolor red blue"));
        assertEquals("&c", saved("Steve", "color"));
    }

    @Test
    void setChatFormatSavesWithPermissionAndRefusesTheRest() {
        assertEquals("Alex: " + PREFIX + "§cYou don't have permission to do that.\n", run("Alex: /setchatformat bold"));
        run("perm Alex fc.italic");
        assertEquals("Alex: §aChat format selected.\n", run("Alex: /setchatformat italic"));
        assertEquals("&o", saved("Alex", "format"));
        assertEquals("Alex: " + PREFIX + "§cUsage: /setchatformat <format>\n", run("Alex: /setchatformat"));
        assertEquals("Alex: " + PREFIX + "§cUnknown command or argument.\n", run("Alex: /setchatformat shiny"));
    }

    @Test
    void resetColorSetsOwnOrAnOnlinePlayersColourBackToTheDefault() {
        assertEquals("Alex: " + PREFIX + "§cYou have no chat colour to reset.\n", run("Alex: /resetcolor"));
        assertEquals("Steve: " + PREFIX + "§cAlex has no chat colour to reset.\n", run("Steve: /resetcolor Alex"));
        run("Steve: /setchatcolor red", "perm Alex fc.blue", "Alex: /setchatcolor blue");
        assertEquals("Alex: " + PREFIX + "§cYou don't have permission to do that.\n", run("Alex: /resetcolor Steve"));
        assertEquals("&c", saved("Steve", "color"));
        assertEquals("Steve: §aThe chat colour of Alex was reset.\n", run("Steve: /resetcolor Alex"));
        // Resetting writes &f rather than removing the key.
        assertEquals("&f", saved("Alex", "color"));
        assertEquals("Steve: §aYour chat colour was reset.\n", run("Steve: /resetcolor"));
        assertEquals("&f", saved("Steve", "color"));
        assertEquals("Steve: §cThat player is not online.\n", run("Steve: /resetcolor Nobody"));
        assertEquals("Steve: " + PREFIX + "§cUnknown command or argument.\n", run("Steve: /resetcolor Alex Steve"));
        // fc.resetcolorother lets a player who isn't op reset someone else's colour.
        assertTrue(run("perm Alex fc.resetcolorother", "Alex: /resetcolor Steve").endsWith("Alex: §aThe chat colour of Steve was reset.\n"));
    }

    @Test
    void resetFormatSetsOwnOrAnOnlinePlayersFormatBackToTheDefault() {
        assertEquals("Alex: " + PREFIX + "§cYou have no chat format to reset.\n", run("Alex: /resetformat"));
        run("Steve: /setchatformat bold");
        assertEquals("Alex: " + PREFIX + "§cYou don't have permission to do that.\n", run("Alex: /resetformat Steve"));
        assertEquals("Steve: " + PREFIX + "§cAlex has no chat format to reset.\n", run("Steve: /resetformat Alex"));
        assertTrue(run("perm Alex fc.resetformatother", "Alex: /resetformat Steve").endsWith("Alex: §aThe chat format of Steve was reset.\n"));
        // A reset format is saved as an empty string, where a reset colour becomes &f.
        assertEquals("", saved("Steve", "format"));
        assertEquals("Alex: §cThat player is not online.\n", run("Alex: /resetformat Nobody"));
    }

    @Test
    void chatPutsColourThenFormatOrTheDefaultsInFront() {
        // With nothing saved, §f goes in front; the &9 typed in the message stays untranslated,
        // and both online players receive the line.
        assertEquals("Steve: <Steve> §fhi &9there\nAlex: <Steve> §fhi &9there\n", run("Steve: hi &9there"));
        assertTrue(run("Steve: /setchatformat bold", "Steve: hi").endsWith("Alex: <Steve> §lhi\n"));
        // Colour goes before format: red then bold gives §c§l.
        assertTrue(run("Steve: /setchatcolor red", "Steve: hi").endsWith("Alex: <Steve> §c§lhi\n"));
        assertTrue(run("Steve: /resetformat", "Steve: hi").endsWith("Alex: <Steve> §chi\n"));
        assertFalse(run("Alex: hi").contains("§c"));
    }

    @Test
    void placeholderGivesTheCodesChatUses() {
        // The placeholder gives & codes rather than § codes: &f when nothing is saved.
        assertEquals("papi: &f\n", run("papi Steve %fchat_formatutil%"));
        run("Steve: /setchatcolor red", "Steve: /setchatformat bold");
        // Once red and bold are set it gives &c&l; %fchat_other% stays as typed, because the
        // expansion answers null for that name and PlaceholderAPI then leaves it.
        assertEquals("papi: [&c&l] %fchat_other%\n", run("papi Steve [%fchat_formatutil%] %fchat_other%"));
    }
}
