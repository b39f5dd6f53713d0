/*
 * Adapts the maid entity from the Touhou Little Maid library to the MaidFormBackend contract: it
 * creates, snapshots and restores maid forms, assigns owners, keeps a canonical max-health value
 * applied to the entity, and clears a maid's item storage in dropFatalInventory. The canonical
 * value is stored through FormData. It is reapplied on load and, through TlmRuntimeEvents, on
 * every tick of a managed maid. A per-entity tick counter sits in a weak, synchronized map, so a
 * counter goes away with its entity, and it is reset whenever a form is loaded.
 */
package net.velnero.compat.tlm;

import com.github.tartaricacid.touhoulittlemaid.api.backpack.IMaidBackpack;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.velnero.backend.MaidBackendIds;
import net.velnero.backend.MaidFormBackend;
import net.velnero.data.FormData;
import net.velnero.service.FormSnapshots;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.items.IItemHandlerModifiable;

public final class TlmBackend implements MaidFormBackend {
    /**
     * Weak keys let a count disappear once its entity is garbage-collected. The synchronized
     * wrapper only guards single calls, so the read-then-write in incrementAdapterRuntimeTicks
     * also locks the map itself.
     */
    private final Map<LivingEntity, Integer> adapterRuntimeTicks = Collections.synchronizedMap(new WeakHashMap<>());

    @Override
    public ResourceLocation id() {
        return MaidBackendIds.TLM;
    }

    @Override
    public boolean supportsForm(LivingEntity form) {
        return form instanceof EntityMaid;
    }

    @Override
    public LivingEntity createForm(ServerLevel level) {
        return new EntityMaid(level);
    }

    @Override
    public CompoundTag saveForm(LivingEntity form) {
        return FormSnapshots.saveSanitized(form);
    }

    @Override
    public LivingEntity loadForm(ServerLevel level, CompoundTag snapshot) {
        EntityMaid maid = new EntityMaid(level);
        maid.m_20258_(snapshot.m_6426_());
        // The stored canonical value is applied after the snapshot data is handed to the maid, so
        // the FormData value wins over whatever the snapshot set. The counter is then cleared so
        // the loaded form counts from zero.
        FormData.getCanonicalSourceMaxHealth(maid).ifPresent(value -> applyCanonicalSourceMaxHealth(maid, value));
        resetAdapterRuntimeTicks(maid);
        return maid;
    }

    @Override
    public boolean setOwner(LivingEntity form, UUID ownerUuid) {
        if (!(form instanceof EntityMaid maid)) {
            return false;
        }
        Player owner = maid.m_9236_() instanceof ServerLevel serverLevel
                ? serverLevel.m_46003_(ownerUuid)
                : null;
        if (owner != null) {
            maid.m_21828_(owner);
        } else {
            maid.m_7105_(true);
            maid.m_21816_(ownerUuid);
        }
        return ownerUuid.equals(maid.m_21805_());
    }

    @Override
    public void setCanonicalSourceMaxHealth(LivingEntity form, float value) {
        if (!(form instanceof EntityMaid maid)) {
            return;
        }
        // Values below 1.0, zero and negatives included, are stored as 1.0; for example 0.5
        // becomes 1.0.
        float canonical = Math.max(1.0F, value);
        FormData.setCanonicalSourceMaxHealth(maid, canonical);
        applyCanonicalSourceMaxHealth(maid, canonical);
    }

    @Override
    public float getCanonicalSourceMaxHealth(LivingEntity form) {
        // When no canonical value is stored, this falls back to the entity's m_21233_ reading.
        // Unlike the setter, it accepts any entity type.
        return FormData.getCanonicalSourceMaxHealth(form).orElse(form.m_21233_());
    }

    /**
     * Package-visible so TlmRuntimeEvents can call it on each tick. It does nothing when no value
     * is stored.
     */
    static void reapplyCanonicalSourceMaxHealth(EntityMaid maid) {
        FormData.getCanonicalSourceMaxHealth(maid).ifPresent(value -> applyCanonicalSourceMaxHealth(maid, value));
    }

    /**
     * The value is floored at 1.0 again, which covers stored values that never passed through the
     * setter. Then m_21223_ is clamped down to m_21233_, so a reading of 30 against a cap of 20
     * becomes 20.
     */
    private static void applyCanonicalSourceMaxHealth(EntityMaid maid, float value) {
        AttributeInstance maxHealth = maid.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            maxHealth.m_22100_(Math.max(1.0F, value));
        }
        if (maid.m_21223_() > maid.m_21233_()) {
            maid.m_21153_(maid.m_21233_());
        }
    }

    @Override
    public int incrementAdapterRuntimeTicks(LivingEntity form) {
        // Counting starts from 0, so the first call on a form returns 1, and the first call after
        // resetAdapterRuntimeTicks returns 1 again.
        synchronized (adapterRuntimeTicks) {
            int next = adapterRuntimeTicks.getOrDefault(form, 0) + 1;
            adapterRuntimeTicks.put(form, next);
            return next;
        }
    }

    @Override
    public void resetAdapterRuntimeTicks(LivingEntity form) {
        adapterRuntimeTicks.remove(form);
    }

    @Override
    public void dropFatalInventory(LivingEntity form) {
        if (!(form instanceof EntityMaid maid)) {
            return;
        }
        // Four item handlers, every equipment slot and the backpack are processed. Stacks for
        // which EnchantmentHelper.m_44924_ is true are cleared without being spawned. Other stacks
        // are spawned as copies through m_19983_ before their slot is emptied.
        dropHandler(maid, maid.getMaidInv());
        dropHandler(maid, maid.getMaidBauble());
        dropHandler(maid, maid.getHideInv());
        dropHandler(maid, maid.getTaskInv());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = maid.m_6844_(slot);
            if (stack.m_41619_()) {
                continue;
            }
            if (!EnchantmentHelper.m_44924_(stack)) {
                maid.m_19983_(stack.m_41777_());
            }
            // The slot is emptied whether or not a copy was spawned.
            maid.m_8061_(slot, ItemStack.f_41583_);
        }
        IMaidBackpack backpack = maid.getMaidBackpackType();
        if (backpack != null) {
            // The backpack's take-off stack is spawned as returned, not as a copy, and the same
            // enchantment test filters it.
            ItemStack backpackStack = backpack.getTakeOffItemStack(ItemStack.f_41583_, null, maid);
            if (!backpackStack.m_41619_() && !EnchantmentHelper.m_44924_(backpackStack)) {
                maid.m_19983_(backpackStack);
            }
        }
    }

    private static void dropHandler(EntityMaid maid, IItemHandlerModifiable handler) {
        // The slot count is re-read on each pass. The copy is spawned before the slot is emptied,
        // so the dropped stack does not share the handler's instance.
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            ItemStack stack = handler.getStackInSlot(slot);
            if (stack.m_41619_()) {
                continue;
            }
            if (!EnchantmentHelper.m_44924_(stack)) {
                maid.m_19983_(stack.m_41777_());
            }
            handler.setStackInSlot(slot, ItemStack.f_41583_);
        }
    }
}
