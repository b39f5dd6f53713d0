// Stand-in for Forge's ForgeRegistries: items, entity types (defaulted to the pig, as in Minecraft) and creative tabs.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = IForgeRegistry.create();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = IForgeRegistry.create(new ResourceLocation("pig"));
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = IForgeRegistry.create();

    private ForgeRegistries() {
    }

    @SuppressWarnings("unchecked")
    static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        if (key.equals(Registries.f_279569_)) {
            return (IForgeRegistry<T>) CREATIVE_MODE_TABS;
        }
        // Only the creative tab key resolves here, while Forge finds a registry for any of its
        // keys.
        throw new IllegalArgumentException("No registry " + key.location());
    }
}
