/*
 * Implemented by form entities that keep their owner, canonical source max health and adapter tick
 * counter themselves. The MaidFormBackend defaults call these methods directly.
 */
package net.velnero.backend;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public interface ManagedMaidForm {
    ResourceLocation mfsBackendId();

    void mfsSetOwnerUUID(UUID ownerUuid);

    void mfsSetCanonicalSourceMaxHealth(float value);

    float mfsGetCanonicalSourceMaxHealth();

    int mfsIncrementAdapterRuntimeTicks();

    void mfsResetAdapterRuntimeTicks();
}
