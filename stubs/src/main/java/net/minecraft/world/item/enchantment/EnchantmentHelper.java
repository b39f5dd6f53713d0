// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static boolean m_44924_(ItemStack stack) {
        return stack.getEnchantmentLevel(Enchantments.VANISHING_CURSE) > 0;
    }
}
