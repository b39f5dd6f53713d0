/*
 * Client-only hook: once register is called with the mod bus, the maid-form entity is drawn with
 * LMRB's maid model renderer when renderers are registered.
 */
package net.velnero.compat.lmrb;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.sistr.littlemaidrebirth.client.renderer.MaidModelRenderer;

public final class LmrbClientCompat {
    private LmrbClientCompat() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(LmrbClientCompat::registerRenderers);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(LmrbModEntities.MAID_FORM.get(), MaidModelRenderer::new);
    }
}
