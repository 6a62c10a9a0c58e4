/*
 * Loads a subclass's annotated fields from a JSON file at init, writing the defaults when the file
 * is absent, then exposes them by name through get and set. init also registers either a client
 * command or a server command with one sub-command per supported field, and for synced configs
 * sends the values to joining players. Every change goes through write, then save, onReload and,
 * when a server runs in this process, a broadcast. While a server's values are applied on a
 * client, localValues holds the local snapshot, and save writes that snapshot so the file keeps
 * the local values. The static server field is shared by all configs and is set by lifecycle
 * listeners.
 */
package me.telnero.catoapi.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.telnero.catoapi.CatoAPI_forge;
import me.telnero.catoapi.command.CatoCommands_forge;
import me.telnero.catoapi.command.builder.ArgConfig_forge;
import me.telnero.catoapi.command.builder.ArgConfig_forge.ArgType_forge;
import me.telnero.catoapi.command.builder.CommandBuilder_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_forge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.types.common.LifecycleEvent_forge;
import me.telnero.catoapi.event.types.common.PlayerEvent_forge;
import me.telnero.catoapi.network.CatoNetwork_forge;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.platform.CatoPlatform_forge;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/**
 * A JSON config file whose values live in the subclass's {@link ConfigField} fields. The file's
 * path is relative to the game folder.
 */
public abstract class CatoConfig_forge {
    /** Synced configs by command name; the sync packet names a config by this id. */
    public static final Map<String, CatoConfig_forge> SYNC_CONFIGS = new LinkedHashMap<>();

    /**
     * Pretty-printed Gson shared by file reading, writing, packet text and parseObjectFromString.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Makes client setup run once per process, no matter how many configs call init.
     */
    private static boolean clientInitialised;
    /**
     * Non-null only while a server started in this process runs; changed uses it to broadcast, and
     * applyServerSync uses it to ignore syncs from that same server.
     */
    private static MinecraftServer server;

    private final String path;
    /** The local values while a server's values are applied, or null. */
    private JsonObject localValues;

    protected CatoConfig_forge(String path) {
        this.path = path;
    }

    protected String getCommandName() {
        // Example: "configs/Example.json" gives "example". The suffix check is case-sensitive, so
        // "Example.JSON" gives "example.json".
        String name = Path.of(path).getFileName().toString();
        return (name.endsWith(".json") ? name.substring(0, name.length() - 5) : name).toLowerCase();
    }

    protected boolean isClientCommand() {
        return false;
    }

    protected boolean hasConfigScreen() {
        return false;
    }

    protected boolean isSynced() {
        return false;
    }

    /**
     * Called after loading, after each change, and after a server sync is applied or removed.
     */
    protected void onReload() {
    }

    public void init() {
        // Loading comes before onReload so the hook sees the file's values.
        load();
        onReload();
        if (isClientCommand()) {
            // A client-command config gets no command at all outside a client.
            if (CatoEnv.isClient()) CatoConfigClient_forge.registerClientCommand(this, getCommandName());
        } else {
            registerServerCommand();
        }
        if (isSynced()) {
            SYNC_CONFIGS.put(getCommandName(), this);
            // Each joining player receives the current field values as a packet.
            PlayerEvent_forge.PLAYER_JOIN.register(player -> CatoNetwork_forge.sendToPlayer(player, syncPacket()));
            // Every synced config adds its own listeners, all writing the one static field.
            LifecycleEvent_forge.SERVER_STARTED.register(started -> server = started);
            LifecycleEvent_forge.SERVER_STOPPED.register(stopped -> server = null);
        }
        if (CatoEnv.isClient() && !clientInitialised) {
            clientInitialised = true;
            CatoConfigClient_forge.init();
        }
    }

    public void registerScreen(String modId) {
        if (hasConfigScreen()) {
            CatoConfigScreens_forge.register(modId, this);
        }
    }

    /** Builds this config's screen over the given parent screen; both are client screens. */
    public Object createConfigScreen(Object parent) {
        return CatoConfigClient_forge.createConfigScreen(this, parent);
    }

    public String getTranslationKey() {
        return getCommandName() + ".config";
    }

