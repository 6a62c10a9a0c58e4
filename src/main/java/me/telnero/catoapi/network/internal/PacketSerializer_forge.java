/*
 * Converts records, ordinary objects and the values they hold to bytes on a FriendlyByteBuf and
 * back, by reflection over their declared types. encode and decode walk record components or
 * ordered fields, and pass each value with its generic type to encodeValue or decodeValue. Those
 * pick a branch by that type and recurse into arrays, lists, sets, maps and nested objects by
 * calling encode or decode again. No state is kept between calls. decode must be given the same
 * class and read bytes in the order encode wrote them, so both sides use getPacketFields for field
 * order.
 */
package me.telnero.catoapi.network.internal;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.telnero.catoapi.network.annotation.PacketField;
import me.telnero.catoapi.utils.CatoResourceLocation_forge;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import sun.misc.Unsafe;

/**
 * A variant utility class for encoding and decoding Java objects (including Java Records
 * and plain Java POJOs/JavaBeans) and complex data types to/from Minecraft's {@link FriendlyByteBuf}
 * using reflection.
 */
public class PacketSerializer_forge {

    /**
     * Encodes an object (record or POJO) into the {@link FriendlyByteBuf}.
     * Iterates over its fields (including inherited) sorted by the {@code @PacketField(order=...)} and
     * encodes them deterministically based on their type.
     *
     * @param buf    The Minecraft byte buffer
     * @param packet The instance to be serialized
     * @param <T>    The type of the object
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void encode(FriendlyByteBuf buf, T packet) {
        // A null top-level object writes no bytes at all; nested nulls never reach here because
        // encodeValue writes a false presence flag for them first.
        if (packet == null) return;
        Class<?> clazz = packet.getClass();

        try {
            // Record components are written in declaration order, the same order decode reads them
            // and passes them to the canonical constructor.
            if (clazz.isRecord()) {
                RecordComponent[] components = clazz.getRecordComponents();
                for (RecordComponent component : components) {
                    component.getAccessor().setAccessible(true);
                    Object val = component.getAccessor().invoke(packet);
                    // The declared generic type, not the value's runtime class, picks the
                    // encoding, so elements of a List<String> are written as strings.
                    encodeValue(buf, val, component.getGenericType());
                }
            } else {
                // Non-record classes go through getPacketFields, whose fixed sort keeps this write
                // order equal to the read order in decode.
                List<Field> fields = getPacketFields(clazz);
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object val = field.get(packet);
                    encodeValue(buf, val, field.getGenericType());
                }
            }
        } catch (Exception e) {
            // Any reflective or type failure is wrapped with the class name; a failure in a nested
            // object is wrapped once more at each enclosing level.
            throw new RuntimeException("Error encoding packet: " + clazz.getName(), e);
        }
    }

    /**
     * Decodes an instance of the given class from the {@link FriendlyByteBuf}.
     * Uses the canonical constructor for records; for POJOs uses the no-arg constructor,
     * falling back to {@link Unsafe#allocateInstance(Class)} when there is none,
     * then populates fields sorted by order.
     *
     * @param buf   The Minecraft byte buffer
     * @param clazz The class of the object to instantiate
     * @param <T>   The type of the object
     * @return The reconstructed object
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T decode(FriendlyByteBuf buf, Class<T> clazz) {
        try {
            // Every argument is decoded before the constructor is looked up, because the arguments
            // come straight from the stream in component order.
            if (clazz.isRecord()) {
                RecordComponent[] components = clazz.getRecordComponents();
                Object[] args = new Object[components.length];
                Class<?>[] paramTypes = new Class[components.length];
                for (int i = 0; i < components.length; i++) {
                    paramTypes[i] = components[i].getType();
                    args[i] = decodeValue(buf, components[i].getGenericType());
                }

                // The canonical constructor is found by the component types in order, so any
                // checks a record runs in its constructor also apply to decoded values.
                Constructor<T> constructor = clazz.getDeclaredConstructor(paramTypes);
                constructor.setAccessible(true);
                return constructor.newInstance(args);

            } else {
                // The instance exists before any field is read; with the Unsafe path no
                // constructor or initializer runs, so transient fields, which are never read, stay
                // zero, false or null.
                T instance = createInstance(clazz);
                List<Field> fields = getPacketFields(clazz);
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object val = decodeValue(buf, field.getGenericType());
                    // Primitive fields never read a presence flag, so decodeValue never returns
                    // null for them and this set cannot receive null for a primitive.
                    field.set(instance, val);
                }
                return instance;
            }
        } catch (Exception e) {
            throw new RuntimeException("Error decoding packet: " + clazz.getName(), e);
        }
    }

    /**
     * Creates an instance of a class via its no-arg constructor, or allocates it
     * without running any constructor via {@link Unsafe} if it has none.
     */
    private static <T> T createInstance(Class<T> clazz) throws Exception {
        try {
            // Only a missing no-arg constructor triggers the fallback below; a constructor that
            // exists but throws passes its exception on to decode.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            // The Unsafe instance is taken from its private static field by reflection;
            // allocateInstance then returns an object with every field at its default value.
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Unsafe unsafe = (Unsafe) f.get(null);
            return (T) unsafe.allocateInstance(clazz);
        }
    }

