// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11887_ = new SoundEvent("minecraft:block.enchantment_table.use");
    public static final SoundEvent f_144243_ = new SoundEvent("minecraft:block.amethyst_block.chime");

    private SoundEvents() {
    }
}
