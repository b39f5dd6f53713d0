// Stand-in for Ice and Fire's config: the value the mod reads.
package com.github.alexthe666.iceandfire;

public final class IafConfig {
    public static int dragonHungerTickRate = 3000;

    private IafConfig() {
    }
}
