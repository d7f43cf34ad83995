/*
 * Exposes proxy player counts as placeholders and lets a placeholder move a player to another
 * proxy server, both over the "BungeeCord" plugin messaging channel. The counts map is filled only
 * by onPluginMessageReceived from "PlayerCount" replies, and the count placeholders only read it.
 * A "GetServers" reply triggers one "PlayerCount" request per listed server plus one for "ALL".
 * Counts therefore exist only once such a reply and its follow-up replies have arrived; before
 * that the lookups find no entry.
 */
package me.stst.placeholders.replacer;

import com.google.common.collect.ObjectArrays;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.HashMap;
import java.util.List;

import me.stst.placeholders.Main;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class PBungee extends PlaceholderCollection implements PluginMessageListener {

    /**
     * Keys are server names exactly as the proxy returned them, plus "ALL" for the proxy-wide
     * total.
     */
    private HashMap<String, Integer> counts = new HashMap<>();

    public PBungee() {
        super();
        // With no arguments this reads the "ALL" entry, the same value the interactive form gives
        // when called with "ALL".
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return counts.get("ALL");
            }

            @Override
            public String getPlaceholder() {
                return "bungee_count";
            }
        });
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // args[0] must match a stored server name exactly; for example, bungee_count:lobby
                // reads the entry for "lobby".
                return counts.get(args[0]);
            }

            @Override
            public String getPlaceholder() {
                return "bungee_count";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "bungee_count:<server name>";
            }
        });
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                // The payload is two UTF strings, the subchannel "Connect" then the target server,
                // sent through this player so the proxy acts on that player's connection. The true
                // result only means the message was sent.
                out.writeUTF("Connect");
                out.writeUTF(args[0]);
                player.sendPluginMessage(Main.getPlugin(), "BungeeCord", out.toByteArray());
                return true;
            }

            @Override
            public String getPlaceholder() {
                return "bungee_connect";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "bungee_connect:<server name>";
            }
        });
    }

    @Override
    public String getCategory() {
        return "Bungee";
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] bytes){
        // Messages on other channels are ignored before any bytes are read.
        if (!channel.equals("BungeeCord")) {
            return;
        }
        ByteArrayDataInput input = ByteStreams.newDataInput(bytes);
        // Every message starts with a UTF subchannel name, and the fields after it depend on that
        // name, so each branch reads them in order.
        String sub = input.readUTF();
        if (sub.equals("PlayerCount")){
            String servername = input.readUTF();
            int count = input.readInt();
            // A later reply for the same server overwrites the earlier count.
            this.counts.put(servername, count);
        }
        if (sub.equals("GetServers")) {
            // The list arrives as one string joined by ", ". For example, "lobby, survival" splits
            // into two names, and appending "ALL" makes three requests.
            String[] serverList = input.readUTF().split(", ");
            for (String s : ObjectArrays.concat(serverList, "ALL")){
                // one request per server, and one for all of them
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF("PlayerCount");
                out.writeUTF(s);
                // Each request goes out through the player whose connection delivered the reply.
                player.sendPluginMessage(Main.getPlugin(), "BungeeCord", out.toByteArray());
            }
        }
    }

    @Override
    public List<IPlaceholderInteractive> getInteractiveReplacer() {
        // Returns the list the constructor filled, not a copy.
        return interactives;
    }
}
