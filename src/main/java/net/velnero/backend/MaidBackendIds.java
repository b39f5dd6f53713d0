/*
 * Fixed resource location ids in the velnero namespace, named LMRB and TLM, of the kind
 * MaidBackendRegistry keys its backends by.
 */
package net.velnero.backend;

import net.minecraft.resources.ResourceLocation;

public final class MaidBackendIds {
    public static final ResourceLocation LMRB = new ResourceLocation("velnero", "lmrb");
    public static final ResourceLocation TLM = new ResourceLocation("velnero", "tlm");

    private MaidBackendIds() {
    }
}
