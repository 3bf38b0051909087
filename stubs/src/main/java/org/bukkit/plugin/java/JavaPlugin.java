// Stand-in for the Bukkit API: a plugin with plugin.yml and plugins/NAME/config.yml.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final String name = new Yaml().<Map<String, String>>load(getClass().getClassLoader().getResourceAsStream("plugin.yml")).get("name");
    private final Path configFile = Path.of("plugins", name, "config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // A missing file throws here; Bukkit instead gives an empty configuration backed by
            // the jar's defaults.
            try (Reader in = Files.newBufferedReader(configFile)) {
                config = new FileConfiguration(new Yaml().load(in), "");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
