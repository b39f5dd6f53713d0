package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.velnero.adapter.FormAdapterRegistry;
import net.velnero.adapter.FormCheck;
import net.velnero.adapter.MobFormAdapter;
import net.velnero.backend.MaidBackendIds;
import net.velnero.backend.MaidBackendRegistry;
import net.velnero.compat.lmrb.LmrbBackend;
import net.velnero.compat.tlm.TlmBackend;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RegistryRulesTest {
    /**
     * This wolf is never added to the level. The test adapters accept any entity.
     */
    private final LivingEntity wolf = EntityType.f_20499_.m_20615_(new MinecraftServer().overworld());

    private record Adapter(ResourceLocation id, int priority) implements MobFormAdapter {
        Adapter(String path, int priority) {
            this(new ResourceLocation("test", path), priority);
        }

        @Override
        public boolean supports(LivingEntity source) {
            return true;
        }

        @Override
        public FormCheck checkInitialBond(ServerPlayer owner, LivingEntity source) {
            return FormCheck.allow();
        }

        @Override
        public FormCheck checkSourceSwitch(ServerPlayer owner, LivingEntity oldSource) {
            return FormCheck.allow();
        }
    }

    @BeforeEach
    void clear() {
        // Both registries are static, so they are emptied before each test.
        FormAdapterRegistry.clear();
        MaidBackendRegistry.clear();
    }

    @Test
    void highestPriorityAdapterWinsAndATieAtTheTopFindsNone() {
        Adapter low = new Adapter("low", 10);
        Adapter high = new Adapter("high", 50);
        FormAdapterRegistry.register(low);
        FormAdapterRegistry.register(high);
        assertSame(high, FormAdapterRegistry.findForSource(wolf).orElseThrow());

        // A tie at the top priority finds no adapter, even though a lower one exists.
        FormAdapterRegistry.register(new Adapter("rival", 50));
        assertTrue(FormAdapterRegistry.findForSource(wolf).isEmpty());
        // Registering an id that is already taken throws, whatever its priority.
        assertThrows(IllegalStateException.class, () -> FormAdapterRegistry.register(new Adapter("low", 99)));
    }

    @Test
    void duplicateBackendKeepsTheFirst() {
        LmrbBackend first = new LmrbBackend();
        MaidBackendRegistry.register(first);
        // A second backend with the same id is ignored without an exception.
        MaidBackendRegistry.register(new LmrbBackend());
        assertSame(first, MaidBackendRegistry.findById(MaidBackendIds.LMRB).orElseThrow());
        MaidBackendRegistry.register(new TlmBackend());
        assertEquals(MaidBackendIds.TLM, MaidBackendRegistry.findById(MaidBackendIds.TLM).orElseThrow().id());
    }
}