    /**
     * Retrieves all non-static, non-transient, non-synthetic fields of a class,
     * including those in its superclasses, sorted by the {@link PacketField}
     * annotation order or alphabetical order if tied.
     */
    private static List<Field> getPacketFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        Class<?> current = clazz;
        // Walking up to just below Object includes inherited fields; a subclass field with the
        // same name as a superclass field is collected separately from it.
        while (current != null && current != Object.class) {
            for (Field f : current.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                // Synthetic fields, such as an inner class's reference to its enclosing instance,
                // are skipped along with static and transient ones.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !f.isSynthetic()) {
                    fields.add(f);
                }
            }
            current = current.getSuperclass();
        }

        // Unannotated fields get Integer.MAX_VALUE and so sort last; ties break by name. Example:
        // a (order 2), b (no annotation), c (order 1) sorts to c, a, b. List.sort is stable, so
        // equally named fields keep subclass-first order.
        fields.sort((f1, f2) -> {
            PacketField a1 = f1.getAnnotation(PacketField.class);
            PacketField a2 = f2.getAnnotation(PacketField.class);
            int o1 = (a1 != null) ? a1.order() : Integer.MAX_VALUE;
            int o2 = (a2 != null) ? a2.order() : Integer.MAX_VALUE;

            if (o1 != o2) {
                return Integer.compare(o1, o2);
            }
            return f1.getName().compareTo(f2.getName());
        });
        return fields;
    }

    /**
     * Extracts the raw {@link Class} from a generic {@link Type}.
     */
    private static Class<?> getRawClass(Type type) {
        // Only plain classes and parameterized types are handled, so a field typed by a type
        // variable, wildcard or generic array type reaches the exception below.
        if (type instanceof Class<?> clazz) {
            return clazz;
        } else if (type instanceof ParameterizedType pType) {
            return (Class<?>) pType.getRawType();
        }
        throw new IllegalArgumentException("Unknown type structure: " + type);
    }

    /**
     * Reads an element count and checks it against the bytes left in the buffer;
     * every encoded element takes at least one byte.
     */
    private static int readElementCount(FriendlyByteBuf buf) {
        // The count is a four-byte int, as written by encodeValue. Example: a count of 10 with 6
        // readable bytes left is rejected before an array or collection of that size is made.
        int size = buf.readInt();
        if (size < 0 || size > buf.readableBytes()) {
            throw new IllegalArgumentException("Invalid element count: " + size);
        }
        return size;
    }

    /**
     * An empty instance of a declared concrete collection or map class, made with its no-arg
     * constructor; an interface or abstract class gets the given default.
     */
    @SuppressWarnings("unchecked")
    private static <C> C newContainer(Class<?> rawType, C abstractDefault) {
        // Interfaces carry the abstract modifier too, so List, Set and Map themselves take the
        // default. A concrete class such as LinkedHashSet is built empty and keeps its own
        // ordering; one without an accessible no-arg constructor fails here.
        if (Modifier.isAbstract(rawType.getModifiers())) return abstractDefault;
        try {
            return (C) rawType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + rawType.getName(), e);
        }
    }

    /**
     * These eight types cannot hold null, so they are the only ones written without a presence
     * flag; boxed types such as Integer are excluded and do get one.
     */
    private static boolean isPrimitiveType(Class<?> rawType) {
        return rawType == int.class || rawType == long.class || rawType == float.class || rawType == double.class || rawType == boolean.class || rawType == byte.class || rawType == short.class || rawType == char.class;
    }

    /**
     * A concrete class outside the java, javax and net.minecraft packages is treated as a nested
     * object and sent field by field; such JDK or Minecraft classes not matched by an earlier
     * branch fall through as unsupported.
     */
    private static boolean isCustomObjectClass(Class<?> rawType) {
        return !rawType.isPrimitive() && !rawType.isArray()
                && !rawType.isEnum() && !rawType.isInterface()
                && !Modifier.isAbstract(rawType.getModifiers())
                && !rawType.getName().startsWith("java.")
                && !rawType.getName().startsWith("javax.")
                && !rawType.getName().startsWith("net.minecraft.");
    }

    private static void encodeValue(FriendlyByteBuf buf, Object value, Type genericType) {
        // Every value of a non-primitive type is prefixed by a one-byte presence flag; null writes
        // only false.
        if (value == null) {
            buf.writeBoolean(false);
            return;
        }

        Class<?> rawType = getRawClass(genericType);

        // Example: an Integer 5 takes five bytes, true then the int, while an int 5 takes four.
        if (!isPrimitiveType(rawType)) {
            buf.writeBoolean(true);
        }

        // The stream carries no type tags, so each branch here must write exactly what the branch
        // for the same type in decodeValue reads.
        if (rawType == int.class || rawType == Integer.class) {
            buf.writeInt((Integer) value);
        } else if (rawType == long.class || rawType == Long.class) {
            buf.writeLong((Long) value);
        } else if (rawType == float.class || rawType == Float.class) {
            buf.writeFloat((Float) value);
        } else if (rawType == double.class || rawType == Double.class) {
            buf.writeDouble((Double) value);
        } else if (rawType == boolean.class || rawType == Boolean.class) {
            buf.writeBoolean((Boolean) value);
        } else if (rawType == byte.class || rawType == Byte.class) {
            buf.writeByte((Byte) value);
        } else if (rawType == short.class || rawType == Short.class) {
            buf.writeShort((Short) value);
        } else if (rawType == char.class || rawType == Character.class) {
            buf.writeChar((Character) value);
        } else if (rawType == String.class) {
            buf.m_130070_((String) value);
        } else if (rawType == UUID.class) {
            buf.m_130077_((UUID) value);
        } else if (rawType == BlockPos.class) {
            buf.m_130064_((BlockPos) value);
        } else if (rawType == Vec3.class) {
            // Vec3 goes out as three doubles, 24 bytes, which decodeValue reads back in the same
            // order into the Vec3 constructor.
            Vec3 vec = (Vec3) value;
            buf.writeDouble(vec.f_82479_);
            buf.writeDouble(vec.f_82480_);
            buf.writeDouble(vec.f_82481_);
        } else if (rawType == CatoResourceLocation_forge.class) {
            // This type is sent as its toString text and rebuilt with parse in decodeValue, so the
            // two must round-trip.
            buf.m_130070_(value.toString());
        } else if (rawType == ResourceLocation.class) {
            buf.m_130085_((ResourceLocation) value);
        } else if (rawType == ItemStack.class) {
            buf.m_130055_((ItemStack) value);
        } else if (rawType == CompoundTag.class) {
            buf.m_130079_((CompoundTag) value);
        } else if (rawType.isArray()) {
            // Byte arrays use the buffer's own byte-array writer; other arrays get an int length,
            // then each element encoded with the component type. With a primitive component the
            // elements carry no flag, so int[] {1, 2} writes 4 + 8 = 12 bytes after the array's
            // own flag.
            if (rawType == byte[].class) {
                buf.m_130087_((byte[]) value);
            } else {
                int length = Array.getLength(value);
                buf.writeInt(length);
                Class<?> componentType = rawType.getComponentType();
                for (int i = 0; i < length; i++) {
                    encodeValue(buf, Array.get(value, i), componentType);
                }
            }
        } else if (Enum.class.isAssignableFrom(rawType)) {
            buf.m_130068_((Enum<?>) value);
        } else if (List.class.isAssignableFrom(rawType) || Set.class.isAssignableFrom(rawType)) {
            Collection<?> collection = (Collection<?>) value;
            buf.writeInt(collection.size());
            Type elementType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) elementType = args[0];
            }
            for (Object item : collection) {
                encodeValue(buf, item, elementType);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            Map<?, ?> map = (Map<?, ?>) value;
            buf.writeInt(map.size());
            Type keyType = Object.class;
            Type valType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) keyType = args[0];
                if (args.length > 1) valType = args[1];
            }
            // Entries are written in the map's iteration order, key then value. decode inserts
            // them into a map, so a later duplicate key replaces an earlier one.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                encodeValue(buf, entry.getKey(), keyType);
                encodeValue(buf, entry.getValue(), valType);
            }
        } else if (rawType.isRecord() || isCustomObjectClass(rawType)) {
            encode(buf, value);
        } else {
            // Reached for any declared type no branch accepts, such as Object, Queue, Collection
            // or another JDK class.
            throw new IllegalArgumentException("Unsupported type: " + rawType.getName());
        }
    }

    private static Object decodeValue(FriendlyByteBuf buf, Type genericType) {
        // Mirrors encodeValue: the same declared type selects the same branch, so bytes are
        // consumed in the order they were written.
        Class<?> rawType = getRawClass(genericType);

        // For non-primitive types a false flag returns null without reading further bytes.
        if (!isPrimitiveType(rawType)) {
            boolean isPresent = buf.readBoolean();
            if (!isPresent) return null;
        }

        if (rawType == int.class || rawType == Integer.class) {
            return buf.readInt();
        } else if (rawType == long.class || rawType == Long.class) {
            return buf.readLong();
        } else if (rawType == float.class || rawType == Float.class) {
            return buf.readFloat();
        } else if (rawType == double.class || rawType == Double.class) {
            return buf.readDouble();
        } else if (rawType == boolean.class || rawType == Boolean.class) {
            return buf.readBoolean();
        } else if (rawType == byte.class || rawType == Byte.class) {
            return buf.readByte();
        } else if (rawType == short.class || rawType == Short.class) {
            return buf.readShort();
        } else if (rawType == char.class || rawType == Character.class) {
            return buf.readChar();
        } else if (rawType == String.class) {
            return buf.m_130277_();
        } else if (rawType == UUID.class) {
            return buf.m_130259_();
        } else if (rawType == BlockPos.class) {
            return buf.m_130135_();
        } else if (rawType == Vec3.class) {
            return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        } else if (rawType == CatoResourceLocation_forge.class) {
            return CatoResourceLocation_forge.parse(buf.m_130277_());
        } else if (rawType == ResourceLocation.class) {
            return buf.m_130281_();
        } else if (rawType == ItemStack.class) {
            return buf.m_130267_();
        } else if (rawType == CompoundTag.class) {
            return buf.m_130260_();
        } else if (rawType.isArray()) {
            // As in encodeValue, a primitive component type means elements read no flag of their
            // own; a boxed or object component reads one per element.
            if (rawType == byte[].class) {
                return buf.m_130052_();
            }
            int length = readElementCount(buf);
            Class<?> componentType = rawType.getComponentType();
            // With a primitive component, Array.newInstance makes a primitive array, and Array.set
            // unboxes each decoded value into it.
            Object array = Array.newInstance(componentType, length);
            for (int i = 0; i < length; i++) {
                Array.set(array, i, decodeValue(buf, componentType));
            }
            return array;
        } else if (Enum.class.isAssignableFrom(rawType)) {
            return buf.m_130066_((Class<Enum>) rawType);
        } else if (List.class.isAssignableFrom(rawType)) {
            int size = readElementCount(buf);
            Type elementType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) elementType = args[0];
            }
            List<Object> list = newContainer(rawType, new ArrayList<>(size));
            for (int i = 0; i < size; i++) {
                list.add(decodeValue(buf, elementType));
            }
            return list;
        } else if (Set.class.isAssignableFrom(rawType)) {
            int size = readElementCount(buf);
            Type elementType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) elementType = args[0];
            }
            // A Set or other abstract declared type decodes as a HashSet, a concrete one as that
            // class. Duplicate elements in the stream collapse into one.
            Set<Object> set = newContainer(rawType, new HashSet<>(size));
            for (int i = 0; i < size; i++) {
                set.add(decodeValue(buf, elementType));
            }
            return set;
        } else if (Map.class.isAssignableFrom(rawType)) {
            int size = readElementCount(buf);
            Type keyType = Object.class;
            Type valType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) keyType = args[0];
                if (args.length > 1) valType = args[1];
            }
            // A Map or other abstract declared type decodes as a HashMap, a concrete one as that
            // class.
            Map<Object, Object> map = newContainer(rawType, new HashMap<>(size));
            for (int i = 0; i < size; i++) {
                // Key is read before value, matching the write order in encodeValue.
                Object key = decodeValue(buf, keyType);
                Object val = decodeValue(buf, valType);
                map.put(key, val);
            }
            return map;
        } else if (rawType.isRecord() || isCustomObjectClass(rawType)) {
            // Nested objects decode through decode with the declared class, reading fields in that
            // class's getPacketFields order.
            return decode(buf, rawType);
        } else {
            throw new IllegalArgumentException("Unsupported type: " + rawType.getName());
        }
    }
}
