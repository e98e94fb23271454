package garvotix.fantasticchat.utils;

import garvotix.fantasticchat.utils.Storage.FilesManager;

import org.bukkit.entity.Player;

public abstract class SubCommand {

    /*
    This class is used for sub commands that can be used in one one command.
     */

    protected FilesManager filesManager;

    /**
     * The name is what a parent command would match against its first argument.
     */
    public abstract String getName();
    public abstract String getDescription();
    public abstract String getSyntax();
    /**
     * Args are the raw command arguments, still including the sub command name.
     */
    public abstract void perform(Player player, String[] args);

}
