/*
 * Holds mob form adapters keyed by id in registration order, and picks the single adapter that
 * claims a given entity. Every access is synchronized on the class. clear empties the map before
 * registration is replayed.
 */
package net.velnero.adapter;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.slf4j.Logger;

public final class FormAdapterRegistry {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<ResourceLocation, MobFormAdapter> ADAPTERS = new LinkedHashMap<>();

    private FormAdapterRegistry() {
    }

    public static synchronized void clear() {
        ADAPTERS.clear();
    }

    public static synchronized void register(MobFormAdapter adapter) {
        // putIfAbsent keeps the first adapter for an id. A second registration with the same id
        // throws instead of replacing the first one.
        MobFormAdapter previous = ADAPTERS.putIfAbsent(adapter.id(), adapter);
        if (previous != null) {
            throw new IllegalStateException("Duplicate Maid Form Shift adapter id: " + adapter.id());
        }
        LOGGER.info("Maid Form Shift registered adapter {}", adapter.id());
    }

    public static synchronized Optional<MobFormAdapter> findById(ResourceLocation id) {
        return Optional.ofNullable(ADAPTERS.get(id));
    }

    public static synchronized Optional<MobFormAdapter> findForSource(LivingEntity source) {
        List<MobFormAdapter> matches = new ArrayList<>();
        for (MobFormAdapter adapter : ADAPTERS.values()) {
            if (adapter.supports(source)) {
                matches.add(adapter);
            }
        }
        if (matches.isEmpty()) {
            return Optional.empty();
        }

        // The list is sorted with the highest priority first, and a tie at the top counts as a
        // conflict. Example: supporting priorities 5, 5 and 0 log an error and return empty.
        // Priorities 5, 0 and 0 return the priority-5 adapter, even though the two lower ones tie
        // with each other.
        matches.sort(Comparator.comparingInt(MobFormAdapter::priority).reversed());
        int top = matches.get(0).priority();
        List<MobFormAdapter> topMatches = matches.stream()
            .filter(adapter -> adapter.priority() == top)
            .toList();
        if (topMatches.size() > 1) {
            LOGGER.error("Maid Form Shift adapter conflict for entity {}: {}",
                source.m_6095_(), topMatches.stream().map(adapter -> adapter.id().toString()).toList());
            return Optional.empty();
        }
        return Optional.of(matches.get(0));
    }
}
