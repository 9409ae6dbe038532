/*
 * Builds item stacks with a display name, optional lore and an optional enchantment glow, makes
 * player heads, and drops items into the world. Each factory creates the stack, edits the meta
 * copy returned by getItemMeta, and writes it back with setItemMeta, because meta changes take
 * effect only once stored again.
 */
package me.EldaDex.HakuApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemUtil {
    public static ItemStack createItemWithLore(Material material, int amount, short durability, String displayname, ArrayList lore, boolean glow) {
        ItemStack item = new ItemStack(material, amount, durability);
        ItemMeta meta = item.getItemMeta();
        List<String> coloredLore = new ArrayList<>();
        // Each element of the raw list is cast to String, so an element of any other type throws
        // ClassCastException; only this lore gets ampersand codes translated, not the display
        // name.
        for (Object s : lore) {
            coloredLore.add(ChatColor.translateAlternateColorCodes('&', (String) s));
        }
        meta.setDisplayName(displayname);
        meta.setLore(coloredLore);
        if (glow) {
            // The glow comes from a level-1 Luck enchantment added with the level restriction
            // ignored, and HIDE_ENCHANTS keeps it out of the tooltip.
            meta.addEnchant(Enchantment.LUCK, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack createItemWithLore(Material material, int amount, short durability, String displayname, String... lore) {
        ItemStack item = new ItemStack(material, amount, durability);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayname);
        // This overload keeps the lore lines unchanged, so ampersand codes stay literal.
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack createItemWithoutLore(Material material, int amount, short durability, String displayname, boolean glow) {
        ItemStack item = new ItemStack(material, amount, durability);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayname);
        if (glow) {
            meta.addEnchant(Enchantment.LUCK, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack createSkull(int amount, String ownerNick, String displayname) {
        // The player head variant is picked by passing the PLAYER skull type's ordinal as the
        // durability value.
        ItemStack skullItem = new ItemStack(Material.SKULL_ITEM, amount, (short) SkullType.PLAYER.ordinal());
        SkullMeta skullItemMeta = (SkullMeta) skullItem.getItemMeta();
        skullItemMeta.setOwner(ownerNick);
        skullItemMeta.setDisplayName(displayname);
        skullItem.setItemMeta(skullItemMeta);
        return skullItem;
    }
    
    public static void dropItem(Location loc, ItemStack item, int amount){
        // The given stack itself is set to the new amount before dropping, so the caller's
        // reference holds that count afterwards.
        item.setAmount(amount);
        loc.getWorld().dropItem(loc, item);
    }
}
