// Stand-in for the Bukkit server: a YAML file's values under dotted paths, read and written
// through SnakeYAML.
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
    private Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    String header;
    boolean copyDefaults;

    private Object find(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public Object get(String path) {
        Object value = find(path);
        return value != null ? value : defaults.get(path);
    }

    public boolean isSet(String path) {
        return find(path) != null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
        }
        // A null value is stored as a null entry here, unlike Bukkit, where setting null removes
        // the key.
        node.put(keys[keys.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public void load(File file) throws IOException {
        try (Reader reader = new FileReader(file)) {
            Map<String, Object> loaded = new Yaml().load(reader);
            root = loaded != null ? loaded : new LinkedHashMap<>();
        }
    }

    public void save(File file) throws IOException {
        if (copyDefaults) {
            defaults.forEach((path, value) -> {
                if (!isSet(path)) {
                    set(path, value);
                }
            });
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            if (header != null) {
                writer.write("# " + header.replace("\n", "\n# ") + "\n");
            }
            new Yaml(options).dump(root, writer);
        }
    }
}
