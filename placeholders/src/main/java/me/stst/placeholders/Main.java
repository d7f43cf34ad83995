/*
 * Bukkit plugin entry point that builds a PlaceholderReplacer from config.yml, connects it to the
 * BungeeCord and ActionAPI plugin-message channels, loads script files, and exposes the replacer
 * and settings through static getters that the placeholder collections read. onEnable reads the
 * Settings keys into static fields, creates a fresh replacer, registers the channels, hands the
 * scripts to the replacer's script collection, saves the config and starts a task that asks
 * BungeeCord for the server list every 40 ticks. The actionapi command lets players reload, which
 * repeats onEnable after unregistering incoming channels and cancelling that task, or run text
 * through the replacer.
 */
package me.stst.placeholders;

import be.maximvdw.placeholderapi.PlaceholderAPI;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import me.stst.placeholders.replacer.IExternalPlaceholderReplacer;
import me.stst.placeholders.replacer.PlaceholderReplacer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * These statics hold the values last read by readFromConfig and change on each reload; setup
     * only adds an external replacer when its flag is true.
     */
    private static boolean mvdwplaceholderapi = false;
    private static boolean placeholderapi = false;
    private static SimpleDateFormat dateFormat;

    /**
     * Replaced with a new instance by every setup call and reached statically through getReplacer,
     * for example by PScriptFile when it expands script text.
     */
    private static PlaceholderReplacer replacer;

    /**
     * Set first in onEnable so static callers can reach the running plugin.
     */
    private static Plugin plugin;

    /**
     * Scheduler id of the GetServers task, kept so reload can cancel it before onEnable schedules
     * a new one; without the cancel each reload would add another repeating task.
     */
    private int serverListTask;

    private static String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "ActionAPI" + ChatColor.DARK_GRAY + "] ";

    @Override
    public void onEnable() {
        plugin = this;

        // Defaults only fill keys missing from config.yml; copyDefaults makes them part of what
        // saveConfig writes below.
        getConfig().addDefault("Settings.date_format", "hh:mm:ss dd.MM.yy");
        getConfig().addDefault("Settings.use_mvdwplaceholderapi", false);
        getConfig().addDefault("Settings.use_placeholderapi", false);

        getConfig().options().copyDefaults(true);

        // readFromConfig must come before setup, which checks the two flags it sets.
        readFromConfig();
        setup();

        // The listener comes from the replacer that setup just built, so this registration has to
        // follow setup.
        getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", replacer.getpBungee());
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        // A new BungeeAPI listener is made on each enable; reload unregisters the previous one
        // first.
        getServer().getMessenger().registerIncomingPluginChannel(this, "ActionAPI", new BungeeAPI());

        // Scripts are read again on every enable because setup made a new replacer; readScripts
        // creates the folder if it is missing.
        replacer.getpScriptFile().setScriptFiles(readScripts(new File("plugins/ActionAPI/scripts")));

        saveConfig();

        // The version check sends an HTTP request, and it runs again on every reload.
        checkUpdate();

        // Periodically ask BungeeCord for the server list
        serverListTask = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            public void run() {
                try {
                    // The task runs on the main thread from the next tick (delay 0) and then every
                    // 40 ticks, about two seconds at 20 ticks per second; the body is one UTF
                    // string naming the BungeeCord subchannel, and a failure is printed and the
                    // next run tries again.
                    ByteArrayDataOutput out = ByteStreams.newDataOutput();
                    out.writeUTF("GetServers");
                    getServer().sendPluginMessage(Main.this, "BungeeCord", out.toByteArray());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 0, 40);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        saveConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders only get the ingame notice; the method returns true
        // in every case, so Bukkit never prints the usage text.
        if (sender instanceof Player) {
            if (command.getName().equals("actionapi")) {
                // With no arguments nothing is sent back.
                if (args.length >= 1) {
                    switch (args[0]) { //0 = subcommand
                        case "reload":
                            if (sender.hasPermission("actionapi.reload")) {
                                // reloadConfig rereads the file; incoming channels are dropped and
                                // the task cancelled so that onEnable can register and schedule
                                // them again without duplicates.
                                reloadConfig();
                                getServer().getMessenger().unregisterIncomingPluginChannel(this);
                                getServer().getScheduler().cancelTask(serverListTask);
                                onEnable();
                                sender.sendMessage(prefix + ChatColor.GRAY + "Config reloaded");
                            } else {
                                sender.sendMessage(prefix + ChatColor.RED + "No permission");
                            }
                            break;
                        case "parse":
                            if (sender.hasPermission("actionapi.parse")) {
                                if (args.length >= 2) {
                                    // Everything after "parse" is joined back with single spaces,
                                    // so "/actionapi parse {player_name} hi" parses "{player_name}
                                    // hi".
                                    sender.sendMessage(parse((Player) sender, getArgs(args, 1)));
                                } else {
                                    sender.sendMessage(prefix + ChatColor.GRAY + "To few arguments");
                                }
                            } else {
                                sender.sendMessage(prefix + ChatColor.RED + "No permission");
                            }
                            break;
                        // Any other subcommand, unknown ones included, shows the version.
                        default:
                            sender.sendMessage(prefix + ChatColor.GRAY + "ActionAPI version " + getDescription().getVersion() + " by example_dev");
                    }

                }
            }
        } else {
            sender.sendMessage("This command can only be executed ingame");
        }
        return true;
    }

    /**
     * Joins args from index begin on with one space between items: ["parse","a","b"] from 1 gives
     * "a b", and a begin at or past the end gives "".
     */
    private String getArgs(String[] args, int begin) {
        StringBuilder ret = new StringBuilder();
        for (int i = begin; i < args.length; i++) {
            if (i > begin) {
                ret.append(' ');
            }
            ret.append(args[i]);
        }
        return ret.toString();
    }

    /**
     * Reads each file directly inside dir into a map from file name to contents, every line ending
     * in '\n' even when the file's last line had none; a file that fails to read, such as a
     * subfolder, is skipped after its trace is printed. The folder is created when missing, so a
     * fresh install yields an empty map.
     */
    public static Map<String, String> readScripts(File dir) {
        if(!dir.exists()) {
            dir.mkdirs();
        }
        Map<String, String> ret = new HashMap<>();
        for(File file : dir.listFiles()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                StringBuilder script = new StringBuilder();
                String line;
                do{
                    line = reader.readLine();
                    if(line != null) {
                        script.append(line).append('\n');
                    }
                } while (line != null);
                ret.put(file.getName(), script.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Delegates to the current replacer, with the player as context for per-player placeholders.
     */
    public String parse(Player player, String text) {
        return replacer.replaceString(text, player);
    }

    public void parseCondition(Player player, String text) {

    }


    public static PlaceholderReplacer getReplacer() {
        return replacer;
    }

    /**
     * The SimpleDateFormat is built here only, so a changed pattern takes effect after a reload;
     * an invalid pattern throws IllegalArgumentException from this call.
     */
    private void readFromConfig() {
        mvdwplaceholderapi = getConfig().getBoolean("Settings.use_mvdwplaceholderapi");
        placeholderapi = getConfig().getBoolean("Settings.use_placeholderapi");
        dateFormat = new SimpleDateFormat(getConfig().getString("Settings.date_format"));
    }

    public static boolean isMvdwPlaceholderAPI() {
        return mvdwplaceholderapi;
    }

    public static boolean isPlaceholderAPI() {
        return placeholderapi;
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * An external replacer is added only when its setting is on and that plugin is enabled at this
     * moment, MVdW first and PlaceholderAPI second.
     */
    private void setup() {
        replacer = new PlaceholderReplacer(true);

        if (mvdwplaceholderapi) {
            if (Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI")) {
                replacer.getExternalPlaceholderReplacers().add(new IExternalPlaceholderReplacer() {
                    @Override
                    public Object replaceString(Player player, String text) {
                        return PlaceholderAPI.replacePlaceholders(player, text);
                    }
                });
            }
        }
        if (placeholderapi) {
            if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                replacer.getExternalPlaceholderReplacers().add(new IExternalPlaceholderReplacer() {
                    @Override
                    public Object replaceString(Player player, String text) {
                        return me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, text);
                    }
                });
            }
        }
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    /**
     * Compares the plugin.yml version with the answer ignoring case: equal prints the up-to-date
     * line, a different non-empty answer prints the update notice, and "" from a failed request
     * prints nothing. A null answer throws at isEmpty and is swallowed by the empty catch, so
     * nothing is printed then either.
     */
    private void checkUpdate() {
        try {
            String spigotVersion = getSpigotVersion();

            if(getDescription().getVersion().equalsIgnoreCase(spigotVersion)) {
                Bukkit.getServer().getConsoleSender().sendMessage(Util.tcc(prefix+"&aYour version is up to date"));
            } else if (!spigotVersion.isEmpty()) {
                Bukkit.getServer().getConsoleSender().sendMessage(Util.tcc(prefix+"&cAn update is available,"+" download it from spigot!"));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * POSTs a form body and returns the first line of the response; any failure prints its trace
     * and yields "", which checkUpdate treats as no answer.
     */
    private String getSpigotVersion() {
        try {
            String resource = "21879";
            URL url = new URL("http://www.spigotmc.org/api/general.php");
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.getOutputStream().write(("key=YOUR_SPIGOT_API_KEY&resource=" + resource).getBytes("UTF-8"));
            return new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
