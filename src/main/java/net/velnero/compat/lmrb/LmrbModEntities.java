/*
 * Holds a deferred entity register under the velnero namespace with one entry, the maid_form type.
 * register must be called with the mod bus before MAID_FORM.get() can return the type.
 */
package net.velnero.compat.lmrb;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the server-managed maid entity type.
 */
public final class LmrbModEntities {
    private static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "velnero");

    /**
     * A creature-category type with a 0.5 by 1.35 hitbox and a client tracking range of 8, built
     * from the LmrbMaidFormEntity constructor.
     */
    public static final RegistryObject<EntityType<LmrbMaidFormEntity>> MAID_FORM = ENTITIES.register(
            "maid_form",
            () -> EntityType.Builder.<LmrbMaidFormEntity>m_20704_(LmrbMaidFormEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.5F, 1.35F)
                    .m_20702_(8)
                    .m_20712_("velnero:maid_form"));

    private LmrbModEntities() {
    }

    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
