/*
 * Drives the SuperPiano plug-in through the stub server: onEnable runs once for the class, and its
 * console output is saved. Each test then builds a fresh World with three players and sends
 * commands, block right-clicks and inventory clicks. Commands are resolved through plugin.yml by
 * Console.command, and events pass through the stub PluginManager to the listeners the plug-in
 * registered. Tasks the plug-in queues run only when a test calls the scheduler's tick.
 */
package me.EldaDex.SuperPiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import me.EldaDex.HakuApi.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import server.Console;

/**
 * The plug-in as the server runs it: made from plugin.yml's main, enabled once, then driven by
 * commands and events. Each test reads what the players hear and see.
 */
public class PianoTest {

	static final PrintStream stdout = System.out;
	/**
	 * Shared by all tests, so whatever the plug-in keeps between calls carries over from one test
	 * to the next.
	 */
	static JavaPlugin piano;
	/**
	 * Console text printed by onEnable, caught before any per-test capture exists and checked in
	 * the first test.
	 */
	static String enabled;
	ByteArrayOutputStream out;
	Player alex, steve, far;

	@BeforeClass
	public static void enable() throws Exception {
		piano = (JavaPlugin) Class.forName((String) Console.PLUGIN_YML.get("main")).newInstance();
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true, "UTF-8"));
		piano.onEnable();
		System.setOut(stdout);
		enabled = console.toString("UTF-8");
	}

	@Before
	public void join() throws UnsupportedEncodingException {
		out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// A fresh World per test matters because each Entity adds itself to its world's list, so a
		// shared world would keep every earlier test's players within earshot.
		World world = new World();
		alex = new Player("Alex", new Location(world, 0, 64, 0), "piano.use");
		// Steve's offsets from Alex are 4 and -3, inside ten on each axis, and Steve has no
		// permissions; Far, 11 away on x, is expected to hear nothing.
		steve = new Player("Steve", new Location(world, 4, 64, -3));
		far = new Player("Far", new Location(world, 11, 64, 0));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/**
	 * Returns what was printed since the last call and clears the buffer, so each assertion sees
	 * only the step just taken.
	 */
	String output() throws UnsupportedEncodingException {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	boolean command(Player sender, String label, String... args) {
		// Console.command maps the label or an alias to plugin.yml's command, ignoring case, so
		// "PN" reaches the same command as "piano"; an unknown label gives null.
		return piano.onCommand(sender, Console.command(label), label, args);
	}

	InventoryClickEvent click(Player p, int slot) {
		// The event reads its slot from the player's open inventory, so the player must have
		// opened one first.
		InventoryClickEvent event = new InventoryClickEvent(p, p.getOpenInventory(), slot);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	void rightClick(Player p, Action action, Material block) {
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, action, new Block(block)));
	}

	String instrument(Player p) {
		return p.getOpenInventory().getItem(10).getItemMeta().getDisplayName();
	}

	@Test
	public void enableRegistersListenerAndDisableSaysSo() throws Exception {
		assertEquals(Piano.class, piano.getClass());
		assertEquals("[console] §9Super§fPiano§9: §aEnabled\n", enabled);
		alex.setSneaking(true);
		rightClick(alex, Action.RIGHT_CLICK_BLOCK, Material.NOTE_BLOCK);
		assertEquals("Alex opens §0§n§lPiano Keywoard\n", output());
		piano.onDisable();
		assertEquals("[console] §9Super§fPiano§9: §4Disabled\n", output());
	}

	@Test
	public void pianoCommandGivesUsageHelpAndKeyboard() throws Exception {
		assertTrue(command(alex, "piano"));
		assertEquals("[Alex] §bUse: §e/piano help §bfor more info.\n", output());
		command(alex, "piano", "HELP");
		assertEquals("[Alex] §a/piano use  §c: §9Open piano keyboard. {hover: §aClick to open piano.} {click RUN_COMMAND: /pn use}\n",
				output());
		command(alex, "PN", "use");
		assertEquals("Alex opens §0§n§lPiano Keywoard\n", output());
		assertEquals("§l§oPiano", instrument(alex));
	}

	@Test
	public void pianoCommandAnswersNoOneElse() throws Exception {
		// The console, Steve without piano.use, an extra argument, an unknown subcommand and a
		// foreign command must all print nothing; only the console call's return value is checked.
		assertTrue(piano.onCommand(Bukkit.getConsoleSender(), new Command("piano"), "piano", new String[0]));
		command(steve, "piano", "use");
		command(alex, "piano", "use", "now");
		command(alex, "piano", "play");
		piano.onCommand(alex, new Command("other"), "other", new String[0]);
		assertEquals("", output());
	}

	@Test
	public void onlySneakingRightClickOnNoteBlockOpensKeyboard() throws Exception {
		// Four near misses: Alex not sneaking, a stone block, a left-click, and Steve sneaking
		// without permission.
		rightClick(alex, Action.RIGHT_CLICK_BLOCK, Material.NOTE_BLOCK);
		alex.setSneaking(true);
		rightClick(alex, Action.RIGHT_CLICK_BLOCK, Material.STONE);
		rightClick(alex, Action.LEFT_CLICK_BLOCK, Material.NOTE_BLOCK);
		steve.setSneaking(true);
		rightClick(steve, Action.RIGHT_CLICK_BLOCK, Material.NOTE_BLOCK);
		assertEquals("", output());
		rightClick(alex, Action.RIGHT_CLICK_BLOCK, Material.NOTE_BLOCK);
		assertEquals("Alex opens §0§n§lPiano Keywoard\n", output());
	}

	@Test
	public void keyPlaysNoteForPlayersWithinTenBlocks() throws Exception {
		Keyboard.PianoKeyboard(alex, "Piano");
		output();
		// Slot 13 plays note 1, slot 3 plays note 0 and slot 35 plays note 24, and each play shows
		// a NOTE particle at Alex's location and reaches Alex and Steve only.
		assertTrue(click(alex, 13).isCancelled());
		assertEquals("particle NOTE at 0.0 64.0 0.0\nAlex hears PIANO note 1\nSteve hears PIANO note 1\n", output());
		click(alex, 3);
		click(alex, 35);
		assertEquals("particle NOTE at 0.0 64.0 0.0\nAlex hears PIANO note 0\nSteve hears PIANO note 0\n"
				+ "particle NOTE at 0.0 64.0 0.0\nAlex hears PIANO note 24\nSteve hears PIANO note 24\n", output());
	}

	@Test
	public void emptySlotsAndFillerPanesPlayNothing() throws Exception {
		Keyboard.PianoKeyboard(alex, "Piano");
		output();
		assertTrue(click(alex, 6).isCancelled());
		click(alex, 0);
		click(alex, 12);
		assertFalse(output().contains("hears"));
	}

	@Test
	public void slotTenCyclesThroughInstrumentsBackToPiano() throws Exception {
		// Each row gives the expected instrument name, the sound heard on switching and the
		// Instrument then played, and the fifth row returns to Piano.
		String[][] cycle = { { "Bass", "BLOCK_NOTE_BASS", "BASS_GUITAR" }, { "BassDrum", "BLOCK_NOTE_BASEDRUM", "BASS_DRUM" },
				{ "SnareDrum", "BLOCK_NOTE_SNARE", "SNARE_DRUM" }, { "Stick", "BLOCK_NOTE_HAT", "STICKS" },
				{ "Piano", "BLOCK_NOTE_HARP", "PIANO" } };
		Keyboard.PianoKeyboard(alex, "Piano");
		output();
		for (String[] step : cycle) {
			assertTrue(click(alex, 10).isCancelled());
			assertEquals("Alex hears " + step[1] + "\n", output());
			// The keyboard reopens only when this tick runs the task queued by the click.
			Bukkit.getScheduler().tick();
			assertEquals("Alex opens §0§n§lPiano Keywoard\n", output());
			assertEquals("§l§o" + step[0], instrument(alex));
			click(alex, 13);
			assertTrue(output().contains("Alex hears " + step[2] + " note 1\nSteve hears " + step[2] + " note 1\n"));
		}
	}

	@Test
	public void clickInAnotherInventoryIsLeftAlone() throws Exception {
		// A nine-slot inventory titled Chest holding a pane; the click on it must pass through
		// uncancelled and silent.
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		chest.setItem(0, ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bG3", false));
		alex.openInventory(chest);
		output();
		assertFalse(click(alex, 0).isCancelled());
		assertEquals("", output());
	}
}
