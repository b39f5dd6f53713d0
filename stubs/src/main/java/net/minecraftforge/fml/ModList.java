// Stand-in for Forge's ModList: the ids of the mods loaded.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList instance = new ModList(Set.of("minecraft", "forge"));
    private final Set<String> ids;

    private ModList(Set<String> ids) {
        this.ids = ids;
    }

    public static ModList get() {
        return instance;
    }

    static void set(Set<String> ids) {
        instance = new ModList(Set.copyOf(ids));
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public Set<String> ids() {
        return ids;
    }
}
