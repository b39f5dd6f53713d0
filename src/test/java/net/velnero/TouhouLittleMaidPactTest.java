/*
 * Bonds a named, tamed horse through the Touhou Little Maid pact and checks what the resulting
 * EntityMaid keeps: the owner, the name, the m_21223_ and m_21233_ values and the cost to the
 * player's counter. It then uses the wand and checks that the same horse comes back with its value
 * intact.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class TouhouLittleMaidPactTest {
    @Test
    void tlmPactTurnsTheOwnersHorseIntoAnEntityMaidAndTheWandBringsItBack() {
        Game.loadWithAllCompanions();
        try (Game game = new Game()) {
            TamableAnimal horse = game.tamed("minecraft:horse");
            horse.m_6593_(Component.literal("Nell"));
            // The horse's f_22276_ attribute is raised to 30 and its m_21223_ value is set to 25,
            // so the maid's 30 and 25 can only have come from the horse.
            horse.m_21051_(Attributes.f_22276_).m_22100_(30.0D);
            horse.m_21153_(25.0F);

            EntityMaid maid = game.shift("tlm_human_form_pact", horse);
            assertFalse(horse.m_6084_());
            assertEquals(game.player.m_20148_(), maid.m_21805_());
            assertEquals("Nell", maid.m_7770_().getString());
            assertEquals(25.0F, maid.m_21223_());
            assertEquals(30.0F, maid.m_21233_());
            assertEquals(5, game.player.f_36078_);

            TamableAnimal back = game.shift("form_shift_wand", maid);
            // Returning through the wand keeps the horse's UUID and its m_21223_ value of 25.
            assertEquals(horse.m_20148_(), back.m_20148_());
            assertEquals(25.0F, back.m_21223_());
        }
    }
}