    public static Component formatLang(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    /**
     * Reads through reflection; an unknown name throws IllegalArgumentException from configField,
     * and nothing is saved.
     */
    public Object get(String fieldName) {
        try {
            return configField(fieldName).get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * No type check happens here; a value that does not fit the field makes Field.set throw before
     * anything is saved.
     */
    public void set(String fieldName, Object value) {
        write(fieldName, value);
        changed();
    }

    /**
     * All writes happen first, then one save, reload and broadcast; if a later write throws, the
     * earlier ones stay in the fields unsaved.
     */
    public void applyValues(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            write(entry.getKey(), entry.getValue());
        }
        changed();
    }

    private void write(String fieldName, Object value) {
        try {
            configField(fieldName).set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void changed() {
        // Order matters: the file is written before the hook and the broadcast see the new values.
        save();
        onReload();
        if (isSynced() && server != null) {
            // The player collection comes from the running server through the two calls shown.
            CatoNetwork_forge.sendToAllPlayers(server.m_6846_().m_11314_(), syncPacket());
        }
    }

    /**
     * Linear search by exact, case-sensitive name over the annotated fields.
     */
    private Field configField(String fieldName) {
        for (Field field : configFields()) {
            if (field.getName().equals(fieldName)) return field;
        }
        throw new IllegalArgumentException("No config field " + fieldName + " in " + getClass().getName());
    }

    private List<Field> configFields() {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields skips inherited fields, so only fields declared in the concrete
        // subclass count. Its order is not fixed by Java, and it sets the JSON key order and the
        // sub-command order.
        for (Field field : getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class) && !Modifier.isStatic(field.getModifiers())) {
                // Lets private annotated fields be read and written.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The fields the command can set: numbers, booleans, enums and strings. */
    public List<Field> getCommandSupportedFields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : configFields()) {
            if (argTypeOf(field.getType()) != null) fields.add(field);
        }
        return fields;
    }

    /**
     * Returns null for any other type, for example a List; such fields are still saved and loaded
     * but get no sub-command.
     */
    private static ArgType_forge argTypeOf(Class<?> type) {
        if (type == int.class || type == Integer.class) return ArgType_forge.INT;
        if (type == long.class || type == Long.class) return ArgType_forge.LONG;
        if (type == float.class || type == Float.class) return ArgType_forge.FLOAT;
        if (type == double.class || type == Double.class) return ArgType_forge.DOUBLE;
        if (type == boolean.class || type == Boolean.class) return ArgType_forge.BOOLEAN;
        if (type == String.class) return ArgType_forge.STRING;
        if (type.isEnum()) return ArgType_forge.ENUM;
        return null;
    }

    /** The optional "value" argument that sets the field: typed by it, strings greedy. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArgConfig_forge createFieldArgConfig(Field field) {
        ArgType_forge type = argTypeOf(field.getType());
        // The raw Class cast is needed because getType returns Class<?>, while ofEnum wants a
        // concrete enum class.
        if (type == ArgType_forge.ENUM) return ArgConfig_forge.ofEnum("value", (Class) field.getType(), true);
        ArgConfig_forge config = new ArgConfig_forge("value", type, true);
        return type == ArgType_forge.STRING ? config.greedy() : config;
    }

    /** The parsed argument in the field's type; throws with a message when it does not fit. */
    public static Object convertConfigValue(Object raw, Class<?> type) {
        if (raw == null) throw new IllegalArgumentException("No value given");
        String text = String.valueOf(raw).trim();
        try {
            // A Number is converted directly, which truncates: 3.7 becomes 3 for an int field.
            // Text is parsed after trimming, so " 42 " becomes 42.
            if (type == int.class || type == Integer.class) return raw instanceof Number n ? n.intValue() : Integer.parseInt(text);
            if (type == long.class || type == Long.class) return raw instanceof Number n ? n.longValue() : Long.parseLong(text);
            if (type == float.class || type == Float.class) return raw instanceof Number n ? n.floatValue() : Float.parseFloat(text);
            if (type == double.class || type == Double.class) return raw instanceof Number n ? n.doubleValue() : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("'" + text + "' is not a number");
        }
        if (type == boolean.class || type == Boolean.class) {
            if (raw instanceof Boolean b) return b;
            // Only true or false in any case is accepted; "yes" is rejected with a message.
            if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) return Boolean.parseBoolean(text);
            throw new IllegalArgumentException("'" + text + "' is not true or false");
        }
        // Strings keep the raw text untrimmed; the trimmed text is used only for the other types.
        if (type == String.class) return String.valueOf(raw);
        if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (((Enum<?>) constant).name().equalsIgnoreCase(text)) return constant;
            }
            throw new IllegalArgumentException("'" + text + "' is not one of " + List.of(type.getEnumConstants()));
        }
        throw new IllegalArgumentException("Unsupported config type " + type.getName());
    }

