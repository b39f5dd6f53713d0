/*
 * Registers the maid backend and its runtime listeners exactly once. The synchronized flag turns
 * repeated or concurrent calls into no-ops, which avoids duplicate backends and double event
 * handling.
 */
package net.velnero.compat.tlm;

import net.velnero.backend.MaidBackendRegistry;
import net.minecraftforge.common.MinecraftForge;

public final class TlmCompat {
    private static boolean registered;

    private TlmCompat() {
    }

    public static synchronized void registerBackend() {
        if (registered) {
            return;
        }
        registered = true;
        MaidBackendRegistry.register(new TlmBackend());
        MinecraftForge.EVENT_BUS.register(new TlmRuntimeEvents());
    }
}
