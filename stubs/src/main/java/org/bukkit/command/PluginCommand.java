// Stand-in for the Bukkit API's plug-in command: runs its executor, and sends the usage when it
// returns false, as Bukkit does.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Skips Bukkit's permission test before the executor.
        if (executor == null || !executor.onCommand(sender, this, label, args)) {
            if (getUsage() != null) {
                for (String line : getUsage().replace("<command>", label).split("\n")) {
                    sender.sendMessage(line);
                }
            }
            return false;
        }
        return true;
    }
}