    /** Gson's reading of the text as the given type, or null when it does not parse. */
    public static Object parseObjectFromString(String text, Type type) {
        try {
            return GSON.fromJson(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Path file() {
        return CatoPlatform_forge.getGameFolder().resolve(path);
    }

    private void load() {
        Path file = file();
        // A missing file is written with the current defaults and nothing is read.
        if (!Files.exists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            // A file whose top level is not an object is ignored, and the defaults stay.
            if (root.isJsonObject()) read(root.getAsJsonObject());
        } catch (IOException | RuntimeException e) {
            // On a read failure the error is logged and the file is left as it is, not overwritten
            // with the defaults.
            CatoAPI_forge.LOG.error("Could not read config " + file + ": " + e.getMessage());
        }
    }

    /** Every entry that fits its field's type is taken; the others keep their values. */
    private void read(JsonObject json) {
        for (Field field : configFields()) {
            // Keys absent from the JSON leave their fields unchanged.
            if (!json.has(field.getName())) continue;
            try {
                Object value = GSON.fromJson(json.get(field.getName()), field.getGenericType());
                // A JSON null yields null, which keeps the field's current value.
                if (value != null) field.set(this, value);
            } catch (RuntimeException | IllegalAccessException e) {
                CatoAPI_forge.LOG.warn("Config entry " + field.getName() + " in " + path + " does not fit; the default is kept");
            }
        }
    }

    private JsonObject toJson() {
        JsonObject json = new JsonObject();
        for (Field field : configFields()) {
            // The generic type lets collection fields keep their element types in the JSON.
            json.add(field.getName(), GSON.toJsonTree(get(field.getName()), field.getGenericType()));
        }
        return json;
    }

    private void save() {
        Path file = file();
        try {
            // Missing parent folders are created first; a bare file name has no parent.
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                // While a server's values are applied, the local snapshot is written instead of
                // the fields.
                GSON.toJson(localValues != null ? localValues : toJson(), writer);
            }
        } catch (IOException e) {
            CatoAPI_forge.LOG.error("Could not write config " + file + ": " + e.getMessage());
        }
    }

    private ConfigSyncPacket_forge syncPacket() {
        // The packet carries the command name as id plus the fields' JSON text, which
        // applyServerSync reads back on the receiving side.
        return new ConfigSyncPacket_forge(getCommandName(), toJson().toString());
    }

    /**
     * The server's values replace the fields while connected; the local file is not touched. A sync
     * from the server running in this same process changes nothing: its values are already these.
     */
    public static void applyServerSync(String id, JsonObject json) {
        CatoConfig_forge config = SYNC_CONFIGS.get(id);
        if (config == null || server != null) return;
        // Snapshot only on the first sync, so later syncs cannot overwrite the local values with
        // server values.
        if (config.localValues == null) config.localValues = config.toJson();
        config.read(json);
        config.onReload();
    }

    public static void applyServerUnsync(String id) {
        CatoConfig_forge config = SYNC_CONFIGS.get(id);
        // An unknown id is ignored.
        if (config != null) config.resetServerSync();
    }

    /** Brings the local values back after a server's values were applied. */
    public void resetServerSync() {
        if (localValues == null) return;
        JsonObject local = localValues;
        // Cleared before reading so that the next save writes the fields rather than the snapshot.
        localValues = null;
        read(local);
        onReload();
    }

    private void registerServerCommand() {
        // Needs the GAMEMASTER level for the command and every sub-command under it.
        CommandBuilder_forge builder = CatoCommands_forge.create(getCommandName()).permission(PermissionLevel.GAMEMASTER);
        for (Field field : getCommandSupportedFields()) {
            builder.subCommand(field.getName(), sub -> {
                // The one optional value argument makes the run method pass it as slot 0 to this
                // Executor1.
                sub.addArg(createFieldArgConfig(field));
                // The cast gives the lambda its target type, since setExecutor takes the bare
                // marker interface.
                sub.setExecutor((CommandExecutor_forge.Executor1_forge<Object>) (source, rawValue) -> {
                    // Null means the value was left out; the command then only reports the current
                    // value, and String.valueOf shows a null field as "null".
                    if (rawValue == null) {
                        Object val = get(field.getName());
                        source.m_288197_(() -> formatLang("catoapi.command.config.get", field.getName(), String.valueOf(val)), false);
                        return;
                    }
                    // Conversion failures and errors from set are both caught, and their message
                    // goes to the source through the parse-error key. Example: "abc" for an int
                    // field reports "'abc' is not a number".
                    try {
                        Object parsed = convertConfigValue(rawValue, field.getType());
                        set(field.getName(), parsed);
                        source.m_288197_(() -> formatLang("catoapi.command.config.set", field.getName(), String.valueOf(parsed)), false);
                    } catch (Exception e) {
                        source.m_81352_(formatLang("catoapi.command.config.error.parse", e.getMessage()));
                    }
                });
            });
        }
        // The tree is built when CatoCommands_forge invokes the callback, and it includes every
        // supported field added above.
        builder.register();
    }
}
