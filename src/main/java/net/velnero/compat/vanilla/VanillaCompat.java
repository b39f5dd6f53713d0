/*
 * Adds the two vanilla form adapters, one for tameables and one for horse-like types, to
 * FormAdapterRegistry.
 */
package net.velnero.compat.vanilla;

import net.velnero.adapter.FormAdapterRegistry;

public final class VanillaCompat {
    private VanillaCompat() {
    }

    public static void registerAdapters() {
        FormAdapterRegistry.register(new VanillaTameableAdapter());
        FormAdapterRegistry.register(new VanillaHorseAdapter());
    }
}
