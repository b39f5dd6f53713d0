/*
 * Defines the mod's three items in a deferred item register. Two of them are HumanFormPactItem
 * instances, built with the LMRB and TLM backend ids respectively and otherwise identical
 * properties. The third is the form shift wand. Nothing is registered until register is given the
 * mod event bus.
 */
package net.velnero.registry;

import net.velnero.backend.MaidBackendIds;
import net.velnero.item.FormShiftWandItem;
import net.velnero.item.HumanFormPactItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "velnero");

    public static final RegistryObject<Item> HUMAN_FORM_PACT = ITEMS.register("human_form_pact", () -> new HumanFormPactItem(MaidBackendIds.LMRB,
            new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> TLM_HUMAN_FORM_PACT = ITEMS.register("tlm_human_form_pact", () -> new HumanFormPactItem(MaidBackendIds.TLM,
            new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> FORM_SHIFT_WAND = ITEMS.register("form_shift_wand", () -> new FormShiftWandItem(
            new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    private ModItems() {
    }

    /**
     * Maps a backend id to its pact item. Only an id equal to MaidBackendIds.TLM selects the TLM
     * pact; any other id, including null, falls back to the LMRB pact. Both get calls require the
     * items to be registered first.
     */
    public static Item pactForBackend(ResourceLocation backendId) {
        return MaidBackendIds.TLM.equals(backendId) ? TLM_HUMAN_FORM_PACT.get() : HUMAN_FORM_PACT.get();
    }

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
