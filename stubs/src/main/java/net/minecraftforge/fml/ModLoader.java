// Stand-in for Forge's mod loader: finds the mod through META-INF/mods.toml, builds it and runs its setup.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class ModLoader {
    /** The companion mods whose stand-ins ship with this game. */
    public static final List<String> COMPANIONS = List.of("littlemaidrebirth", "touhou_little_maid", "iceandfire");
    private static final Map<String, Runnable> COMPANION_CONTENT = Map.of(
            "littlemaidrebirth", () -> { },
            "touhou_little_maid", InitEntities::register,
            "iceandfire", IafEntityRegistry::register);
    private static boolean loaded;

    private ModLoader() {
    }

    /** Loads the mod once per game, with the given companion mods present, its config under gameDir/config. */
    public static synchronized void load(Path gameDir, Dist dist, Collection<String> companions) throws Exception {
        if (loaded) {
            throw new IllegalStateException("A mod is already loaded in this game");
        }
        loaded = true;
        FMLEnvironment.dist = dist;
        URL modsToml = Thread.currentThread().getContextClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        String modId;
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            CommentedConfig toml = new TomlParser().parse(reader);
            List<Config> mods = toml.get("mods");
            // Only the first mods entry in the file is read, while Forge loads every mod the file
            // lists.
            modId = mods.get(0).get("modId");
        }
        Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "forge", modId));
        ids.addAll(companions);
        ModList.set(ids);

        for (Class<?> type : List.of(EntityType.class, ItemEntity.class, ServerPlayer.class)) {
            Class.forName(type.getName(), true, type.getClassLoader());
        }
        companions.forEach(companion -> COMPANION_CONTENT.get(companion).run());

        List<Class<?>> classes = classesBeside(modsToml);
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.get().setActiveModId(modId);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getDeclaredConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Every config, server ones too, is read from gameDir/config at load time here; Forge
        // reads a server config from the world's own folder when a world is loaded.
        ModLoadingContext.get().configs().forEach(config -> config.load(gameDir.resolve("config")));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static List<Class<?>> classesBeside(URL modsToml) throws Exception {
        URI uri = modsToml.toURI();
        Path root;
        if ("jar".equals(uri.getScheme())) {
            String jar = uri.getSchemeSpecificPart();
            root = FileSystems.newFileSystem(Path.of(URI.create(jar.substring(0, jar.indexOf("!/")))), (ClassLoader) null).getPath("/");
        } else {
            root = Path.of(uri).getParent().getParent();
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false,
                        Thread.currentThread().getContextClassLoader()));
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Could not read the mod at " + root, exception);
        }
        return classes;
    }
}
