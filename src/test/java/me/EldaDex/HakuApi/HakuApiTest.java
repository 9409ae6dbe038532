/*
 * Checks ItemUtil's item builders and FancyMessages' chat helpers against the Bukkit stubs, which
 * print drops and chat to standard output instead of touching a server. Before each test,
 * System.out is pointed at a UTF-8 buffer, and it is restored after the test, so every assertion
 * compares the exact printed text, § signs included. Item checks read the meta back through
 * getItemMeta. Message checks read the lines that Player and Player.Spigot print for text, hover
 * and click events.
 */
package me.EldaDex.HakuApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HakuApiTest {
    /**
     * Kept so that restore can put the real stream back after each test.
     */
    static final PrintStream stdout = System.out;
    /**
     * JUnit 4 builds a new instance for each test method, so each test starts with an empty
     * buffer.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Player alex = new Player("Alex", new Location(new World(), 1, 2, 3));

    @Before
    public void capture() throws Exception {
        // Autoflush makes each println land in the buffer before the assertion reads it, and UTF-8
        // keeps the § sign intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    @Test
    public void itemUtilBuildsGlowingItemsSkullsAndDrops() throws Exception {
        // Expected: the name stays raw, the lore's &aHard becomes §aHard, &zStill is left as
        // typed, and glow true adds LUCK at level 1 with HIDE_ENCHANTS.
        ItemStack item = ItemUtil.createItemWithLore(Material.STONE, 2, (short) 1, "&6Rock", new ArrayList<>(Arrays.asList("&aHard", "&zStill")), true);
        ItemMeta meta = item.getItemMeta();
        assertEquals("&6Rock", meta.getDisplayName());
        assertEquals(Arrays.asList("§aHard", "&zStill"), meta.getLore());
        assertEquals(Collections.singletonMap(Enchantment.LUCK, 1), meta.getEnchants());
        assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));

        ItemStack skull = ItemUtil.createSkull(1, "Notch", "Head");
        assertEquals(Material.SKULL_ITEM, skull.getType());
        assertEquals(3, skull.getDurability());
        assertEquals("Notch", ((SkullMeta) skull.getItemMeta()).getOwner());
        assertEquals("Head", skull.getItemMeta().getDisplayName());

        // The same stack object is expected to come back with amount 5, and World's stub prints
        // its amount, type, name and location.
        ItemUtil.dropItem(alex.getLocation(), skull, 5);
        assertEquals(5, skull.getAmount());
        assertEquals("dropped 5 SKULL_ITEM Head at 1.0 2.0 3.0\n", out.toString("UTF-8"));
    }

    @Test
    public void plainLoreAndNoGlowStayAsGiven() {
        // This overload has no glow argument, and its lore lines are expected to stay exactly as
        // given, &aHard included.
        ItemMeta lore = ItemUtil.createItemWithLore(Material.STONE, 1, (short) 0, "Rock", "&aHard", "Grey").getItemMeta();
        assertEquals(Arrays.asList("&aHard", "Grey"), lore.getLore());
        assertTrue(lore.getEnchants().isEmpty());
        ItemMeta plain = ItemUtil.createItemWithoutLore(Material.NOTE_BLOCK, 1, (short) 0, "Key", false).getItemMeta();
        assertTrue(plain.getEnchants().isEmpty());
        assertFalse(plain.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        ItemMeta glowing = ItemUtil.createItemWithoutLore(Material.NOTE_BLOCK, 1, (short) 0, "Key", true).getItemMeta();
        assertEquals(Collections.singletonMap(Enchantment.LUCK, 1), glowing.getEnchants());
        assertTrue(glowing.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
    }

    @Test
    public void fancyMessagesColourAndSendClicks() throws Exception {
        FancyMessages msg = new FancyMessages();
        // Only &a and &9 are expected to become §-codes here, while &A and &z stay as typed.
        msg.sendMessage(alex, "&aHi &Aand &z&9");
        msg.sendMessage(alex, "&bHover", "&cTip");
        // The link keeps its &a raw, while the text and hover come out coloured.
        msg.sendMessageOpenURL(alex, "&1Site", "&2Open", "http://example.org/&a");
        msg.sendMessageRunCMD(alex, "Run", "Go", "/pn use");
        msg.sendMessageSuggestCMD(alex, "Ask", "Type", "/piano");
        assertEquals("[Alex] §aHi &Aand &z§9\n"
                + "[Alex] §bHover {hover: §cTip}\n"
                + "[Alex] §1Site {hover: §2Open} {click OPEN_URL: http://example.org/&a}\n"
                + "[Alex] Run {hover: Go} {click RUN_COMMAND: /pn use}\n"
                + "[Alex] Ask {hover: Type} {click SUGGEST_COMMAND: /piano}\n", out.toString("UTF-8"));
        // Clears the five lines above so the next assertion sees only the combined message.
        out.reset();
        // The Spigot stub prints every component's text first and then all hover and click events
        // in order, which gives the joined §kx§rA§0CE followed by four event parts.
        alex.spigot().sendMessage(msg.addText("&kx"), msg.addText("&rA", "&qB"), msg.addTextURL("&0C", "D", "http://e/"),
                msg.addTextSuggestCMD("E", "F", "/b"));
        assertEquals("[Alex] §kx§rA§0CE {hover: §qB} {hover: D} {click OPEN_URL: http://e/} {hover: F} {click SUGGEST_COMMAND: /b}\n",
                out.toString("UTF-8"));
    }
}
