// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
   public static String translateAlternateColorCodes(char code, String text) {
      // Unlike Bukkit, this leaves the code letter's case unchanged.
      return text.replaceAll("(?i)" + Pattern.quote("" + code) + "(?=[0-9a-fk-or])", "§");
   }
}
