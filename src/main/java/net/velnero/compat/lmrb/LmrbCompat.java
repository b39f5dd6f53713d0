/*
 * Wires the LMRB integration in two independent steps. registerModContent adds the entity and item
 * registers, the attribute listener and, on the client only, the renderer hook. registerBackend
 * adds an LmrbBackend to the backend registry. Each step is synchronized and guarded by its own
 * flag, so calls after the first do nothing.
 */
package net.velnero.compat.lmrb;

import com.mojang.logging.LogUtils;

import net.velnero.backend.MaidBackendRegistry;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.sistr.littlemaidrebirth.entity.LittleMaidEntity;

import org.slf4j.Logger;

/** Registers the LMRB-dependent content and backend. */
public final class LmrbCompat {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static boolean contentRegistered;
    private static boolean backendRegistered;

    private LmrbCompat() {
    }

    public static synchronized void registerModContent(IEventBus modBus) {
        if (contentRegistered) {
            return;
        }
        // The flag is set before the work, so if a step fails partway it stays marked done and is
        // not retried.
        contentRegistered = true;

        LmrbModEntities.register(modBus);
        LmrbModItems.register(modBus);
        modBus.addListener(LmrbCompat::registerAttributes);

        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Loaded reflectively so client-only classes are never touched on a dedicated server.
            try {
                Class<?> client = Class.forName("net.velnero.compat.lmrb.LmrbClientCompat");
                // Failures and missing classes are logged, not thrown, so setup goes on without
                // the renderer.
                client.getMethod("register", IEventBus.class).invoke(null, modBus);
            } catch (ReflectiveOperationException | LinkageError exception) {
                LOGGER.error("Could not register LMRB client compatibility", exception);
            }
        }
    }

    public static synchronized void registerBackend() {
        if (backendRegistered) {
            return;
        }
        backendRegistered = true;
        MaidBackendRegistry.register(new LmrbBackend());
    }

    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(LmrbModEntities.MAID_FORM.get(), LittleMaidEntity.createLittleMaidAttributes().m_22265_());
    }
}
