// Stand-in for Minecraft's DamageSource: a named kind of damage.
package net.minecraft.world.damagesource;

public class DamageSource {
    private final String type;

    public DamageSource(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
