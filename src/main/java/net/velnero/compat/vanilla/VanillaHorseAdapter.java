/*
 * Form adapter for four fixed entity types, matched by exact type against an immutable set.
 * Initial bonding and source switching follow the same rule. When vanilla forms are off in config,
 * both are denied with a compat-disabled message. Otherwise both pass only if the owner UUID read
 * from the entity's saved data equals the player's UUID.
 */
package net.velnero.compat.vanilla;

import java.util.Set;

import net.velnero.adapter.FormCheck;
import net.velnero.adapter.MobFormAdapter;
import net.velnero.config.VelneRoConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public final class VanillaHorseAdapter implements MobFormAdapter {
    public static final ResourceLocation ID = new ResourceLocation("velnero", "vanilla_horse");
    /**
     * Membership is tested by exact EntityType, so any type outside these four is unsupported.
     */
    private static final Set<EntityType<?>> TYPES = Set.of(
            EntityType.f_20457_,
            EntityType.f_20560_,
            EntityType.f_20503_,
            EntityType.f_20466_
    );

    @Override
    public ResourceLocation id() {
        return ID;
    }

    @Override
    public boolean supports(LivingEntity source) {
        return TYPES.contains(source.m_6095_());
    }

    @Override
    public FormCheck checkInitialBond(ServerPlayer player, LivingEntity source) {
        // The config value is read on every check, so toggling it takes effect without
        // re-registering the adapter.
        if (!VelneRoConfig.ENABLE_VANILLA_FORMS.get()) {
            return FormCheck.deny("message.velnero.compat_disabled");
        }
        return ownerCheck(player, source);
    }

    @Override
    public FormCheck checkSourceSwitch(ServerPlayer player, LivingEntity source) {
        if (!VelneRoConfig.ENABLE_VANILLA_FORMS.get()) {
            return FormCheck.deny("message.velnero.compat_disabled");
        }
        return ownerCheck(player, source);
    }

    /**
     * An entity with no stored owner and an entity owned by someone else both get the same
     * not_owner denial.
     */
    private FormCheck ownerCheck(ServerPlayer player, LivingEntity source) {
        return VanillaOwnership.getOwnerUUID(source)
                .filter(player.m_20148_()::equals)
                .map(ownerUuid -> FormCheck.allow())
                .orElseGet(() -> FormCheck.deny("message.velnero.not_owner"));
    }
}
