/*
 * Holds the plugin's messages, userdata and config files. All three getters return null until
 * setup has created them, so setup must run before any lookup such as FormatUtil.apply.
 */
package garvotix.fantasticchat.utils.Storage;

import garvotix.fantasticchat.Main;

public class FilesManager {

    private Files messages, config, userdata;
    private Main plugin;

    public FilesManager(Main plugin){
        this.plugin = plugin;
    }

    public void setup(){
        this.messages = new Files(plugin, "messages.yml");
        this.userdata = new Files(plugin, "userdata.yml");
        this.config = new Files(plugin, "config.yml");
    }

    public Files getMessages(){
        return messages;
    }

    public Files getUserdata(){
        return userdata;
    }

    public Files getConfig(){
        return config;
    }

}
