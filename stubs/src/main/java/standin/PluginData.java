// Reads the figures that the other plugins' stand-ins report from plugins/<plugin>/data.yml.
package standin;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public final class PluginData {
    private PluginData() {
    }

    /** The plugin's top-level figures. */
    public static Map<String, Object> of(String plugin) {
        File file = new File("plugins/" + plugin + "/data.yml");
        if (!file.exists()) {
            return Map.of();
        }
        try (Reader reader = new FileReader(file)) {
            Map<String, Object> map = new Yaml().load(reader);
            return map == null ? Map.of() : map;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** A figure of a player, from the section under the player's name. */
    @SuppressWarnings("unchecked")
    public static Object get(String plugin, Player player, String key) {
        Object section = of(plugin).get(player.getName());
        return section instanceof Map ? ((Map<String, Object>) section).get(key) : null;
    }

    public static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
