/*
 * Publishes three per-player values from JSONChatAPI as placeholders that take no arguments:
 * messages sent, private messages sent and status. Each call queries the API directly and returns
 * the value as an Object, so turning it into text is left to the caller.
 */
package me.stst.placeholders.replacer;

import me.stst.jsonchat.JSONChatAPI;

import org.bukkit.entity.Player;

public class PJSONChat extends PlaceholderCollection {

    public PJSONChat() {
        super();
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                // Counts come straight from JSONChatAPI; this class keeps no state of its own
                // between calls.
                return JSONChatAPI.getMessagesSent(player);
            }

            @Override
            public String getPlaceholder() {
                return "json_chat_messages_sent";
            }
        });

        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return JSONChatAPI.getPmMessagesSent(player);
            }

            @Override
            public String getPlaceholder() {
                return "json_chat_pm_messages_sent";
            }
        });

        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                // The status value is returned as the API gives it, with no formatting.
                return JSONChatAPI.getStatus(player);
            }

            @Override
            public String getPlaceholder() {
                return "json_chat_status";
            }
        });
    }

    @Override
    public String getCategory() {
        return "JSONChat";
    }

    @Override
    public String getWebsite() {
        return "https://www.spigotmc.org/resources/jsonchat.17744/";
    }
}
