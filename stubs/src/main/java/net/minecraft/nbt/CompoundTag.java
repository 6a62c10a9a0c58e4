// Stand-in for Minecraft: an NBT compound of strings, ints and nested compounds.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /**
     * Any Tag is stored, but write handles only strings, ints and compounds and casts every other
     * value to CompoundTag.
     */
    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    /** Stand-in: writes the compound in the NBT binary layout (string 8, int 3, compound 10). */
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            out.writeByte(value instanceof String ? 8 : value instanceof Integer ? 3 : 10);
            out.writeUTF(entry.getKey());
            if (value instanceof String s) out.writeUTF(s);
            else if (value instanceof Integer i) out.writeInt(i);
            else ((CompoundTag) value).write(out);
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            // Only string, int and compound tags are read; any other NBT type, which the game can
            // read, raises an IOException here.
            switch (type) {
                case 8 -> tag.values.put(key, in.readUTF());
                case 3 -> tag.values.put(key, in.readInt());
                case 10 -> tag.values.put(key, read(in));
                default -> throw new IOException("Unknown tag type " + type);
            }
        }
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // This prints the map's own key=value form, not the game's SNBT text.
        return values.toString();
    }
}
