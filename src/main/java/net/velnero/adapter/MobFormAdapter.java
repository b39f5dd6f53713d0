/*
 * Per-mob-type contract for turning a source entity into a maid form and back. supports and
 * priority decide which adapter FormAdapterRegistry returns, and the two check methods gate the
 * first bond and a later source switch. By default the capture and restore pair moves the source
 * through an NBT snapshot using FormSnapshots.
 */
package net.velnero.adapter;

import net.velnero.service.FormSnapshots;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public interface MobFormAdapter {
    ResourceLocation id();

    /**
     * If two or more supporting adapters share the highest priority, the registry returns no
     * adapter at all.
     */
    default int priority() {
        return 0;
    }

    boolean supports(LivingEntity source);

    FormCheck checkInitialBond(ServerPlayer owner, LivingEntity source);

    FormCheck checkSourceSwitch(ServerPlayer owner, LivingEntity oldSource);

    default CompoundTag captureSource(LivingEntity source) {
        return FormSnapshots.saveSanitized(source);
    }

    default Entity restoreSource(ServerLevel level, CompoundTag snapshot) {
        return FormSnapshots.loadEntity(level, snapshot);
    }

    default void prepareRestoredSource(Entity source, LivingEntity maid, ServerLevel level) {
    }

    default void tickInactiveSource(LivingEntity maid, ServerLevel level) {
    }

    default boolean canRestoreAt(ServerLevel level, Entity source, LivingEntity maid) {
        return true;
    }

    /**
     * The default hands the death to the supplied resolver and passes this adapter along.
     */
    default boolean handleMaidFormDeath(LivingEntity maid, DamageSource damageSource,
        DeathResolver vanillaResolver) {
        return vanillaResolver.restoreAndKill(maid, damageSource, this);
    }
}
