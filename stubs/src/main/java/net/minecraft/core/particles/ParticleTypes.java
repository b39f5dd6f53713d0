// Stand-in for Minecraft's ParticleTypes: the particles the mod plays.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("minecraft:poof");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:portal");
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("minecraft:reverse_portal");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("minecraft:enchant");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("minecraft:end_rod");

    private ParticleTypes() {
    }
}
