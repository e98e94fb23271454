// Stand-in for the Bukkit API's command sender: whoever runs a command or receives a message.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean isOp();

    boolean hasPermission(String name);
}
