/*
 * Contract for a maid implementation that can host forms: it creates, loads and saves form
 * entities and drops their inventory on a fatal death. The runtime-state defaults check whether
 * the entity is a ManagedMaidForm. If it is, they use the entity's own methods; if not, they fall
 * back as each method shows.
 */
package net.velnero.backend;

import java.util.UUID;

import net.velnero.data.FormData;
import net.velnero.service.FormSnapshots;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public interface MaidFormBackend {
    ResourceLocation id();

    boolean supportsForm(LivingEntity form);

    LivingEntity createForm(ServerLevel level);

    LivingEntity loadForm(ServerLevel level, CompoundTag snapshot);

    default CompoundTag saveForm(LivingEntity form) {
        return FormSnapshots.saveSanitized(form);
    }

    /**
     * Returns false when the form is not a ManagedMaidForm, which tells callers the owner was not
     * set.
     */
    default boolean setOwner(LivingEntity form, UUID ownerUuid) {
        if (form instanceof ManagedMaidForm managed) {
            managed.mfsSetOwnerUUID(ownerUuid);
            return true;
        }
        return false;
    }

    default void setCanonicalSourceMaxHealth(LivingEntity form, float value) {
        if (form instanceof ManagedMaidForm managed) {
            managed.mfsSetCanonicalSourceMaxHealth(value);
        } else {
            FormData.setCanonicalSourceMaxHealth(form, value);
        }
    }

    default float getCanonicalSourceMaxHealth(LivingEntity form) {
        if (form instanceof ManagedMaidForm managed) {
            return managed.mfsGetCanonicalSourceMaxHealth();
        }
        // An unmanaged form reads the value stored through FormData. If no value was stored, it
        // falls back to the entity's current m_21233_ result.
        return FormData.getCanonicalSourceMaxHealth(form).orElse(form.m_21233_());
    }

    default int incrementAdapterRuntimeTicks(LivingEntity form) {
        if (form instanceof ManagedMaidForm managed) {
            return managed.mfsIncrementAdapterRuntimeTicks();
        }
        // An unmanaged form has no tick counter, so it always reports 0.
        return 0;
    }

    default void resetAdapterRuntimeTicks(LivingEntity form) {
        if (form instanceof ManagedMaidForm managed) {
            managed.mfsResetAdapterRuntimeTicks();
        }
    }

    void dropFatalInventory(LivingEntity form);
}
