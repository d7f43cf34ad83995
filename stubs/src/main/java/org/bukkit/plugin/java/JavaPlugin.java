// Stand-in for the Bukkit API's plugin base class: its description, its data folder
// plugins/<name> with config.yml, and its enabled state.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;
    private boolean enabled;

    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        this.dataFolder = new File("plugins", description.getName());
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Reads only the data folder's config.yml; Bukkit's reloadConfig also sets the jar's own
     * config.yml as the defaults.
     */
    public void reloadConfig() {
        config = FileConfiguration.load(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            server.getLogger().severe("Could not save config.yml of " + description.getName() + ": " + e);
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
