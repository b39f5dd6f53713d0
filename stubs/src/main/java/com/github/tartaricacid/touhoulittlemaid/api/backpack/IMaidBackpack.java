// Stand-in for Touhou Little Maid's IMaidBackpack: a worn backpack that gives its item back when taken off.
package com.github.tartaricacid.touhoulittlemaid.api.backpack;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class IMaidBackpack {
    private final ItemStack item;

    public IMaidBackpack(ItemStack item) {
        this.item = item;
    }

    public ItemStack getTakeOffItemStack(ItemStack stack, Player player, EntityMaid maid) {
        return item.m_41777_();
    }
}
