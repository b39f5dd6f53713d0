/*
 * Registers one spawn egg item under the "velnero" namespace through a deferred register; nothing
 * is registered until register hands that register to an event bus.
 */
package net.velnero.compat.lmrb;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Spawn egg for the managed maid form. */
public final class LmrbModItems {
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "velnero");

    /**
     * The two hex values are the egg's base and spot colours, and the entity type is passed as a
     * supplier.
     */
    public static final RegistryObject<Item> MAID_FORM_SPAWN_EGG = ITEMS.register(
            "maid_form_spawn_egg",
            () -> new ForgeSpawnEggItem(
                    LmrbModEntities.MAID_FORM,
                    0xE8E1D9,
                    0x8C3F2E,
                    new Item.Properties()));

    private LmrbModItems() {
    }

    /**
     * Call once with the mod event bus during setup.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
