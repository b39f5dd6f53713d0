/*
 * Registry of maid form backends keyed by id in registration order, guarded by the class lock.
 * findForForm reads the backend id stored on the form through FormData. It returns that backend
 * only if the backend is registered and accepts the form.
 */
package net.velnero.backend;

import com.mojang.logging.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.velnero.data.FormData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.slf4j.Logger;

public final class MaidBackendRegistry {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<ResourceLocation, MaidFormBackend> BACKENDS = new LinkedHashMap<>();

    private MaidBackendRegistry() {
    }

    public static synchronized void clear() {
        BACKENDS.clear();
    }

    public static synchronized void register(MaidFormBackend backend) {
        // Unlike the adapter registry, a duplicate id is only logged here, and the first backend
        // registered stays in place.
        MaidFormBackend previous = BACKENDS.putIfAbsent(backend.id(), backend);
        if (previous != null) {
            LOGGER.error("Duplicate Maid Form backend id {}. Keeping {}",
                backend.id(), previous.getClass().getName());
            return;
        }
        LOGGER.info("Registered Maid Form backend {} -> {}", backend.id(), backend.getClass().getName());
    }

    public static synchronized Optional<MaidFormBackend> findById(ResourceLocation id) {
        return Optional.ofNullable(BACKENDS.get(id));
    }

    public static Optional<MaidFormBackend> findForForm(LivingEntity form) {
        Optional<ResourceLocation> id = FormData.getBackendId(form);
        if (id.isEmpty()) {
            return Optional.empty();
        }
        MaidFormBackend backend;
        // The lock covers only the map read. supportsForm is called after the lock is released, so
        // backend code never runs while the registry is locked.
        synchronized (MaidBackendRegistry.class) {
            backend = BACKENDS.get(id.get());
        }
        return backend != null && backend.supportsForm(form)
            ? Optional.of(backend)
            : Optional.empty();
    }

    public static synchronized boolean isAvailable(ResourceLocation id) {
        return BACKENDS.containsKey(id);
    }
}
