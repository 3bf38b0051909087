// Stand-in for the Bukkit API: a YAML map read by SnakeYAML; a nested map is a section of it.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration implements ConfigurationSection {

    private final Map<String, Object> map;
    private final String path;

    public FileConfiguration(Map<String, Object> map, String path) {
        this.map = map;
        this.path = path;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // deep is ignored and only this map's own keys come back; in Bukkit, true also lists
        // nested keys.
        return map.keySet();
    }

    @Override
    public String getCurrentPath() {
        return path;
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        // Dotted paths are not walked here, unlike in Bukkit.
        Object value = map.get(path);
        return value == null ? def : value.toString();
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return map.get(path) instanceof Boolean value ? value : def;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (map.get(path) instanceof List<?> values) {
            values.forEach(value -> list.add(value.toString()));
        }
        return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = map.get(path);
        return value instanceof Map ? new FileConfiguration((Map<String, Object>) value, this.path.isEmpty() ? path : this.path + "." + path) : null;
    }
}
