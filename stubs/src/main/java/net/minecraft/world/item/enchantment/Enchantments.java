// Stand-in for Minecraft's Enchantments: the curse the mod checks.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment VANISHING_CURSE = new Enchantment("minecraft:vanishing_curse");

    private Enchantments() {
    }
}
