/*
 * Single-method callback passed into MobFormAdapter.handleMaidFormDeath, whose default returns
 * this callback's result unchanged.
 */
package net.velnero.adapter;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface DeathResolver {
    boolean restoreAndKill(LivingEntity maid, DamageSource source, MobFormAdapter adapter);
}
