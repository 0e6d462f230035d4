package ro.dalsalin.waterexitboost;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class WaterExitBoostPluginTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void boostsOncePerCooldownOnLeavingWater() throws Exception {
      Server server = new Server(this.folder.getRoot());
      Player player = new Player("waterexitboost.use");
      server.play(player, "out");
      assertEquals(List.of(), player.received);
      for (String line : List.of("in", "out", "in", "out")) {
         server.play(player, line);
      }
      // Of two exits only the first boosts; 100 ticks is the 5 seconds that status reports below.
      assertEquals(List.of(new PotionEffect(PotionEffectType.SPEED, 100, 0, true, false, true), "§bWater exit boost!"), player.received);
   }

   @Test
   public void commandsAndPermissions() throws Exception {
      Server server = new Server(this.folder.getRoot());
      Player player = new Player();
      Player admin = new Player("waterexitboost.use", "waterexitboost.admin");
      // Written after the plug-in was enabled, so it counts only after a reload: status shows 5s
      // before the admin's reload and 7s after.
      Files.writeString(server.configFile.toPath(), "duration-seconds: 7\nenabled: false");
      for (String line : List.of("in", "out", "/waterexit reload", "/waterexit status", "/waterexit foo")) {
         server.play(player, line);
      }
      for (String line : List.of("/waterexit reload", "/waterexit", "in", "out")) {
         server.play(admin, line);
      }
      String prefix = "§6[WaterExit] ";
      // Without waterexitboost.use the player gets no boost, and an unknown argument brings the
      // usage line.
      assertEquals(List.of("§cNo permission.", prefix + "§fDuration: §e5s", prefix + "§eUsage: /waterexit status | /waterexit reload"), player.received);
      // A bare /waterexit shows status, and enabled: false stops the admin's boost.
      assertEquals(List.of(prefix + "§aConfig reloaded.", prefix + "§fDuration: §e7s"), admin.received);
   }
}
