/*
 * Checks the human form pact that turns a tamed vanilla mob into an LMRB maid. The tests cover a
 * successful bond and what carries over from the source, the refusals that must leave the pact,
 * the player's counter and the source untouched, the refusal of a mob that has already been
 * bonded, and the level cost taken from a per-mob config entry. Every test creates its own Game,
 * and stop closes it, which resets the config.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.velnero.compat.lmrb.LmrbMaidFormEntity;
import net.velnero.config.VelneRoConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HumanFormPactTest {
    private Game game;

    @BeforeAll
    static void load() {
        Game.loadWithAllCompanions();
    }

    @AfterEach
    void stop() {
        game.close();
    }

    @Test
    void pactTurnsTheOwnersWolfIntoAnLmrbMaidForm() {
        game = new Game();
        TamableAnimal wolf = game.tamed("minecraft:wolf");
        wolf.m_6593_(Component.literal("Rex"));
        wolf.m_21153_(15.0F);
        ItemStack pact = game.hold(game.player, "human_form_pact");

        game.player.m_36157_(wolf, InteractionHand.MAIN_HAND);
        // After 8 of the 16 default ticks the wolf still exists; the maid only appears once the
        // full delay has passed.
        game.tick(8);
        assertTrue(wolf.m_6084_(), "the change waits for the transformation delay");
        game.tick(8);

        LmrbMaidFormEntity maid = game.only(LmrbMaidFormEntity.class);
        // The maid has the mod's own maid_form entity type. It keeps the name "Rex" and the
        // m_21223_ value of 15, takes the owner's UUID, and has an m_21233_ value of 20.
        assertEquals(new ResourceLocation("velnero", "maid_form"), ForgeRegistries.ENTITY_TYPES.getKey(maid.m_6095_()));
        assertEquals(game.player.m_20148_(), maid.m_21805_());
        assertEquals("Rex", maid.m_7770_().getString());
        assertEquals(15.0F, maid.m_21223_());
        assertEquals(20.0F, maid.m_21233_());
        assertFalse(wolf.m_6084_());
        // The pact takes 5 from the player's 10 and is used up, which leaves the held stack empty.
        assertEquals(5, game.player.f_36078_);
        assertTrue(pact.m_41619_());
        assertEquals("message.velnero.bond_complete", game.lastMessage());
    }

    @Test
    void refusalsTakeNeitherLevelsNorThePact() {
        game = new Game();
        TamableAnimal wolf = game.tamed("minecraft:wolf");
        // 4 is below the 5 that the wolf pact costs in the first test, so the pact is refused
        // before anything is taken.
        game.player.f_36078_ = 4;
        assertRefused(game.player, wolf, "message.velnero.grimoire_level_required");
        assertEquals(4, game.player.f_36078_);

        ServerPlayer stranger = game.join(1.0D, 64.0D, 0.0D);
        stranger.f_36078_ = 10;
        assertRefused(stranger, wolf, "message.velnero.not_owner");

        TamableAnimal horse = game.tamed("minecraft:horse");
        // Once the wolf rides the horse, the pact is refused on the rider and on the mount alike.
        wolf.startRiding(horse);
        game.player.f_36078_ = 10;
        assertRefused(game.player, wolf, "message.velnero.dismount_first");
        assertRefused(game.player, horse, "message.velnero.dismount_first");

        VelneRoConfig.ENABLE_VANILLA_FORMS.set(false);
        TamableAnimal cat = game.tamed("minecraft:cat");
        assertRefused(game.player, cat, "message.velnero.compat_disabled");
        // None of the refusals above took anything from the counter, which is set back to 10
        // before the riding checks.
        assertEquals(10, game.player.f_36078_);
    }

    @Test
    void bondedSourceIsRefusedASecondPact() {
        game = new Game();
        TamableAnimal wolf = game.tamed("minecraft:wolf");
        // The wolf goes to a maid and back, so the restored wolf already carries a bond, and a
        // second pact on it is refused.
        TamableAnimal restored = game.shift("form_shift_wand", game.shift("human_form_pact", wolf));
        assertEquals(wolf.m_20148_(), restored.m_20148_());
        assertRefused(game.player, restored, "message.velnero.already_bonded");
    }

    @Test
    void levelCostComesFromTheMobsConfigEntryAndCreativePaysNothing() {
        game = new Game();
        // The parrot's own entry (3) wins over the global required value (9): 10 - 3 leaves 7.
        VelneRoConfig.HUMAN_FORM_GRIMOIRE_LEVEL_BY_MOB.get(new ResourceLocation("minecraft", "parrot")).set(3);
        VelneRoConfig.HUMAN_FORM_GRIMOIRE_REQUIRED_LEVEL.set(9);
        game.shift("human_form_pact", game.tamed("minecraft:parrot"));
        assertEquals(7, game.player.f_36078_);

        // With f_35937_ set on m_150110_() and the counter at 0, the llama still changes, and the
        // pact count and the counter stay where they were.
        game.player.m_150110_().f_35937_ = true;
        game.player.f_36078_ = 0;
        ItemStack pact = game.hold(game.player, "human_form_pact");
        TamableAnimal llama = game.tamed("minecraft:llama");
        game.player.m_36157_(llama, InteractionHand.MAIN_HAND);
        game.tick(16);
        assertFalse(llama.m_6084_());
        assertEquals(1, pact.getCount());
        assertEquals(0, game.player.f_36078_);
    }

    private void assertRefused(ServerPlayer player, TamableAnimal source, String messageKey) {
        ItemStack pact = game.hold(player, "human_form_pact");
        UUID uuid = source.m_20148_();
        player.m_36157_(source, InteractionHand.MAIN_HAND);
        // A full 16-tick wait proves that no delayed change started. The same object under the
        // stored UUID shows that the source was not replaced, and the count of 1 shows that the
        // pact was not used up.
        game.tick(16);
        assertEquals(messageKey, Game.lastMessage(player));
        assertSame(source, game.level.m_8791_(uuid));
        assertEquals(1, pact.getCount());
    }
}
