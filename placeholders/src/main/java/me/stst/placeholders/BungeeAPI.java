/*
 * Answers condition requests that arrive as plugin messages on the "ActionAPI" channel. Each
 * message holds four UTF strings: a subchannel, a player UUID, an identifier and a data string.
 * For a "condition" request about an online player, placeholders in the data are filled for that
 * player and the result is evaluated as script. A boolean reply is then sent on the "BungeeCord"
 * channel. One script engine is shared by every message.
 */
package me.stst.placeholders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

public class BungeeAPI implements PluginMessageListener {

    // anyone may send on the channel, so a condition gets no access to Java
    private ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine("--no-java");

    @Override
    public void onPluginMessageReceived(String channel, Player p, byte[] bytes) {
        if (channel.equals("ActionAPI")) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            try {
                // The four fields are read in fixed order, so a payload with fewer than four
                // strings throws an IOException and is only logged.
                String subchannel = in.readUTF();

                // Bukkit.getPlayer returns null when the player is not online on this server, and
                // then no reply is sent.
                Player player = Bukkit.getPlayer(UUID.fromString(in.readUTF()));
                String identifier = in.readUTF();
                String data = in.readUTF();


                switch (subchannel) {
                    case "condition":
                        if (player != null) {
                            boolean ret = false;
                            String repString = Main.getReplacer().replaceString(data, player);
                            try {
                                Object result = engine.eval(repString);
                                // A result that is not a Boolean, such as a number or string,
                                // leaves ret false, and so does a script error once it is logged.
                                if(result instanceof Boolean) {
                                    ret = (Boolean)result;
                                }
                            } catch (ScriptException e) {
                                e.printStackTrace();
                            }

                            ByteArrayOutputStream b = new ByteArrayOutputStream();
                            DataOutputStream out = new DataOutputStream(b);

                            // The reply keeps the request's layout but puts a boolean where the
                            // data string was, so the receiver can match it by identifier.
                            out.writeUTF(subchannel);
                            out.writeUTF(player.getUniqueId().toString());
                            out.writeUTF(identifier);
                            out.writeBoolean(ret);

                            Bukkit.getServer().sendPluginMessage(Main.getPlugin(), "BungeeCord", b.toByteArray());
                        }
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
