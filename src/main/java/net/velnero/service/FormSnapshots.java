/*
 * Turns an entity into a CompoundTag that FormData.sanitizeSerializedSnapshot has processed, and
 * rebuilds an entity from such a tag by its "id" entry. loadEntity returns null rather than
 * throwing when the id or entity cannot be resolved.
 */
package net.velnero.service;

import net.velnero.data.FormData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public final class FormSnapshots {
    private FormSnapshots() {
    }

    public static CompoundTag saveSanitized(Entity entity) {
        CompoundTag tag = new CompoundTag();
        entity.m_20223_(tag);
        FormData.sanitizeSerializedSnapshot(tag);
        return tag;
    }

    public static Entity loadEntity(ServerLevel level, CompoundTag tag) {
        // A null id from m_135820_ means no entity is built.
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("id"));
        if (id == null) {
            return null;
        }
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        // Unregistered ids stop here, before m_20615_ is called.
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(id)) {
            return null;
        }
        Entity entity = type.m_20615_(level);
        if (entity == null) {
            return null;
        }
        // The result of tag.m_6426_() is passed, not tag itself.
        entity.m_20258_(tag.m_6426_());
        return entity;
    }
}
