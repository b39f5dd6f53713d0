/*
 * Loads the mod with all companions once. It then checks what registration produced: the maid_form
 * entity type with its renderer, its spawn egg and its LMRB entity class, form adapters for
 * vanilla and Ice and Fire mobs, and both maid backends. It also checks that the default
 * transformation duration is 16, and that the creative tab, item names, tooltips and messages come
 * from the English lang file, shown as text rather than as raw keys.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.velnero.adapter.FormAdapterRegistry;
import net.velnero.backend.MaidBackendIds;
import net.velnero.backend.MaidBackendRegistry;
import net.velnero.compat.lmrb.LmrbMaidFormEntity;
import net.velnero.config.VelneRoConfig;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void load() {
        Game.loadWithAllCompanions();
    }

    @Test
    void modRegistersItsContentAdaptersAndBackends() {
        EntityType<?> maidForm = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("velnero", "maid_form"));
        assertNotNull(EntityRenderers.get(maidForm));
        assertEquals(maidForm, ((ForgeSpawnEggItem) Game.item("maid_form_spawn_egg")).getType());
        try (Game game = new Game()) {
            // Creating an entity needs a level, so the type check runs inside a temporary Game.
            assertInstanceOf(LmrbMaidFormEntity.class, maidForm.m_20615_(game.level));
            for (String mob : List.of("minecraft:wolf", "minecraft:mule", "iceandfire:lightning_dragon", "iceandfire:pixie")) {
                // Each mob is spawned into the level so that the adapter lookup sees a live
                // entity. The mob id is the failure message.
                assertTrue(FormAdapterRegistry.findForSource(game.spawn(mob)).isPresent(), mob);
            }
        }
        assertTrue(MaidBackendRegistry.isAvailable(MaidBackendIds.LMRB));
        assertTrue(MaidBackendRegistry.isAvailable(MaidBackendIds.TLM));
        assertEquals(16, VelneRoConfig.TRANSFORMATION_DURATION_TICKS.get());
    }

    @Test
    void namesTooltipsAndTheCreativeTabComeFromTheLangFile() {
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("velnero", "main"));
        assertEquals("Maid Form Shift", tab.getDisplayName().getString());
        assertEquals(Game.item("form_shift_wand"), tab.getIconItem().m_41720_());
        // The tab lists these three items in this order. The spawn egg is not among its display
        // items.
        assertEquals(List.of("Human Form Pact (Little Maid Rebirth)", "Human Form Pact (Touhou Little Maid)", "Form Shift Wand"),
                tab.getDisplayItems().stream().map(stack -> stack.m_41720_().getDescription().getString()).toList());
        assertEquals("Maid Form Spawn Egg", Game.item("maid_form_spawn_egg").getDescription().getString());

        List<Component> tooltip = new ArrayList<>();
        ItemStack pact = new ItemStack(Game.item("tlm_human_form_pact"));
        // The null second argument is passed where no level is available. The tooltip list
        // collects lines from both items in turn.
        pact.m_41720_().m_7373_(pact, null, tooltip, TooltipFlag.NORMAL);
        assertEquals("Maid type: Touhou Little Maid", tooltip.get(0).getString());
        assertEquals("Requires and consumes 5 experience levels", tooltip.get(1).getString());
        ItemStack wand = new ItemStack(Game.item("form_shift_wand"));
        wand.m_41720_().m_7373_(wand, null, tooltip, TooltipFlag.NORMAL);
        // The wand adds 6 lines to the pact's 2, giving 8. Any line that contains "velnero" would
        // be a translation key that was not resolved.
        assertEquals(8, tooltip.size());
        tooltip.forEach(line -> assertTrue(!line.getString().contains("velnero"), line.getString()));
        assertTrue(wand.m_41720_().m_5812_(wand));

        assertEquals("Form shift is on cooldown: wait 3 seconds.",
                Component.m_237110_("message.velnero.cooldown", 3L).getString());
        assertEquals("The dragon must be at least stage 2.",
                Component.m_237110_("message.velnero.iceandfire.stage_too_low", 2).getString());
    }
}
