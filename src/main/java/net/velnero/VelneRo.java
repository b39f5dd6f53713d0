/*
 * Forge mod entry point. The constructor registers the common config, sets up networking, and
 * hooks item, creative tab and optional-compat content registration onto the mod event bus.
 * Registration of adapters and backends waits until common setup.
 */
package net.velnero;

import net.velnero.adapter.FormAdapterRegistry;
import net.velnero.backend.MaidBackendRegistry;
import net.velnero.compat.OptionalCompatBootstrap;
import net.velnero.compat.vanilla.VanillaCompat;
import net.velnero.config.VelneRoConfig;
import net.velnero.network.ModNetwork;
import net.velnero.registry.ModCreativeTabs;
import net.velnero.registry.ModItems;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(VelneRo.MODID)
public final class VelneRo {
    public static final String MODID = "velnero";

    public VelneRo() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VelneRoConfig.SPEC);
        ModNetwork.init();

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modBus);
        ModCreativeTabs.register(modBus);
        OptionalCompatBootstrap.registerOptionalModContent(modBus);
        modBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the block on the main thread after the parallel setup phase, so the
        // static registries are filled there and not from setup worker threads.
        event.enqueueWork(() -> {
            // Both registries are emptied first, so a repeated setup starts from empty maps and
            // does not collide with ids that are already registered.
            FormAdapterRegistry.clear();
            MaidBackendRegistry.clear();
            VanillaCompat.registerAdapters();
            OptionalCompatBootstrap.registerOptionalRuntime();
        });
    }
}
