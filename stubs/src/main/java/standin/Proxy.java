// Stand-in for a BungeeCord proxy: it answers GetServers and PlayerCount on the BungeeCord channel,
// prints the moves that Connect asks for and the condition answers it gets, and sends the
// plug-in "condition" requests on the ActionAPI channel.
package standin;

import java.util.Map;
import java.util.UUID;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.entity.Player;

public class Proxy {
    private final StandInServer server;
    private final Map<String, Integer> servers;

    Proxy(StandInServer server, Map<String, Integer> servers) {
        this.server = server;
        this.servers = servers;
    }

    void receive(Player player, String channel, byte[] message) {
        if (!channel.equals("BungeeCord")) {
            return;
        }
        ByteArrayDataInput in = ByteStreams.newDataInput(message);
        String subchannel = in.readUTF();
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        out.writeUTF(subchannel);
        switch (subchannel) {
            case "GetServers":
                out.writeUTF(String.join(", ", servers.keySet()));
                break;
            case "PlayerCount":
                String name = in.readUTF();
                if (!name.equals("ALL") && !servers.containsKey(name)) {
                    return;
                }
                out.writeUTF(name);
                out.writeInt(name.equals("ALL") ? servers.values().stream().mapToInt(Integer::intValue).sum() : servers.get(name));
                break;
            // Connect is only printed here; BungeeCord moves the player to the named server.
            case "Connect":
                StandInServer.show("[proxy] " + player.getName() + " moves to " + in.readUTF());
                return;
            case "condition":
                Player answered = server.getPlayer(UUID.fromString(in.readUTF()));
                String id = in.readUTF();
                StandInServer.show("[proxy] condition " + id + " for " + answered.getName() + ": " + in.readBoolean());
                return;
            // Other subchannels, such as GetServer, PlayerList and Forward, get no answer here,
            // though BungeeCord serves them.
            default:
                return;
        }
        server.receivePluginMessage("BungeeCord", player, out.toByteArray());
    }

    /** Asks the plug-in to evaluate an expression for a player. */
    public void condition(Player player, String id, String expression) {
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        out.writeUTF("condition");
        out.writeUTF(player.getUniqueId().toString());
        out.writeUTF(id);
        out.writeUTF(expression);
        server.receivePluginMessage("ActionAPI", player, out.toByteArray());
    }
}
