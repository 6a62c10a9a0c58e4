/*
 * Turns strings carrying &#RRGGBB hex colors and &-prefixed vanilla codes into chat Components,
 * strips those codes for plain text, and broadcasts messages. parseColoredText scans left to
 * right. Before each code it appends the pending literal text with the current style, and at each
 * code it updates that style. sendBroadcastMessage passes the stripped text to m_213846_ and sends
 * the parsed Component to every player in the m_11314_ list. The color fields pair ARGB ints with
 * matching &# strings for building messages.
 */
package me.telnero.catoapi.utils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CatoMessageUtils_forge {

	/**
	 * ARGB values with the alpha byte set to FF; each one has a *_HEX string below with the same
	 * RGB digits.
	 */
	public static int GREEN = 0xFF2CB67D;
	public static int RED = 0xFFEF4565;
	public static int WHITE = 0xFFFFFFFE;
	public static int AQUA = 0xFF38BDF8;
	public static int DARK_AQUA = 0xFF0284C7;
	public static int GOLD = 0xFFFBBF24;
	public static int YELLOW = 0xFFFDE047;
	public static int GRAY = 0xFF94A3B8;
	public static int DARK_GRAY = 0xFF475569;

	/**
	 * Written in the &#RRGGBB form that parseColoredText reads and stripColors removes.
	 */
	public static String GREEN_HEX = "&#2CB67D";
	public static String RED_HEX = "&#EF4565";
	public static String WHITE_HEX = "&#FFFFFE";
	public static String AQUA_HEX = "&#38BDF8";
	public static String DARK_AQUA_HEX = "&#0284C7";
	public static String GOLD_HEX = "&#FBBF24";
	public static String YELLOW_HEX = "&#FDE047";
	public static String GRAY_HEX = "&#94A3B8";
	public static String DARK_GRAY_HEX = "&#475569";

	/**
	 * Parse colored text with hex color codes and vanilla formatting codes.
	 * Supports: &#RRGGBB (hex color), &(code) (vanilla, &r resets to white)
	 */
	public static Component parseColoredText(String text) {
		MutableComponent result = Component.m_237119_();
		int index = 0;
		// Starts as white, 0xFFFFFF, without the alpha byte used by the int constants.
		Integer currentColor = 0xFFFFFF;
		Style currentStyle = Style.f_131099_.m_178520_(currentColor);

		while (index < text.length()) {
			int hexStart = text.indexOf("&#", index);
			// Every &# match also matches '&' at or before it, so nextStart is in effect the
			// position of the next '&'.
			int vanillaStart = text.indexOf('&', index);

			int nextStart = -1;
			if (hexStart != -1 && vanillaStart != -1) {
				nextStart = Math.min(hexStart, vanillaStart);
			} else if (hexStart != -1) {
				nextStart = hexStart;
			} else {
				nextStart = vanillaStart;
			}

			// No more '&' remains, so the rest of the text is appended with the current style and
			// the loop ends.
			if (nextStart == -1) {
				result = result.m_7220_(Component.m_237113_(text.substring(index)).m_130948_(currentStyle));
				break;
			}

			// Plain text before the marker is flushed with the style that was in force before this
			// code.
			if (nextStart > index) {
				result = result.m_7220_(Component.m_237113_(text.substring(index, nextStart)).m_130948_(currentStyle));
			}

			// Needs all 6 digits to be present. For "&#2CB67Dhi", the color becomes 0x2CB67D and
			// parsing resumes at "hi".
			if (text.startsWith("&#", nextStart) && nextStart + 8 <= text.length()) {
				String hexDigits = text.substring(nextStart + 2, nextStart + 8);
				if (hexDigits.matches("[a-fA-F0-9]{6}")) {
					currentColor = Integer.parseInt(hexDigits, 16);
					currentStyle = currentStyle.m_178520_(currentColor);
					index = nextStart + 8;
					continue;
				}
			}

			// Reached for a vanilla code and also for a &# whose six digits are missing or not
			// hex.
			if (text.charAt(nextStart) == '&' && nextStart + 1 < text.length()) {
				char formatChar = Character.toLowerCase(text.charAt(nextStart + 1));

				ChatFormatting format = ChatFormatting.m_126645_(formatChar);
				if (format != null) {
					// &r rebuilds the style from the empty one; a color code only replaces the
					// color on the current style, and any other format is added to the style
					// through m_131157_.
					if (format == ChatFormatting.RESET) {
						currentColor = 0xFFFFFF;
						currentStyle = Style.f_131099_.m_178520_(currentColor);
					} else if (format.m_126664_()) {
						currentColor = format.m_126665_();
						currentStyle = currentStyle.m_178520_(currentColor);
					} else {
						currentStyle = currentStyle.m_131157_(format);
					}
					index = nextStart + 2;
					continue;
				}
			}

			// A '&' that begins no valid code is emitted literally, and scanning resumes right
			// after it; for example, in "&z" the '&' is appended on its own and then "z" follows
			// as text.
			result = result.m_7220_(Component.m_237113_(String.valueOf(text.charAt(nextStart))).m_130948_(currentStyle));
			index = nextStart + 1;
		}

		return result;
	}

	/**
	 * Strip all color and formatting codes from text.
	 */
	public static String stripColors(String text) {
		// Only complete six-digit hex codes are removed, so a short "&#12" stays in the text.
		text = text.replaceAll("&#[a-fA-F0-9]{6}", "");

		// Case-insensitive and limited to digits, a-f, k-o and r; for example, "&Lhi" becomes
		// "hi", while "&zhi" is left alone.
		text = text.replaceAll("(?i)&[0-9a-fk-or]", "");
		return text;
	}

	/**
	 * Broadcast a message to all players with color support.
	 */
	public static void sendBroadcastMessage(MinecraftServer server, String message) {
		// The m_213846_ copy has every code removed, while each player receives the colored
		// Component.
		server.m_213846_(Component.m_237113_(stripColors(message)));
		for (ServerPlayer serverPlayer : server.m_6846_().m_11314_()) {
			serverPlayer.m_240418_(parseColoredText(message), false);
		}
	}

	/**
	 * Broadcast a message with a prefix to all players.
	 */
	public static void sendBroadcastMessage(MinecraftServer server, String prefix, String message) {
		// Prefix and message are joined before parsing, so a style set in the prefix carries into
		// the message unless the message resets it.
		server.m_213846_(Component.m_237113_(stripColors(prefix + message)));
		for (ServerPlayer serverPlayer : server.m_6846_().m_11314_()) {
			serverPlayer.m_240418_(parseColoredText(prefix + message), false);
		}
	}
}
