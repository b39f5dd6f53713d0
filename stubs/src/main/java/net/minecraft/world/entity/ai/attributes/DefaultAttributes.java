// Stand-in for Minecraft's DefaultAttributes: suppliers by entity type, filled through EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier FALLBACK = AttributeSupplier.builder().add(Attributes.f_22276_, 20.0D).m_22265_();

    private DefaultAttributes() {
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static Map<Attribute, AttributeInstance> createInstances(EntityType<?> type) {
        // Unregistered types get 20 max health, unlike Minecraft.
        return SUPPLIERS.getOrDefault(type, FALLBACK).createInstances();
    }
}
