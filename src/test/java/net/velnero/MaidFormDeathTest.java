/*
 * Checks what happens when a maid form dies. The source mob dies in its place with the same damage
 * source, at the maid's spot, and the maid's items drop unless they carry the vanishing curse. One
 * test uses an LMRB maid and the other a Touhou Little Maid one. A listener added once per class
 * collects every LivingDeathEvent in the static DEATHS list, and stop clears that list after each
 * test.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.touhoulittlemaid.api.backpack.IMaidBackpack;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;

import net.velnero.compat.lmrb.LmrbMaidFormEntity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MaidFormDeathTest {
    private static final List<LivingDeathEvent> DEATHS = new ArrayList<>();
    /**
     * The same DamageSource instance is reused, so assertSame can show that the source's death
     * carries the maid's exact damage source.
     */
    private final DamageSource fall = new DamageSource("fall");
    private Game game;

    @BeforeAll
    static void load() {
        Game.loadWithAllCompanions();
        MinecraftForge.EVENT_BUS.addListener((LivingDeathEvent event) -> DEATHS.add(event));
    }

    @AfterEach
    void stop() {
        DEATHS.clear();
        game.close();
    }

    private static ItemStack cursed(Item item) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(Enchantments.VANISHING_CURSE, 1);
        return stack;
    }

    private List<Item> drops() {
        // The items are listed in the level's entity order, which the drop assertions compare
        // against as an ordered list.
        return game.all(ItemEntity.class).stream().map(item -> item.getItem().m_41720_()).toList();
    }

    private void assertSourceDiedInsteadOf(LivingEntity maid, TamableAnimal source) {
        assertFalse(maid.m_6084_());
        // The last death event posted must be the source's. Its m_20185_ of 5.0 is where the test
        // moved the maid, not the 2.0 where the mob was spawned.
        LivingDeathEvent sourceDeath = DEATHS.get(DEATHS.size() - 1);
        assertEquals(source.m_20148_(), sourceDeath.getEntity().m_20148_());
        assertSame(fall, sourceDeath.getSource());
        assertEquals(5.0D, sourceDeath.getEntity().m_20185_());
        assertFalse(sourceDeath.getEntity().m_6084_());
        // No LivingEntity may be left: neither the maid nor a source that was brought back alive.
        assertTrue(game.all(LivingEntity.class).isEmpty());
    }

    @Test
    void lmrbMaidDeathKillsTheSourceAndDropsAllButCursedItems() {
        game = new Game();
        TamableAnimal wolf = game.tamed("minecraft:wolf");
        LmrbMaidFormEntity maid = game.shift("human_form_pact", wolf);
        // The maid is moved to x 5 so that the source's death position can be told apart from its
        // spawn point at x 2.
        maid.m_7678_(5.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        maid.getInventory().m_6836_(0, new ItemStack(Game.item("form_shift_wand")));
        maid.getInventory().m_6836_(1, cursed(Game.item("tlm_human_form_pact")));
        maid.m_8061_(EquipmentSlot.HEAD, new ItemStack(Game.item("human_form_pact")));
        maid.m_8061_(EquipmentSlot.FEET, cursed(Game.item("form_shift_wand")));

        // Of the four items, the two cursed ones, in inventory slot 1 and in the feet slot, must
        // not drop.
        maid.m_6667_(fall);

        assertSourceDiedInsteadOf(maid, wolf);
        assertEquals(List.of(Game.item("form_shift_wand"), Game.item("human_form_pact")), drops());
        // The cursed stack is removed from the inventory rather than left in place.
        assertTrue(maid.getInventory().m_8020_(1).m_41619_());
    }

    @Test
    void tlmMaidDeathGoesThroughMaidDeathEventAndDropsItsBackpack() {
        game = new Game();
        TamableAnimal horse = game.tamed("minecraft:horse");
        EntityMaid maid = game.shift("tlm_human_form_pact", horse);
        maid.m_7678_(5.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        maid.getMaidInv().setStackInSlot(0, new ItemStack(Game.item("form_shift_wand")));
        maid.getMaidBauble().setStackInSlot(0, cursed(Game.item("human_form_pact")));
        // The backpack holds the tlm pact, and that pact is among the drops, next to the inventory
        // wand. The cursed bauble does not drop.
        maid.setMaidBackpackType(new IMaidBackpack(new ItemStack(Game.item("tlm_human_form_pact"))));

        maid.m_6667_(fall);

        assertSourceDiedInsteadOf(maid, horse);
        // Only the source's death reaches the event bus, so DEATHS holds a single event.
        assertEquals(1, DEATHS.size(), "the maid's own death event is never posted");
        assertEquals(List.of(Game.item("form_shift_wand"), Game.item("tlm_human_form_pact")), drops());
    }
}
