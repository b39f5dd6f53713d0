// Stand-in for Minecraft's player Inventory: 36 slots, the first one selected.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(36);
    }

    /**
     * Always slot 0 here, unlike Minecraft, which returns the hotbar slot the player has selected.
     */
    public ItemStack getSelected() {
        return m_8020_(0);
    }

    public boolean m_36054_(ItemStack stack) {
        int before = stack.getCount();
        for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
            ItemStack held = m_8020_(slot);
            if (!held.m_41619_() && held.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(held.m_41720_().getMaxStackSize() - held.getCount(), stack.getCount());
                held.setCount(held.getCount() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
            if (m_8020_(slot).m_41619_()) {
                m_6836_(slot, stack.m_41777_());
                stack.setCount(0);
            }
        }
        return stack.getCount() < before;
    }
}
