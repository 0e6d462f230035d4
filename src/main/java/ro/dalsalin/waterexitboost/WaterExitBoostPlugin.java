/*
 * Gives a player with the use permission a short speed effect when a move takes them from in water
 * to out of water, limited by a per-player cooldown, and offers a command that shows the duration
 * or reloads settings. onEnable must run first: it writes the default config, builds the settings
 * object that onMove and onCommand read, and registers the listener and command. Two maps keyed by
 * player UUID carry state between move events: the last seen water state and the earliest time the
 * next boost is allowed.
 */
package ro.dalsalin.waterexitboost;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WaterExitBoostPlugin extends JavaPlugin implements Listener, CommandExecutor {
   private WaterExitBoostConfig config;
   private final Map<UUID, Boolean> inWater = new ConcurrentHashMap<>();
   private final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

   public void onEnable() {
      this.saveDefaultConfig();
      this.config = new WaterExitBoostConfig(this);
      // Guards against the command not being declared, where getCommand returns null.
      if (this.getCommand("waterexit") != null) {
         this.getCommand("waterexit").setExecutor(this);
      }

      this.getServer().getPluginManager().registerEvents(this, this);
   }

   @EventHandler
   public void onMove(PlayerMoveEvent event) {
      if (this.config.enabled) {
         Player player = event.getPlayer();
         if (player.hasPermission("waterexitboost.use")) {
            // Untracked players default to their current state, so the first move never counts as an exit
            boolean wasIn = this.inWater.getOrDefault(player.getUniqueId(), player.isInWater());
            boolean nowIn = player.isInWater();
            this.inWater.put(player.getUniqueId(), nowIn);
            if (wasIn && !nowIn) {
               long now = System.currentTimeMillis();
               // No entry means 0, so a player's first exit always passes the check.
               long next = this.cooldowns.getOrDefault(player.getUniqueId(), 0L);
               if (now >= next) {
                  // With a cooldown of 15 this stores now plus 15000 ms; the long literal keeps
                  // the product in long arithmetic.
                  this.cooldowns.put(player.getUniqueId(), now + this.config.cooldownSeconds * 1000L);
                  // Duration is in ticks at 20 per second, so 5 seconds gives 100 ticks; amplifier
                  // 0 is the first level of speed.
                  player.addPotionEffect(
                     new PotionEffect(
                        PotionEffectType.SPEED, this.config.durationSeconds * 20, this.config.amplifier, true, false, true
                     )
                  );
                  if (this.config.message != null && !this.config.message.isEmpty()) {
                     player.sendMessage(this.color(this.config.message));
                  }
               }
            }
         }
      }
   }

   private String color(String s) {
      return ChatColor.translateAlternateColorCodes('&', s);
   }

   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      // No argument or "status" shows the duration, "reload" needs the admin permission, and
      // anything else prints usage.
      if (args.length != 0 && !"status".equalsIgnoreCase(args[0])) {
         if ("reload".equalsIgnoreCase(args[0])) {
            if (!sender.hasPermission("waterexitboost.admin")) {
               sender.sendMessage(this.color("&cNo permission."));
               return true;
            } else {
               this.config.reload();
               sender.sendMessage(this.color(this.config.prefix + "&aConfig reloaded."));
               return true;
            }
         } else {
            sender.sendMessage(this.color(this.config.prefix + "&eUsage: /waterexit status | /waterexit reload"));
            return true;
         }
      } else {
         sender.sendMessage(this.color(this.config.prefix + "&fDuration: &e" + this.config.durationSeconds + "s"));
         return true;
      }
   }
}
