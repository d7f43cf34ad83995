// Stand-in for the Bukkit API's YAML configuration: dotted paths into nested maps, with defaults,
// read from and written to a file by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public static FileConfiguration load(File file) {
        FileConfiguration config = new FileConfiguration();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Map<String, Object> map = new Yaml().load(reader);
                if (map != null) {
                    config.root.putAll(map);
                }
            } catch (IOException e) {
                // A read failure throws here, unlike Bukkit's YamlConfiguration.loadConfiguration,
                // which logs it and returns an empty configuration.
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        return config;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(root, writer);
        }
    }

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions(this);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    void copyDefaults() {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (find(entry.getKey()) == null) {
                set(entry.getKey(), entry.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Object find(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    public Object get(String path) {
        Object value = find(path);
        return value != null ? value : defaults.get(path);
    }

    /**
     * Setting null stores a null entry here, which save then writes out, where Bukkit removes the
     * path; a plain value on the way to the last key makes the cast throw ClassCastException,
     * where Bukkit replaces it with a new section.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
        }
        node.put(keys[keys.length - 1], value);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
}
