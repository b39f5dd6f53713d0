/*
 * Connects the form service to the LMRB maid-form entity. It reports the LMRB backend id and
 * recognizes and spawns forms of the registered maid-form type. It turns those forms into NBT
 * snapshots and back, and empties their gear when a form dies. Saving and loading both fill in a
 * missing ModeType from ModeID. Both also carry the unpaid count in an extra MFSUnpaidTimes int,
 * so a snapshot written by saveForm restores that count in loadForm.
 */
package net.velnero.compat.lmrb;

import net.velnero.backend.MaidBackendIds;
import net.velnero.backend.MaidFormBackend;
import net.velnero.service.FormSnapshots;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/** Adapter between MFS' orchestration and concrete LmrbMaid entity/API calls. */
public final class LmrbBackend implements MaidFormBackend {
    @Override
    public ResourceLocation id() {
        return MaidBackendIds.LMRB;
    }

    @Override
    public boolean supportsForm(LivingEntity form) {
        return form instanceof LmrbMaidFormEntity;
    }

    @Override
    public LivingEntity createForm(ServerLevel level) {
        // Builds a fresh entity of the registered maid-form type in the given level, so the type
        // must already be registered.
        return LmrbModEntities.MAID_FORM.get().m_20615_(level);
    }

    @Override
    public CompoundTag saveForm(LivingEntity form) {
        // Non-maid forms fall through to the plain sanitized snapshot, without the LMRB-specific
        // fields.
        if (form instanceof LmrbMaidFormEntity maidForm) {
            CompoundTag tag = FormSnapshots.saveSanitized(maidForm);
            // 8 = string tag, 10 = compound tag
            if (tag.m_128425_("ModeID", 8)
                    && tag.m_128425_("ModeData", 10)
                    && !tag.m_128425_("ModeType", 8)) {
                // ModeID is copied into ModeType only when ModeID and a ModeData compound are
                // present but the ModeType string is not, so an existing ModeType is never
                // overwritten.
                tag.m_128359_("ModeType", tag.m_128461_("ModeID"));
            }
            // Stored under a key of its own so loadForm can set the count again after the main
            // entity load.
            tag.m_128405_("MFSUnpaidTimes", maidForm.itemContractable.getUnpaidTimes());
            return tag;
        }
        return FormSnapshots.saveSanitized(form);
    }

    @Override
    public LivingEntity loadForm(ServerLevel level, CompoundTag snapshot) {
        LmrbMaidFormEntity maidForm = LmrbModEntities.MAID_FORM.get().m_20615_(level);
        if (maidForm == null) {
            return null;
        }
        // Works on a copy so the caller's snapshot keeps its original keys.
        CompoundTag copy = snapshot.m_6426_();
        if (copy.m_128425_("ModeID", 8)
                && copy.m_128425_("ModeData", 10)
                && !copy.m_128425_("ModeType", 8)) {
            copy.m_128359_("ModeType", copy.m_128461_("ModeID"));
        }
        maidForm.m_20258_(copy);
        // 3 = int tag
        if (copy.m_128425_("MFSUnpaidTimes", 3)) {
            // Set after the full load so it overrides whatever the load restored; when the key is
            // absent or not an int, the loaded value stays.
            maidForm.itemContractable.setUnpaidTimes(copy.m_128451_("MFSUnpaidTimes"));
        }
        return maidForm;
    }

    @Override
    public void dropFatalInventory(LivingEntity form) {
        if (!(form instanceof LmrbMaidFormEntity maidForm)) {
            return;
        }
        // Each non-empty slot is emptied. A copy is dropped at the maid only when the
        // vanishing-curse check is false, so cursed items disappear instead of dropping.
        Container inventory = maidForm.getInventory();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                if (!EnchantmentHelper.m_44924_(stack)) {
                    maidForm.m_19983_(stack.m_41777_());
                }
                inventory.m_6836_(i, ItemStack.f_41583_);
            }
        }

        // The same rule applies to every equipment slot.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = maidForm.m_6844_(slot);
            if (!stack.m_41619_()) {
                if (!EnchantmentHelper.m_44924_(stack)) {
                    maidForm.m_19983_(stack.m_41777_());
                }
                maidForm.m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }
}
