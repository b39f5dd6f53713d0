/*
 * Reads an entity's owner by writing its data into a fresh CompoundTag and returning the UUID
 * under the Owner key, or empty when that key test fails, so it works on any entity type without a
 * cast.
 */
package net.velnero.compat.vanilla;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

final class VanillaOwnership {
    private VanillaOwnership() {
    }

    static Optional<UUID> getOwnerUUID(LivingEntity entity) {
        CompoundTag tag = new CompoundTag();
        entity.m_20223_(tag);
        return tag.m_128403_("Owner") ? Optional.of(tag.m_128342_("Owner")) : Optional.empty();
    }
}
