/*
 * Builds chat text components and sends chat messages to a player, turning ampersand color codes
 * into section-sign codes first. The add methods return a TextComponent for the caller to combine
 * or send, while the send methods build the same kind of component and deliver it through the
 * player's spigot interface. Each variant adds a hover tooltip and may add a click action that
 * opens a link, runs a command, or puts a command in the chat box. The class keeps no state, so
 * its methods can be called in any order.
 */
package me.EldaDex.HakuApi;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class FancyMessages {
    public TextComponent addText(String text) {
        // The regex matches an ampersand followed by one lowercase letter from a to r or a digit,
        // and keeps only that character after a section sign, so "&aHi &Zx" becomes "§aHi &Zx";
        // uppercase codes and other characters after an ampersand stay as typed.
        return new TextComponent(text.replaceAll("(&([a-r0-9]))", "§$2"));
    }

    public TextComponent addText(String text, String hoverText) {
        TextComponent tc = new TextComponent(text.replaceAll("(&([a-r0-9]))", "§$2"));
        // The hover text gets the same code translation as the visible text and is wrapped in a
        // one-part component array for SHOW_TEXT.
        tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText.replaceAll("(&([a-r0-9]))", "§$2")).create()));
        return tc;
    }

    public TextComponent addTextURL(String text, String hoverText, String URL) {
        TextComponent tc = new TextComponent(text.replaceAll("(&([a-r0-9]))", "§$2"));
        tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText.replaceAll("(&([a-r0-9]))", "§$2")).create()));
        tc.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, URL));
        return tc;
    }

    public TextComponent addTextSuggestCMD(String text, String hoverText, String cmd) {
        TextComponent tc = new TextComponent(text.replaceAll("(&([a-r0-9]))", "§$2"));
        tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText.replaceAll("(&([a-r0-9]))", "§$2")).create()));
        tc.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, cmd));
        return tc;
    }

    /**
     * Unlike addTextSuggestCMD, clicking this component makes the client send cmd at once instead
     * of placing it in the chat input.
     */
    public TextComponent addTextCMD(String text, String hoverText, String cmd) {
        TextComponent tc = new TextComponent(text.replaceAll("(&([a-r0-9]))", "§$2"));
        tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText.replaceAll("(&([a-r0-9]))", "§$2")).create()));
        tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, cmd));
        return tc;
    }


    public void sendMessage(Player p, String message) {
        // Sent as a plain string through Player.sendMessage, so no hover or click data is
        // attached.
        p.sendMessage(message.replaceAll("(&([a-r0-9]))", "§$2"));
    }

    public void sendMessage(Player p, String message, String hoverText) {
        TextComponent text = new TextComponent(message.replaceAll("(&([a-r0-9]))", "§$2"));
        text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText.replaceAll("(&([a-r0-9]))", "§$2")).create()));
        p.spigot().sendMessage(text);
    }

    public void sendMessageOpenURL(Player p, String message, String hoverText, String url) {
        TextComponent text = new TextComponent(message.replaceAll("(&([a-r0-9]))", "§$2"));
        text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText.replaceAll("(&([a-r0-9]))", "§$2")).create()));
        text.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
        p.spigot().sendMessage(text);
    }

    public void sendMessageRunCMD(Player p, String message, String hoverText, String cmd) {
        TextComponent text = new TextComponent(message.replaceAll("(&([a-r0-9]))", "§$2"));
        text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText.replaceAll("(&([a-r0-9]))", "§$2")).create()));
        text.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, cmd));
        p.spigot().sendMessage(text);
    }

    public void sendMessageSuggestCMD(Player p, String message, String hoverText, String cmd) {
        TextComponent text = new TextComponent(message.replaceAll("(&([a-r0-9]))", "§$2"));
        text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText.replaceAll("(&([a-r0-9]))", "§$2")).create()));
        text.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, cmd));
        p.spigot().sendMessage(text);
    }
}
