// Stand-in for the Bukkit API's console: it has every permission, and the stand-in server prints
// and keeps what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

import standin.StandInServer;

public class ConsoleCommandSender implements CommandSender {
    private final List<String> messages = new ArrayList<>();

    @Override
    public String getName() {
        return "console";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        StandInServer.show("[console] " + ChatColor.stripColor(message));
    }

    public List<String> getMessages() {
        return messages;
    }
}
