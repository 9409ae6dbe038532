/*
 * Builds a 45-slot chest menu laid out as a piano keyboard and turns clicks in it into note block
 * sounds. A sneaking right-click on a note block, or the plugin's command, calls PianoKeyboard,
 * which opens the menu with an instrument item in slot 10. onInventoryClick recognises the menu by
 * its title, reads the instrument from slot 10's display name, and maps each key's display name to
 * a note id for playSound. playSound then plays that note for the clicker and nearby players.
 * Clicking the instrument item reopens the menu one tick later with the next instrument in the
 * cycle.
 */
package me.EldaDex.SuperPiano;

import java.util.HashMap;

import me.EldaDex.HakuApi.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Keyboard implements Listener {

	/**
	 * Plugin instance set by the constructor; onInventoryClick passes it to the scheduler as the
	 * owner of the delayed reopen tasks.
	 */
	static Piano main;

	public Keyboard(Piano instance) {
		main = instance;
	}

	/**
	 * Holds a player only while PianoKeyboard opens the menu for them; if a player is already
	 * present, PianoKeyboard returns without doing anything.
	 */
	static final HashMap<Player, Inventory> GuiMenu = new HashMap<>();

	/**
	 * Opens a fresh keyboard menu for p with the item for type in slot 10. The type must be Piano,
	 * Bass, BassDrum, SnareDrum or Stick; any other value leaves slot 10 empty, so later key
	 * clicks find no instrument and play nothing. Layout by rows of nine: row 0 holds sharps F#3
	 * to D#4 at 3-5 and 7-8, row 1 the instrument at 10 and naturals F3 to D4 at 12-17, row 2 is
	 * blue filler, row 3 holds sharps F#4 to F#5 at 28-35, and row 4 holds naturals E4 to F5 at
	 * 36-44.
	 */
	public static void PianoKeyboard(Player p, String type) {
		// Data value 11 gives the blue filler panes; 14 gives red, 0 white and 15 black for the
		// key panes below.
		ItemStack BluePanel = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 11, " ", true);
		ItemStack Piano = ItemUtil.createItemWithoutLore(Material.NOTE_BLOCK, 1, (short) 0, "§l§oPiano", false);
		ItemStack Bass = ItemUtil.createItemWithoutLore(Material.NOTE_BLOCK, 1, (short) 0, "§l§oBass", false);
		ItemStack BassDrum = ItemUtil.createItemWithoutLore(Material.NOTE_BLOCK, 1, (short) 0, "§l§oBassDrum", false);
		ItemStack SnareDrum = ItemUtil.createItemWithoutLore(Material.NOTE_BLOCK, 1, (short) 0, "§l§oSnareDrum", false);
		ItemStack Stick = ItemUtil.createItemWithoutLore(Material.NOTE_BLOCK, 1, (short) 0, "§l§oStick", false);

		ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 14, "§bE3", false);
		ItemStack F3 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 14, "§bF3", false);
		ItemStack G3 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bG3", false);
		ItemStack A3 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bA3", false);
		ItemStack B3 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bB3", false);
		ItemStack C4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bC4", false);
		ItemStack D4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bD4", false);
		ItemStack E4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bE4", false);
		ItemStack F4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bF4", false);
		ItemStack G4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bG4", false);
		ItemStack A4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bA4", false);
		ItemStack B4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bB4", false);
		ItemStack C5 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bC5", false);
		ItemStack D5 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bD5", false);
		ItemStack E5 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bE5", false);
		ItemStack F5 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 0, "§bF5", false);

		// Sharps carry a grey §7 name and the naturals a §b name; onInventoryClick compares these
		// exact strings, colour code included, so changing a name here silences its key.
		ItemStack F_3 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7F#3", false);
		ItemStack G_3 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7G#3", false);
		ItemStack A_3 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7A#3", false);
		ItemStack C_4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7C#4", false);
		ItemStack D_4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7D#4", false);
		ItemStack F_4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7F#4", false);
		ItemStack G_4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7G#4", false);
		ItemStack A_4 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7A#4", false);
		ItemStack C_5 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7C#5", false);
		ItemStack D_5 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7D#5", false);
		ItemStack F_5 = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, "§7F#5", false);
		if (!GuiMenu.containsKey(p)) {
			// The title doubles as the menu's identity: onInventoryClick only acts on inventories
			// whose name equals this exact string.
			Inventory PianoKeyboard = Bukkit.createInventory(null, 45, "§0§n§lPiano Keywoard");
			// The player is only held in the map while the inventory gets opened for them
			GuiMenu.put(p, PianoKeyboard);
			// Items are placed after the open call; the opened view shows this same Inventory
			// object, so the later setItem calls still reach the player.
			for (Player pInv : GuiMenu.keySet()) {
				pInv.openInventory(PianoKeyboard);
				GuiMenu.remove(p);
			}
			PianoKeyboard.setItem(0, BluePanel);
			PianoKeyboard.setItem(1, BluePanel);
			PianoKeyboard.setItem(2, BluePanel);
			PianoKeyboard.setItem(9, BluePanel);
			PianoKeyboard.setItem(11, BluePanel);
			PianoKeyboard.setItem(18, BluePanel);
			PianoKeyboard.setItem(19, BluePanel);
			PianoKeyboard.setItem(20, BluePanel);
			PianoKeyboard.setItem(21, BluePanel);
			PianoKeyboard.setItem(22, BluePanel);
			PianoKeyboard.setItem(23, BluePanel);
			PianoKeyboard.setItem(24, BluePanel);
			PianoKeyboard.setItem(25, BluePanel);
			PianoKeyboard.setItem(26, BluePanel);
			// The display name set in slot 10 here is exactly what onInventoryClick reads back as
			// the instrument, e.g. §l§oBass for type Bass.
			switch (type) {
			case "Piano":
				PianoKeyboard.setItem(10, Piano);
				break;
			case "Bass":
				PianoKeyboard.setItem(10, Bass);
				break;
			case "BassDrum":
				PianoKeyboard.setItem(10, BassDrum);
				break;
			case "SnareDrum":
				PianoKeyboard.setItem(10, SnareDrum);
				break;
			case "Stick":
				PianoKeyboard.setItem(10, Stick);
				break;
			}
			PianoKeyboard.setItem(3, F_3);
			PianoKeyboard.setItem(4, G_3);
			PianoKeyboard.setItem(5, A_3);
			PianoKeyboard.setItem(7, C_4);
			PianoKeyboard.setItem(8, D_4);
			PianoKeyboard.setItem(28, F_4);
			PianoKeyboard.setItem(29, G_4);
			PianoKeyboard.setItem(30, A_4);
			PianoKeyboard.setItem(32, C_5);
			PianoKeyboard.setItem(33, D_5);
			PianoKeyboard.setItem(35, F_5);
			PianoKeyboard.setItem(12, F3);
			PianoKeyboard.setItem(13, G3);
			PianoKeyboard.setItem(14, A3);
			PianoKeyboard.setItem(15, B3);
			PianoKeyboard.setItem(16, C4);
			PianoKeyboard.setItem(17, D4);
			PianoKeyboard.setItem(36, E4);
			PianoKeyboard.setItem(37, F4);
			PianoKeyboard.setItem(38, G4);
			PianoKeyboard.setItem(39, A4);
			PianoKeyboard.setItem(40, B4);
			PianoKeyboard.setItem(41, C5);
			PianoKeyboard.setItem(42, D5);
			PianoKeyboard.setItem(43, E5);
			PianoKeyboard.setItem(44, F5);
		}
	}

	/**
	 * Plays note id note (0 to 24, the range the Note constructor accepts) with the instrument
	 * matching the display name instrument. It plays first for p and then for every player among
	 * p's nearby entities within 10 blocks on each axis, all at p's location. An unmatched name
	 * plays nothing.
	 */
	void playSound(Player p, String instrument, int note) {
		Note n = new Note(note);
		Location loc = p.getLocation();
		switch (instrument) {
		case "§l§oPiano":
			p.playNote(loc, Instrument.PIANO, n);
			// getNearbyEntities leaves out p itself, so p hears the note once, from the call
			// above.
			for (Entity en : p.getNearbyEntities(10, 10, 10)) {
				if (en instanceof Player) {
					Player player = (Player) en;
					player.playNote(loc, Instrument.PIANO, n);
				}
			}

			break;
		case "§l§oBass":
			p.playNote(loc, Instrument.BASS_GUITAR, n);
			for (Entity en : p.getNearbyEntities(10, 10, 10)) {
				if (en instanceof Player) {
					Player player = (Player) en;
					player.playNote(loc, Instrument.BASS_GUITAR, n);
				}
			}
			break;
		case "§l§oBassDrum":
			p.playNote(loc, Instrument.BASS_DRUM, n);
			for (Entity en : p.getNearbyEntities(10, 10, 10)) {
				if (en instanceof Player) {
					Player player = (Player) en;
					player.playNote(loc, Instrument.BASS_DRUM, n);
				}
			}
			break;
		case "§l§oSnareDrum":
			p.playNote(loc, Instrument.SNARE_DRUM, n);
			for (Entity en : p.getNearbyEntities(10, 10, 10)) {
				if (en instanceof Player) {
					Player player = (Player) en;
					player.playNote(loc, Instrument.SNARE_DRUM, n);
				}
			}
			break;
		case "§l§oStick":
			p.playNote(loc, Instrument.STICKS, n);
			for (Entity en : p.getNearbyEntities(10, 10, 10)) {
				if (en instanceof Player) {
					Player player = (Player) en;
					player.playNote(loc, Instrument.STICKS, n);
				}
			}
			break;
		}
	}

	/**
	 * Opens the keyboard with the Piano instrument when a player holding piano.use right-clicks a
	 * note block while sneaking. The event is not cancelled, so the block's own right-click
	 * handling still runs.
	 */
	@EventHandler
	public void onClickNoteBlock(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("piano.use")) {
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (p.isSneaking() && e.getClickedBlock().getType() == Material.NOTE_BLOCK) {
					PianoKeyboard(p, "Piano");
				}
			}
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inventory = e.getInventory();
		if (inventory.getName().equals("§0§n§lPiano Keywoard")) {
			// Cancelling every click in the menu keeps its items from being taken or moved.
			e.setCancelled(true);
			try {
				// The instrument is slot 10's display name at click time, e.g. §l§oBass after one
				// cycle step, and is passed to playSound unchanged.
				String instrument = inventory.getItem(10).getItemMeta().getDisplayName();
				ItemStack clicked = e.getCurrentItem();
				// A click yielding a null item or null meta throws NullPointerException inside
				// this block; the empty catch below swallows it, so such a click does nothing.
				if (clicked.getType() == Material.NOTE_BLOCK && clicked.getItemMeta().getDisplayName() != null) {
					// Cycle: Piano, Bass, BassDrum, SnareDrum, Stick, then back to Piano. Each
					// step opens a new keyboard with the next instrument on the next tick, as an
					// inventory must not be opened inside its click event, and plays a sample of
					// it.
					if (clicked.getItemMeta().getDisplayName().equals("§l§oPiano")) {
						// By the time this task runs, GuiMenu no longer holds p, so PianoKeyboard
						// builds and opens a new menu, replacing the one just clicked.
						Bukkit.getScheduler().runTask(main, () -> PianoKeyboard(p, "Bass"));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BASS, 1, 0);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§l§oBass")) {
						Bukkit.getScheduler().runTask(main, () -> PianoKeyboard(p, "BassDrum"));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BASEDRUM, 1, 0);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§l§oBassDrum")) {
						Bukkit.getScheduler().runTask(main, () -> PianoKeyboard(p, "SnareDrum"));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_SNARE, 1, 0);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§l§oSnareDrum")) {
						Bukkit.getScheduler().runTask(main, () -> PianoKeyboard(p, "Stick"));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_HAT, 1, 0);
					}
					// Stick wraps back to Piano, closing the cycle; its preview is the harp sound
					// that the Piano instrument uses.
					if (clicked.getItemMeta().getDisplayName().equals("§l§oStick")) {
						Bukkit.getScheduler().runTask(main, () -> PianoKeyboard(p, "Piano"));
						p.playSound(p.getLocation(), Sound.BLOCK_NOTE_HARP, 1, 0);
					}
				}
				// Blue filler panes also pass this check, since their name is a single space, so
				// clicking one spawns the particle but matches none of the key names below.
				if (clicked.getType() == Material.STAINED_GLASS_PANE && clicked.getItemMeta().getDisplayName() != null) {
					p.getWorld().spawnParticle(Particle.NOTE, p.getLocation(), 1, 0, 2, 0, 0);
					// Note ids 0 to 24 run from F#3 up to F#5
					if (clicked.getItemMeta().getDisplayName().equals("§7F#3")) {
						playSound(p, instrument, 0);
					}
					// Example: the white G3 key at slot 13 sends id 1, one semitone above F#3's 0;
					// ids climb by one per semitone, so only the clicked key's name decides the
					// pitch.
					if (clicked.getItemMeta().getDisplayName().equals("§bG3")) {
						playSound(p, instrument, 1);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7G#3")) {
						playSound(p, instrument, 2);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bA3")) {
						playSound(p, instrument, 3);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7A#3")) {
						playSound(p, instrument, 4);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bB3")) {
						playSound(p, instrument, 5);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bC4")) {
						playSound(p, instrument, 6);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7C#4")) {
						playSound(p, instrument, 7);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bD4")) {
						playSound(p, instrument, 8);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7D#4")) {
						playSound(p, instrument, 9);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bE4")) {
						playSound(p, instrument, 10);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bF4")) {
						playSound(p, instrument, 11);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7F#4")) {
						playSound(p, instrument, 12);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bG4")) {
						playSound(p, instrument, 13);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7G#4")) {
						playSound(p, instrument, 14);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bA4")) {
						playSound(p, instrument, 15);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7A#4")) {
						playSound(p, instrument, 16);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bB4")) {
						playSound(p, instrument, 17);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bC5")) {
						playSound(p, instrument, 18);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7C#5")) {
						playSound(p, instrument, 19);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bD5")) {
						playSound(p, instrument, 20);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§7D#5")) {
						playSound(p, instrument, 21);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bE5")) {
						playSound(p, instrument, 22);
					}
					if (clicked.getItemMeta().getDisplayName().equals("§bF5")) {
						playSound(p, instrument, 23);
					}
					// F#5 closes the range at 24, the highest id Note accepts, two octaves above
					// F#3.
					if (clicked.getItemMeta().getDisplayName().equals("§7F#5")) {
						playSound(p, instrument, 24);
					}
				}
			} catch (NullPointerException e1) {

			}
		}
	}
}
