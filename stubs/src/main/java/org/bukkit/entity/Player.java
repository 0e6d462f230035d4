// Stand-in for the Bukkit API: the stand-in server's player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
   private final UUID uniqueId = UUID.randomUUID();
   private final List<String> permissions;
   public boolean inWater;
   public final List<Object> received = new ArrayList<>();

   public Player(String... permissions) {
      this.permissions = List.of(permissions);
   }

   public UUID getUniqueId() {
      return this.uniqueId;
   }

   public boolean isInWater() {
      return this.inWater;
   }

   public boolean hasPermission(String name) {
      // Only the listed names count, whereas Bukkit also applies operator status and permission
      // defaults.
      return this.permissions.contains(name);
   }

   public void addPotionEffect(PotionEffect effect) {
      this.received.add(effect);
   }

   public void sendMessage(String message) {
      this.received.add(message);
   }
}
