/*
 * Checks that once Game.load() has run no velnero:maid_form entity type is registered, and that
 * right-clicking a tamed wolf with the tlm_human_form_pact in the main hand only reports
 * message.velnero.backend_unavailable: the pact stack keeps its count of 1, the player's f_36078_
 * stays at 10 and the wolf's m_6084_ stays true.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class WithoutCompanionsTest {
    @Test
    void withoutTheMaidModsThePactFindsNoBackend() {
        Game.load();
        assertFalse(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("velnero", "maid_form")));
        try (Game game = new Game()) {
            TamableAnimal wolf = game.tamed("minecraft:wolf");
            ItemStack pact = game.hold(game.player, "tlm_human_form_pact");
            game.player.m_36157_(wolf, InteractionHand.MAIN_HAND);
            assertEquals("message.velnero.backend_unavailable", game.lastMessage());
            assertEquals(1, pact.getCount());
            assertEquals(10, game.player.f_36078_);
            assertTrue(wolf.m_6084_());
        }
    }
}
