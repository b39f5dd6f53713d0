/*
 * Checks the pact on Ice and Fire mobs, which have rules beyond ownership. A dragon needs a hatch
 * record, must be bonded by the player who hatched it, and must reach a configured minimum stage.
 * Other mobs from that mod must be tamed and owned. The last test checks that a dragon in maid
 * form keeps ageing, gets hungry and grows, with the changes written into its stored snapshot and
 * carried back when the wand restores it.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.IafConfig;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityHippogryph;

import net.velnero.compat.lmrb.LmrbMaidFormEntity;
import net.velnero.config.VelneRoConfig;
import net.velnero.data.FormData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IceAndFireTest {
    private Game game;

    @BeforeAll
    static void load() {
        Game.loadWithAllCompanions();
    }

    @BeforeEach
    void start() {
        game = new Game();
    }

    @AfterEach
    void stop() {
        game.close();
    }

    private EntityDragonBase hatched() {
        // A dragon tamed by the player and then ticked once has the player recorded under
        // OriginalHatcherUUID, as the first test asserts.
        EntityDragonBase dragon = game.tamed("iceandfire:fire_dragon");
        game.tick(1);
        return dragon;
    }

    private void assertRefused(LivingEntity source, String messageKey) {
        game.use("human_form_pact", source);
        game.tick(16);
        assertEquals(messageKey, game.lastMessage());
        assertTrue(source.m_6084_());
    }

    @Test
    void hatcherBondsTheirNewbornDragon() {
        EntityDragonBase dragon = hatched();
        assertEquals(game.player.m_20148_(),
                FormData.getAdapterUUID(dragon, new ResourceLocation("velnero", "iceandfire_dragon"),
                        "OriginalHatcherUUID").orElseThrow());
        LmrbMaidFormEntity maid = game.shift("human_form_pact", dragon);
        assertEquals("message.velnero.bond_complete", game.lastMessage());
        assertEquals(game.player.m_20148_(), maid.m_21805_());
    }

    @Test
    void dragonPactNeedsProvenanceTheHatcherAndTheMinimumStage() {
        EntityDragonBase adopted = game.spawn("iceandfire:ice_dragon");
        // This dragon is spawned and aged before it is tamed, so it never gets a hatch record and
        // is refused for lack of provenance.
        adopted.setAgeInTicks(41);
        game.tick(1);
        adopted.m_21828_(game.player);
        game.tick(1);
        assertRefused(adopted, "message.velnero.iceandfire.no_hatch_provenance");

        EntityDragonBase given = hatched();
        ServerPlayer friend = game.join(1.0D, 64.0D, 0.0D);
        friend.f_36078_ = 10;
        given.m_21828_(friend);
        // The friend now owns the dragon, but the player hatched it. The refusal message is read
        // straight after the use, with no ticks in between.
        game.use(friend, "human_form_pact", given);
        assertEquals("message.velnero.iceandfire.not_hatcher", Game.lastMessage(friend));

        VelneRoConfig.ICEANDFIRE_MINIMUM_DRAGON_STAGE.set(2);
        EntityDragonBase young = hatched();
        assertRefused(young, "message.velnero.iceandfire.stage_too_low");
        // The young dragon is refused below stage 2, and after growDragon(25) the same pact
        // succeeds.
        young.growDragon(25);
        game.use("human_form_pact", young);
        game.tick(16);
        assertEquals("message.velnero.bond_complete", game.lastMessage());
    }

    @Test
    void otherMobsMustBeTamedAndOwned() {
        EntityHippogryph wild = game.spawn("iceandfire:hippogryph");
        // The refusal changes at each step: not_tamed for the wild mob, not_owner after
        // m_7105_(true), and a bond once m_21816_ has the player's UUID.
        assertRefused(wild, "message.velnero.iceandfire.not_tamed");
        wild.m_7105_(true);
        assertRefused(wild, "message.velnero.not_owner");
        wild.m_21816_(game.player.m_20148_());
        game.shift("human_form_pact", wild);
        assertEquals("message.velnero.bond_complete", game.lastMessage());
    }

    @Test
    void dragonInMaidFormAgesGetsHungryAndGrows() {
        IafConfig.dragonHungerTickRate = 5;
        EntityDragonBase dragon = hatched();
        // The age is set 30 ticks short of 24000, so the 10 + 20 ticks below reach exactly 24000.
        dragon.setAgeInTicks(24000 - 30);
        LmrbMaidFormEntity maid = game.shift("human_form_pact", dragon);
        CompoundTag before = FormData.getInactiveSnapshot(maid).orElseThrow();
        assertEquals(20.0F, maid.m_21233_());

        game.tick(10);
        CompoundTag after = FormData.getInactiveSnapshot(maid).orElseThrow();
        // The maid keeps updating the snapshot of the dragon. AgeTicks rises by the 10 ticks, and
        // Hunger falls by 2, which matches 10 ticks at a hunger rate of 5.
        assertEquals(before.m_128451_("AgeTicks") + 10, after.m_128451_("AgeTicks"));
        assertEquals(before.m_128451_("Hunger") - 2, after.m_128451_("Hunger"));

        game.tick(20);
        // After 30 ticks the age reaches 24000, and the maid's m_21233_ value moves from 20 to
        // about 23.84. The restored dragon shows age 1 day and the same value.
        assertEquals(23.84F, maid.m_21233_(), 0.01F);
        EntityDragonBase back = game.shift("form_shift_wand", maid);
        assertEquals(1, back.getAgeInDays());
        assertEquals(23.84F, back.m_21233_(), 0.01F);
    }
}
