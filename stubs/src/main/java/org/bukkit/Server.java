// Stand-in for a Minecraft server: loads the plug-in and plays lines for players.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
   public final Map<String, Command> commands = new HashMap<>();
   public final File configFile;
   private final Map<Method, Listener> handlers = new HashMap<>();

   public Server(File pluginsFolder) throws Exception {
      Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
      ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> this.commands.put(name, new Command()));
      this.configFile = new File(pluginsFolder, description.get("name") + "/config.yml");
      JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
      plugin.server = this;
      plugin.onEnable();
   }

   /**
    * Unlike Bukkit, where this returns a separate PluginManager, the stub server registers
    * listeners itself.
    */
   public Server getPluginManager() {
      return this;
   }

   public void registerEvents(Listener listener, JavaPlugin plugin) {
      for (Method method : listener.getClass().getMethods()) {
         if (method.isAnnotationPresent(EventHandler.class)) {
            this.handlers.put(method, listener);
         }
      }
   }

   // `/NAME ARGS` runs a declared command; any other line moves the player, into water for `in`.
   public void play(Player player, String line) throws Exception {
      if (!line.startsWith("/")) {
         player.inWater = line.equals("in");
         // Every @EventHandler method gets a PlayerMoveEvent whatever event type it declares, in
         // HashMap order, whereas Bukkit dispatches by parameter type.
         for (Method method : this.handlers.keySet()) {
            method.invoke(this.handlers.get(method), new PlayerMoveEvent(player));
         }
         return;
      }
      String[] words = line.substring(1).split(" ");
      Command command = this.commands.get(words[0]);
      if (command != null) {
         command.executor.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
      }
   }

   // One player, holding the permissions given as arguments, plays the lines typed.
   public static void main(String[] args) throws Exception {
      Server server = new Server(new File("plugins"));
      Player player = new Player(args);
      Scanner in = new Scanner(System.in);
      while (in.hasNextLine()) {
         server.play(player, in.nextLine());
         player.received.forEach(System.out::println);
         player.received.clear();
      }
   }
}
