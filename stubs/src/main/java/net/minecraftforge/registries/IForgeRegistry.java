// Stand-in for Forge's IForgeRegistry: entries by id, both ways; a defaulted one answers an unknown id with its default.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation id, V value);

    ResourceLocation getKey(V value);

    V getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    Collection<V> getValues();

    static <V> IForgeRegistry<V> create() {
        return create(null);
    }

    static <V> IForgeRegistry<V> create(ResourceLocation defaultId) {
        Map<ResourceLocation, V> entries = new LinkedHashMap<>();
        return new IForgeRegistry<>() {
            @Override
            public void register(ResourceLocation id, V value) {
                if (entries.putIfAbsent(id, value) != null) {
                    throw new IllegalStateException("Duplicate registration " + id);
                }
            }

            @Override
            public ResourceLocation getKey(V value) {
                // An unknown value gives null even in a defaulted registry; Forge gives the
                // default id.
                return entries.entrySet().stream().filter(entry -> entry.getValue() == value)
                        .map(Map.Entry::getKey).findFirst().orElse(null);
            }

            @Override
            public V getValue(ResourceLocation id) {
                return entries.getOrDefault(id, entries.get(defaultId));
            }

            @Override
            public boolean containsKey(ResourceLocation id) {
                return entries.containsKey(id);
            }

            @Override
            public Collection<V> getValues() {
                return entries.values();
            }
        };
    }
}
