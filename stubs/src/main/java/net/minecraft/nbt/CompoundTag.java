// Stand-in for Minecraft's CompoundTag: a tree of typed values with Minecraft's type ids.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private static int typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        if (value instanceof CompoundTag) return 10;
        if (value instanceof int[]) return 11;
        return 0;
    }

    public Tag m_128365_(String key, Tag tag) {
        Object previous = values.put(key, tag);
        return previous instanceof Tag old ? old : null;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128362_(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        values.put(key, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        // Type 99 matches nothing in this stub, while Minecraft's CompoundTag treats 99 as any
        // numeric type; values of types not listed in typeOf also read as 0 here, the end-tag id.
        return typeOf(values.get(key)) == type;
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof int[] array && array.length == 4;
    }

    public UUID m_128342_(String key) {
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public boolean m_128471_(String key) {
        // Only a stored byte counts here, so a key written with putInt(1) reads as false;
        // Minecraft reads any numeric tag through getByte and tests it for non-zero.
        return values.get(key) instanceof Byte value && value != 0;
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Number value ? value.longValue() : 0L;
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Number value ? value.floatValue() : 0.0F;
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Number value ? value.doubleValue() : 0.0D;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key,
                value instanceof CompoundTag tag ? tag.m_6426_() : value instanceof int[] array ? array.clone() : value));
        return copy;
    }
}
