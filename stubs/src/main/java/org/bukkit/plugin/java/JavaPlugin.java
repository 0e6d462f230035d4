// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
   public Server server;
   private FileConfiguration config;

   public void onEnable() {
   }

   public Server getServer() {
      return this.server;
   }

   public Command getCommand(String name) {
      return this.server.commands.get(name);
   }

   public void saveDefaultConfig() {
      try (InputStream in = this.getClass().getResourceAsStream("/config.yml")) {
         this.server.configFile.getParentFile().mkdirs();
         if (!this.server.configFile.exists()) {
            Files.copy(in, this.server.configFile.toPath());
         }
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public void reloadConfig() {
      try (Reader in = new FileReader(this.server.configFile)) {
         this.config = new FileConfiguration(Objects.requireNonNullElse(new Yaml().load(in), Map.of()));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   /**
    * This is null until reloadConfig runs, whereas Bukkit loads the file on the first call.
    */
   public FileConfiguration getConfig() {
      return this.config;
   }

   public record FileConfiguration(Map<String, Object> values) {
      public boolean getBoolean(String path, boolean def) {
         return (Boolean) this.values.getOrDefault(path, def);
      }

      /**
       * A non-integer value throws ClassCastException here, where Bukkit returns the default.
       */
      public int getInt(String path, int def) {
         return (Integer) this.values.getOrDefault(path, def);
      }

      public String getString(String path, String def) {
         return (String) this.values.getOrDefault(path, def);
      }
   }
}
