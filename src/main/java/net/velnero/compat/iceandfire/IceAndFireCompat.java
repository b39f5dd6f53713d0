/*
 * Registers the seven Ice and Fire adapters and the dragon provenance listener. The synchronized
 * method and the initialized flag make sure this happens only once per run, however often it is
 * called.
 */
package net.velnero.compat.iceandfire;

import net.velnero.adapter.FormAdapterRegistry;
import net.minecraftforge.common.MinecraftForge;

public final class IceAndFireCompat {

    private static boolean initialized;

    private IceAndFireCompat() {
    }

    public static synchronized void registerAdapters() {
        if (initialized) {
            return;
        }

        // The flag is set before any registration, so a repeated call, for example through
        // OptionalCompatBootstrap, returns at once.
        initialized = true;
        FormAdapterRegistry.register(new IceAndFireDragonAdapter());
        FormAdapterRegistry.register(new IceAndFireHippogryphAdapter());
        FormAdapterRegistry.register(new IceAndFireAmphithereAdapter());
        FormAdapterRegistry.register(new IceAndFireHippocampusAdapter());
        FormAdapterRegistry.register(new IceAndFireCockatriceAdapter());
        FormAdapterRegistry.register(new IceAndFireDeathWormAdapter());
        FormAdapterRegistry.register(new IceAndFirePixieAdapter());
        // Without this listener no dragon would get a hatcher record, and
        // IceAndFireDragonAdapter.checkInitialBond would then deny every dragon.
        MinecraftForge.EVENT_BUS.register(new DragonProvenanceEvents());
    }
}
