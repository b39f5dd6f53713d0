/*
 * Checks the transformation effect that delays a change. While the change runs, it scales the
 * model of the source and then of the maid on the client, and plays a fixed series of particles
 * and sounds. The scaling only reaches players within 64 blocks. With the effect switched off, the
 * change happens at once. A pact that is still pending is refunded when the source vanishes, when
 * the change is refused at the end, or when the server stops, and it is dropped at the source when
 * its user leaves.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.velnero.compat.lmrb.LmrbMaidFormEntity;
import net.velnero.config.VelneRoConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TransformationEffectTest {
    private Game game;

    @BeforeAll
    static void load() {
        Game.loadWithAllCompanions();
    }

    @AfterEach
    void stop() {
        game.close();
    }

    private List<Float> scalesWhileShifting(String item, LivingEntity target) {
        game.use(item, target);
        List<Float> scales = new ArrayList<>();
        for (int tick = 0; tick < 16; tick++) {
            game.tick(1);
            // Every tick adds all current render scales. A tick can add several values or none, so
            // list positions do not match tick numbers one to one.
            scales.addAll(Minecraft.m_91087_().renderScales().values());
        }
        return scales;
    }

    @Test
    void delayedChangePlaysEffectsAndScalesTheModelPerPhase() {
        game = new Game();
        TamableAnimal wolf = game.tamed("minecraft:wolf");
        List<Float> toMaid = scalesWhileShifting("human_form_pact", wolf);
        // Source shrinks towards 0.68, then the maid appears from 0.78 back to full size.
        assertEquals(0.69F, toMaid.get(21), 0.01F);
        assertEquals(0.78F, toMaid.get(23), 0.01F);
        assertEquals(1.0F, toMaid.get(toMaid.size() - 1));
        // The level records the effects in the order they play, split between the start of the
        // change and its end.
        assertEquals(List.of(
                "particle minecraft:reverse_portal x8 at 2.0 64.4 0.0",
                "sound minecraft:block.amethyst_block.chime at 2 64 0, pitch 1.15",
                "particle minecraft:enchant x8 at 2.0 64.4 0.0",
                "particle minecraft:poof x8 at 2.0 64.4 0.0",
                "particle minecraft:end_rod x8 at 2.0 64.6 0.0",
                "sound minecraft:block.enchantment_table.use at 2 64 0, pitch 1.25"), game.level.effects());

        List<Float> toSource = scalesWhileShifting("form_shift_wand", game.only(LmrbMaidFormEntity.class));
        // The change back to the source also scales the model, reaching about 0.84 at the same
        // list position.
        assertEquals(0.84F, toSource.get(21), 0.01F);
    }

    @Test
    void effectReachesOnlyPlayersWithin64Blocks() {
        game = new Game();
        // At x 70 the player is 68 blocks from the wolf at x 2, beyond the 64-block reach. No
        // scale other than 1 is recorded, yet the change still completes.
        game.player.m_7678_(70.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        List<Float> scales = scalesWhileShifting("human_form_pact", game.tamed("minecraft:wolf"));
        assertTrue(scales.stream().allMatch(scale -> scale == 1.0F));
        assertEquals(1, game.all(LmrbMaidFormEntity.class).size());
    }

    @Test
    void effectSwitchedOffChangesAtOnce() {
        game = new Game();
        VelneRoConfig.ENABLE_TRANSFORMATION_EFFECT.set(false);
        game.use("human_form_pact", game.tamed("minecraft:wolf"));
        // No ticks are run after the use, so the maid must already exist.
        assertEquals(1, game.all(LmrbMaidFormEntity.class).size());
        assertTrue(game.level.effects().isEmpty());
    }

    @Test
    void pendingPactIsRefundedWhenTheSourceVanishesOrTheChangeFails() {
        game = new Game();
        TamableAnimal wolf = game.tamed("minecraft:wolf");
        game.use("human_form_pact", wolf);
        game.tick(4);
        // The wolf is removed 4 ticks into the change, and one tick later the pact is back in the
        // held slot.
        wolf.m_146870_();
        game.tick(1);
        assertEquals(1, game.player.m_150109_().getSelected().getCount());

        TamableAnimal cat = game.tamed("minecraft:cat");
        game.use("human_form_pact", cat);
        // The counter is dropped to 0 after the use. The check repeated at the end of the change
        // refuses the pact, keeps the cat and refunds the pact.
        game.player.f_36078_ = 0;
        game.tick(16);
        assertTrue(cat.m_6084_());
        assertEquals("message.velnero.grimoire_level_required", game.lastMessage());
        assertEquals(1, game.player.m_150109_().getSelected().getCount());
    }

    @Test
    void pendingPactOfAPlayerWhoLeftDropsAtTheSource() {
        game = new Game();
        TamableAnimal wolf = game.tamed("minecraft:wolf");
        game.use("human_form_pact", wolf);
        game.server.m_6846_().remove(game.player);
        game.tick(1);
        // With the player gone, the pact cannot go back to an inventory. It appears as the one
        // item entity in the level, and the wolf stays.
        ItemStack dropped = game.<ItemEntity>only(ItemEntity.class).getItem();
        assertEquals(Game.item("human_form_pact"), dropped.m_41720_());
        assertTrue(wolf.m_6084_());
    }

    @Test
    void pendingPactIsRefundedWhenTheServerStops() {
        game = new Game();
        game.use("human_form_pact", game.tamed("minecraft:wolf"));
        game.tick(2);
        // Stopping the server 2 ticks into the change puts the pact back in the player's slot and
        // leaves no maid.
        game.server.stop();
        assertEquals(1, game.player.m_150109_().getSelected().getCount());
        assertTrue(game.all(LmrbMaidFormEntity.class).isEmpty());
    }
}
