/*
 * Checks the form shift wand on a wolf that a pact has already turned into an LMRB maid. Each test
 * starts from a fresh Game in which the shared setup has done that bond. The tests cover switching
 * back and forth between the two forms, the refusals (wrong owner, cooldown, blocked space, no
 * bond, no snapshot), a snapshot whose mob type no longer exists, a maid without a backend id, and
 * a second click made while a change is still running. close resets every config value, so a set()
 * made in one test does not carry into the next.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.velnero.backend.MaidBackendRegistry;
import net.velnero.compat.lmrb.LmrbMaidFormEntity;
import net.velnero.config.VelneRoConfig;
import net.velnero.data.FormData;
import net.velnero.service.FormSnapshots;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormShiftWandTest {
    private Game game;
    private TamableAnimal wolf;
    private LmrbMaidFormEntity maid;

    @BeforeAll
    static void load() {
        // Loading happens once per class. The per-test Game only builds a new server on top of the
        // already loaded mod.
        Game.loadWithAllCompanions();
    }

    @BeforeEach
    void bondWolf() {
        game = new Game();
        wolf = game.tamed("minecraft:wolf");
        // The pact is done by the shared setup, so every test starts with one maid and no wolf.
        // Tests that call Game.shift again rely on this, because shift expects exactly one
        // non-player entity.
        maid = game.shift("human_form_pact", wolf);
    }

    @AfterEach
    void stop() {
        game.close();
    }

    @Test
    void wandSwitchesBetweenTheSourceAndTheSameMaid() {
        maid.m_21153_(12.0F);
        maid.itemContractable.setUnpaidTimes(3);
        // The wand returns the wolf under its own m_20148_ value. It keeps the maid's m_21223_
        // value of 12, and it stands at x 2.0, where Game.spawn placed the wolf.
        TamableAnimal source = game.shift("form_shift_wand", maid);
        assertEquals(wolf.m_20148_(), source.m_20148_());
        assertEquals(12.0F, source.m_21223_());
        assertEquals(2.0D, source.m_20185_());
        assertEquals("message.velnero.source_form", game.lastMessage());
        assertTrue(FormData.getInactiveSnapshot(source).isPresent());
        // The maid snapshot kept by the source does not nest the source snapshot again.
        CompoundTag kept = FormData.getInactiveSnapshot(source).get();
        assertFalse(kept.m_128469_("ForgeData").m_128469_(FormData.ROOT).m_128441_("InactiveFormSnapshot"));

        source.m_21153_(7.0F);
        // The trip back restores values from two places: the m_21223_ value comes from the source
        // (7), while the unpaid-times count of 3 comes from the maid's own stored state.
        LmrbMaidFormEntity back = game.shift("form_shift_wand", source);
        assertEquals(maid.m_20148_(), back.m_20148_());
        assertEquals(7.0F, back.m_21223_());
        assertEquals(3, back.itemContractable.getUnpaidTimes());
        assertEquals(20.0F, back.mfsGetCanonicalSourceMaxHealth());
        assertEquals("message.velnero.maid_form", game.lastMessage());
    }

    @Test
    void onlyTheBondOwnerMayShift() {
        ServerPlayer stranger = game.join(1.0D, 64.0D, 0.0D);
        // The stranger stands one block from the player. Their use of the wand must fail on
        // ownership alone, and the 16 ticks show that no delayed change starts either.
        game.use(stranger, "form_shift_wand", maid);
        game.tick(16);
        assertEquals("message.velnero.not_owner", Game.lastMessage(stranger));
        assertTrue(maid.m_6084_());
    }

    @Test
    void cooldownGivesTheSecondsLeftRoundedUp() {
        VelneRoConfig.FORM_SHIFT_COOLDOWN_TICKS.set(100);
        // The pact counts as a shift: 4 ticks after it, 96 ticks are left.
        assertCooldownSeconds(5L);
        // The cooldown is rounded up to whole seconds: 96 ticks is 4.8 s, shown as 5. After 95
        // more ticks 1 tick is left, which is 0.05 s, shown as 1. One more tick uses it up, so the
        // next wand use succeeds.
        game.tick(95);
        assertCooldownSeconds(1L);
        game.tick(1);
        game.shift("form_shift_wand", maid);
        assertEquals("message.velnero.source_form", game.lastMessage());
    }

    private void assertCooldownSeconds(long seconds) {
        game.use("form_shift_wand", maid);
        List<Component> messages = game.player.actionBarMessages();
        // Each refused use adds an action-bar message, so the newest entry is the cooldown text
        // for this attempt. Its first argument is a long number of seconds.
        MutableComponent message = (MutableComponent) messages.get(messages.size() - 1);
        assertEquals("message.velnero.cooldown", message.key());
        assertEquals(seconds, message.args()[0]);
        assertTrue(maid.m_6084_());
    }

    @Test
    void solidBlockAtTheMaidLeavesNoRoomForTheSource() {
        // Block (2, 64, 0) is the maid's spot, which is also where the source would reappear.
        game.level.setSolidBlock(new BlockPos(2, 64, 0));
        Entity stays = game.shift("form_shift_wand", maid);
        assertSame(maid, stays);
        assertEquals("message.velnero.not_enough_space", game.lastMessage());
    }

    @Test
    void wandNeedsABondedSourceAndAMaidWithItsSnapshot() {
        // Game.shift ends with only(Entity.class), so the maid and the stray cat are removed
        // first. That leaves the new wolf as the one entity when the second half runs.
        maid.m_146870_();
        TamableAnimal stranger = game.tamed("minecraft:cat");
        game.use("form_shift_wand", stranger);
        assertEquals("message.velnero.not_bonded", game.lastMessage());
        stranger.m_146870_();

        LmrbMaidFormEntity lost = game.shift("human_form_pact", game.tamed("minecraft:wolf"));
        // Without the stored snapshot of the source, the wand has nothing to restore from, so the
        // maid stays in place.
        lost.getPersistentData().m_128469_(FormData.ROOT).m_128473_("InactiveFormSnapshot");
        assertSame(lost, game.shift("form_shift_wand", lost));
        assertEquals("message.velnero.no_source_snapshot", game.lastMessage());
    }

    @Test
    void snapshotOfAMobNoLongerInstalledLoadsNoMob() {
        CompoundTag snapshot = FormData.getInactiveSnapshot(maid).get();
        // The entity id is replaced with one that no registry knows, so loadEntity returns null
        // and no mob is created.
        snapshot.m_128359_("id", "removedmod:wolf");
        assertNull(FormSnapshots.loadEntity(game.level, snapshot));
    }

    @Test
    void maidWithoutBackendIdIsTakenForLmrb() {
        // With the BackendId tag removed, the registry still finds a backend for the maid, and the
        // wand still brings back the wolf.
        maid.getPersistentData().m_128469_(FormData.ROOT).m_128473_("BackendId");
        assertTrue(MaidBackendRegistry.findForForm(maid).isPresent());
        assertEquals(wolf.m_20148_(), game.shift("form_shift_wand", maid).m_20148_());
    }

    @Test
    void rightClickDuringATransformationStartsNoOther() {
        game.use("form_shift_wand", maid);
        game.tick(4);
        int messages = game.player.actionBarMessages().size();
        // The second click comes 4 ticks into the first change. Between that click and the end of
        // the change, exactly one action-bar message is added, and exactly one tamable mob, the
        // wolf, is left.
        game.use("form_shift_wand", maid);
        game.tick(12);
        assertEquals(messages + 1, game.player.actionBarMessages().size());
        assertEquals(wolf.m_20148_(), game.only(TamableAnimal.class).m_20148_());
    }
}
