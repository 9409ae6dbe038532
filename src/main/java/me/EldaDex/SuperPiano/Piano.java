/*
 * Plugin entry point: on enable it registers a Keyboard listener bound to this instance, and it
 * handles the piano command, whose use argument opens the keyboard menu for the sending player.
 */
package me.EldaDex.SuperPiano;

import me.EldaDex.HakuApi.FancyMessages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Piano extends JavaPlugin implements Listener {

	/**
	 * Builds the clickable chat parts of the help message.
	 */
	FancyMessages msg = new FancyMessages();

	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new Keyboard(this), this);
		Bukkit.getConsoleSender().sendMessage("§9Super§fPiano§9: §aEnabled");
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§9Super§fPiano§9: §4Disabled");
	}

	/**
	 * Only players holding piano.use get a response; console senders and players without it are
	 * ignored. Returns true in every case, so the server never prints usage text; more than one
	 * argument, or an unknown single one, does nothing.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("piano") && p.hasPermission("piano.use")) {
			switch (args.length) {
			case 0:
				p.sendMessage("§bUse: §e/piano help §bfor more info.");
				break;
			case 1:
				if (args[0].equalsIgnoreCase("help")) {
					// The first part is clickable text that runs /pn use; the second is plain text
					// describing it.
					p.spigot().sendMessage(msg.addTextCMD("&a/piano use ", "&aClick to open piano.", "/pn use"),
							msg.addText(" &c: &9Open piano keyboard."));
				}
				if (args[0].equalsIgnoreCase("use")) {
					Keyboard.PianoKeyboard(p, "Piano");
				}
				break;
			}
		}
		return true;
	}
}
