/*
 * Adapter for Ice and Fire dragons. A first bond needs ownership, a hatcher record matching the
 * player, and a minimum stage if one is configured, while a later source switch needs only
 * ownership. While the dragon is stored as an inactive snapshot on the maid, tickInactiveSource
 * ages it and makes it hungry inside that snapshot. At each game-day boundary it restores the
 * dragon, calls growDragon(0) on it, captures it again and updates the maid's canonical source max
 * health. On maid death it hands control to the resolver's restoreAndKill.
 */
package net.velnero.compat.iceandfire;

import com.github.alexthe666.iceandfire.IafConfig;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import java.util.Optional;
import java.util.UUID;

import net.velnero.adapter.DeathResolver;
import net.velnero.adapter.FormCheck;
import net.velnero.adapter.MobFormAdapter;
import net.velnero.backend.MaidFormRuntime;
import net.velnero.config.VelneRoConfig;
import net.velnero.data.FormData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class IceAndFireDragonAdapter implements MobFormAdapter {

    /**
     * Also used as the FormData namespace where DragonProvenanceEvents writes the hatcher.
     */
    public static final ResourceLocation ID = new ResourceLocation("velnero", "iceandfire_dragon");
    /**
     * FormData key for the hatcher's UUID under ID.
     */
    public static final String ORIGINAL_HATCHER = "OriginalHatcherUUID";

    @Override
    public ResourceLocation id() {
        return ID;
    }

    @Override
    public int priority() {
        // Priority 100, above the 60 of the other Ice and Fire adapters.
        return 100;
    }

    @Override
    public boolean supports(LivingEntity source) {
        return source instanceof EntityDragonBase;
    }

    @Override
    public FormCheck checkInitialBond(ServerPlayer player, LivingEntity source) {
        if (!VelneRoConfig.ENABLE_ICEANDFIRE_FORMS.get()) {
            return FormCheck.deny("message.velnero.compat_disabled");
        }
        // Besides the type and m_6084_ checks, a dragon whose isModelDead() is true is rejected.
        if (!(source instanceof EntityDragonBase dragon) || !dragon.m_6084_() || dragon.isModelDead()) {
            return FormCheck.deny("message.velnero.iceandfire.invalid_dragon");
        }

        UUID owner = dragon.m_21805_();
        if (owner == null || !owner.equals(player.m_20148_())) {
            return FormCheck.deny("message.velnero.not_owner");
        }

        Optional<UUID> hatcher = FormData.getAdapterUUID(dragon, ID, ORIGINAL_HATCHER);
        // Empty when DragonProvenanceEvents never saw this dragon tamed within its first 40 ticks.
        if (hatcher.isEmpty()) {
            return FormCheck.deny("message.velnero.iceandfire.no_hatch_provenance");
        }
        if (!hatcher.get().equals(player.m_20148_())) {
            return FormCheck.deny("message.velnero.iceandfire.not_hatcher");
        }

        int minimumStage = VelneRoConfig.ICEANDFIRE_MINIMUM_DRAGON_STAGE.get();
        // A configured minimum of 0 or less turns this check off. For example, with a minimum of 3
        // a stage-2 dragon is denied and the message gets 3 as its argument.
        if (minimumStage > 0 && dragon.getDragonStage() < minimumStage) {
            return FormCheck.deny("message.velnero.iceandfire.stage_too_low", minimumStage);
        }
        return FormCheck.allow();
    }

    @Override
    public FormCheck checkSourceSwitch(ServerPlayer player, LivingEntity source) {
        if (!VelneRoConfig.ENABLE_ICEANDFIRE_FORMS.get()) {
            return FormCheck.deny("message.velnero.compat_disabled");
        }
        if (!(source instanceof EntityDragonBase dragon) || !dragon.m_6084_() || dragon.isModelDead()) {
            return FormCheck.deny("message.velnero.iceandfire.invalid_dragon");
        }
        UUID owner = dragon.m_21805_();
        return owner != null && owner.equals(player.m_20148_())
                ? FormCheck.allow()
                : FormCheck.deny("message.velnero.not_owner");
    }

    @Override
    public void prepareRestoredSource(Entity source, LivingEntity maid, ServerLevel level) {
        if (source instanceof EntityDragonBase dragon) {
            // Gives restored dragons the same growDragon(0) call that tickInactiveSource makes
            // after a day boundary.
            dragon.growDragon(0);
        }
    }

    @Override
    public void tickInactiveSource(LivingEntity maid, ServerLevel level) {
        // With this option off, the stored snapshot stays as it was while the form is inactive.
        if (!VelneRoConfig.ICEANDFIRE_DRAGON_TIME_PROGRESSES.get()) {
            return;
        }

        Optional<CompoundTag> snapshotOpt = FormData.getInactiveSnapshot(maid);
        if (snapshotOpt.isEmpty()) {
            return;
        }

        CompoundTag snapshot = snapshotOpt.get();
        boolean crossedDay = false;
        // When AgingDisabled is set, AgeTicks is left alone and no day crossing can trigger.
        if (!snapshot.m_128471_("AgingDisabled")) {
            int before = snapshot.m_128451_("AgeTicks");
            int after = before + 1;
            snapshot.m_128405_("AgeTicks", after);
            // Integer division by 24000 finds day boundaries. For example, going from 23999 to
            // 24000 gives 0 then 1, so crossedDay is true.
            crossedDay = before / 24000 != after / 24000;
        }

        int hungerRate = IafConfig.dragonHungerTickRate;
        // Because of short-circuiting, the maid's counter only goes up when the rate is positive.
        // With a rate of 3000, Hunger drops by 1 every 3000 inactive ticks and never goes below 0.
        if (hungerRate > 0 && MaidFormRuntime.incrementAdapterRuntimeTicks(maid) >= hungerRate) {
            MaidFormRuntime.resetAdapterRuntimeTicks(maid);
            int hunger = snapshot.m_128451_("Hunger");
            if (hunger > 0) {
                snapshot.m_128405_("Hunger", hunger - 1);
            }
        }

        // Saved before any restore, so the new age and hunger are stored even when no dragon comes
        // back from restoreSource.
        FormData.setInactiveSnapshot(maid, snapshot);
        if (crossedDay) {
            // Builds the entity from the updated snapshot, then captures the grown dragon back
            // into the maid's snapshot. The maid's canonical source max health is taken from the
            // dragon's m_21233_.
            Entity restored = restoreSource(level, snapshot);
            if (restored instanceof EntityDragonBase dragon) {
                dragon.growDragon(0);
                FormData.setInactiveSnapshot(maid, captureSource(dragon));
                MaidFormRuntime.setCanonicalSourceMaxHealth(maid, dragon.m_21233_());
            }
        }
    }

    @Override
    public boolean handleMaidFormDeath(LivingEntity maid, DamageSource source, DeathResolver resolver) {
        return resolver.restoreAndKill(maid, source, this);
    }
}
