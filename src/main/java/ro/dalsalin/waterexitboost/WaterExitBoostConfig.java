/*
 * Holds the plugin's settings in public fields, each read from the configuration with a default
 * when the key is missing; the constructor calls reload so all are set on creation.
 */
package ro.dalsalin.waterexitboost;

public class WaterExitBoostConfig {
   private final WaterExitBoostPlugin plugin;
   public boolean enabled;
   public int durationSeconds;
   public int amplifier;
   public int cooldownSeconds;
   public String message;
   public String prefix;

   public WaterExitBoostConfig(WaterExitBoostPlugin plugin) {
      this.plugin = plugin;
      this.reload();
   }

   public void reload() {
      // Rereads the file from disk first, so edits made while the server runs take effect.
      this.plugin.reloadConfig();
      this.enabled = this.plugin.getConfig().getBoolean("enabled", true);
      this.durationSeconds = this.plugin.getConfig().getInt("duration-seconds", 5);
      this.amplifier = this.plugin.getConfig().getInt("amplifier", 0);
      this.cooldownSeconds = this.plugin.getConfig().getInt("cooldown-seconds", 15);
      this.message = this.plugin.getConfig().getString("message", "&bWater exit boost!");
      this.prefix = this.plugin.getConfig().getString("prefix", "&6[WaterExit] ");
   }
}
