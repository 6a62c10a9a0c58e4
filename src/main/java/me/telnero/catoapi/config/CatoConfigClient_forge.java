/*
 * Client-only config helpers: clear server sync state when the player quits, build the config
 * screen, and register a client command with one subcommand per command-supported field that
 * prints or sets that field.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;

import me.telnero.catoapi.command.CatoClientCommands_forge;
import me.telnero.catoapi.command.builder.ClientCommandBuilder_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent_forge;

import net.minecraft.client.gui.screens.Screen;

final class CatoConfigClient_forge {

    static void init() {
        ClientPlayerEvent_forge.CLIENT_PLAYER_QUIT.register(player -> {
            // Runs on quit for every config held in SYNC_CONFIGS.
            for (CatoConfig_forge cfg : CatoConfig_forge.SYNC_CONFIGS.values()) {
                cfg.resetServerSync();
            }
        });
    }

    static Object createConfigScreen(CatoConfig_forge config, Object parent) {
        // Parent is typed Object so callers need no screen type; a non-Screen argument throws
        // ClassCastException here.
        return new CatoConfigScreen_forge(config, (Screen) parent);
    }

    static void registerClientCommand(CatoConfig_forge config, String cmdName) {
        ClientCommandBuilder_forge builder = CatoClientCommands_forge.create(cmdName);
        for(Field field : config.getCommandSupportedFields()) {
            // Subcommand name is the Java field name, so renaming a field renames its command.
            builder.subCommand(field.getName(), sub -> {
                sub.addArg(CatoConfig_forge.createFieldArgConfig(field));
                sub.setExecutor((ClientCommandExecutor_forge.Executor1_forge<Object>) (source, rawValue) -> {
                    // With no local player there is nowhere to send feedback, so the command does
                    // nothing.
                    if(source.getPlayer() == null) return;
                    // A null argument reads the current value instead of writing one.
                    if(rawValue == null) {
                        Object val = config.get(field.getName());
                        source.getPlayer().m_5661_(CatoConfig_forge.formatLang("catoapi.command.config.get", field.getName(), String.valueOf(val)), false);
                    } else {
                        try {
                            // Conversion or set failures, such as text that doesn't fit the
                            // field's type, are caught below and reported with the exception
                            // message.
                            Object parsed = CatoConfig_forge.convertConfigValue(rawValue, field.getType());
                            config.set(field.getName(), parsed);
                            source.getPlayer().m_5661_(CatoConfig_forge.formatLang("catoapi.command.config.set", field.getName(), String.valueOf(parsed)), false);
                        } catch(Exception e) {
                            source.getPlayer().m_5661_(CatoConfig_forge.formatLang("catoapi.command.config.error.parse", e.getMessage()), false);
                        }
                    }
                });
            });
        }
        // Registers only after every field's subcommand is attached.
        builder.register();
    }
}
