/*
 * Keeps one YAML file in memory: getString, getStringList, contains and set all work on that copy,
 * which reaches the disk only through save, while reload replaces it with what the file holds now
 * and drops any unsaved set. The constructor loads straight after copying the default, so a new
 * object can be read at once.
 */
package garvotix.fantasticchat.utils.Storage;

import java.io.File;
import java.io.IOException;
import java.util.List;

import garvotix.fantasticchat.Main;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder, written from the jar's default of the same name the
 * first time.
 */
public class Files {

    private Main plugin;
    private File file;
    private YamlConfiguration yaml;

    public Files(Main plugin, String name){
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), name);
        if (!file.exists()){
            plugin.saveResource(name, false);
        }
        reload();
    }

    public void reload(){
        yaml = YamlConfiguration.loadConfiguration(file);
    }

    public void save(){
        try {
            yaml.save(file);
        } catch (IOException e) {
            // A failed save is only logged: the caller isn't told, and the values that were set
            // stay in memory for a later save.
            plugin.getLogger().severe("Could not save " + file.getName() + ": " + e);
        }
    }

    public String getString(String path){
        return yaml.getString(path);
    }

    public List<String> getStringList(String path){
        return yaml.getStringList(path);
    }

    public boolean contains(String path){
        return yaml.contains(path);
    }

    public void set(String path, Object value){
        yaml.set(path, value);
    }

}
