// Stand-in for a Bukkit server, the host that loads this plug-in: it loads plugins from their
// plugin.yml, enables and disables them, holds players, dispatches commands, runs scheduled tasks
// by ticks, passes plugin messages to and from the stand-in proxy, and prints what it is shown.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

import vault.economy.DataEconomy;
import vault.economy.Economy;

public class StandInServer implements Server {
    /** What a Minecraft server keeps its recent ticks-per-second figures in. */
    private final TickLoop console = new TickLoop();
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Messenger messenger = new Messenger();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final World world = new World("world");
    private final Proxy proxy;
    private final List<String> output = new CopyOnWriteArrayList<>();
    private final List<byte[]> sentMessages = new CopyOnWriteArrayList<>();

    /**
     * @param otherPlugins the plugins that it reports as enabled
     * @param proxyServers the proxy's servers with their player counts
     */
    public StandInServer(Collection<String> otherPlugins, Map<String, Integer> proxyServers) {
        pluginManager = new PluginManager(otherPlugins);
        proxy = new Proxy(this, proxyServers);
        if (otherPlugins.contains("Vault")) {
            servicesManager.register(Economy.class, new DataEconomy());
        }
        Bukkit.setServer(this);
    }

    public static StandInServer get() {
        return (StandInServer) Bukkit.getServer();
    }

    /** Prints a line of server output and keeps it. */
    public static void show(String line) {
        get().output.add(line);
        System.out.println(line);
    }

    public List<String> getOutput() {
        return output;
    }

    /** Loads the plugin whose plugin.yml the class loader holds. */
    public synchronized JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException, IOException {
        URL url = loader.getResource("plugin.yml");
        if (url == null) {
            throw new IOException("no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = url.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        pluginManager.addPlugin(plugin);
        return plugin;
    }

    public synchronized void enablePlugins() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            ((JavaPlugin) plugin).setEnabled(true);
        }
    }

    public synchronized void disablePlugins() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            ((JavaPlugin) plugin).setEnabled(false);
            scheduler.cancelTasks(plugin);
        }
    }

    public synchronized Player join(String name) {
        Player player = new Player(name, world);
        players.put(player.getUniqueId(), player);
        return player;
    }

    public Player getPlayerExact(String name) {
        for (Player player : players.values()) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    /** Runs a command line, without its slash, as the sender. */
    public synchronized void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0].toLowerCase();
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin.isEnabled() && plugin.getDescription().getCommands().contains(label)) {
                plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** One tick: the players' play time, the tick figures and the scheduled tasks. */
    public synchronized void tick() {
        for (Player player : players.values()) {
            player.incrementStatistic(Statistic.PLAY_ONE_TICK, 1);
        }
        console.tick();
        scheduler.tick();
    }

    /** A plugin message from the proxy, delivered through the player it came with. */
    public synchronized void receivePluginMessage(String channel, Player player, byte[] message) {
        messenger.dispatchIncomingMessage(player, channel, message);
    }

    /** A plugin message that a player's connection carries to the proxy. */
    public void pluginMessageOut(Player player, String channel, byte[] message) {
        if (channel.equals("BungeeCord")) {
            sentMessages.add(message);
        }
        proxy.receive(player, channel, message);
    }

    /** What was sent to the proxy on the BungeeCord channel. */
    public List<byte[]> getSentMessages() {
        return sentMessages;
    }

    public Proxy getProxy() {
        return proxy;
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!players.isEmpty()) {
            players.values().iterator().next().sendPluginMessage(source, channel, message);
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public int getMaxPlayers() {
        return 20;
    }

    @Override
    public String getBukkitVersion() {
        return "stand-in";
    }

    @Override
    public int getTicksPerAnimalSpawns() {
        return 400;
    }

    @Override
    public int getTicksPerMonsterSpawns() {
        return 1;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("Server");
    }
}
