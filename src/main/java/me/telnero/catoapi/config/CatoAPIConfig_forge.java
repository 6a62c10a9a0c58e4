/*
 * Concrete config for this library with one sound toggle, saved as JSON, plus a client-side
 * "catoapi" command and a config screen.
 */
package me.telnero.catoapi.config;

import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;

public class CatoAPIConfig_forge extends CatoConfig_forge {
    /**
     * Shared instance, built when the class loads.
     */
    public static final CatoAPIConfig_forge INSTANCE = new CatoAPIConfig_forge();

    @ConfigCategory("sound")
    @ConfigField
    public boolean uiSounds = true;

    public CatoAPIConfig_forge() {
        super("config/CatoAPI/catoapi.json");
    }

    @Override
    protected String getCommandName() {
        return "catoapi";
    }

    @Override
    protected boolean isClientCommand() {
        return true;
    }

    @Override
    protected boolean hasConfigScreen() {
        return true;
    }
}
