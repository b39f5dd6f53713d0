// Stand-in for Ice and Fire's entity registration: the nine types the mod's config names.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.ForgeRegistries;

public final class IafEntityRegistry {
    private IafEntityRegistry() {
    }

    public static void register() {
        // All three dragon types build a plain EntityDragonBase in this stub, whereas Ice and Fire
        // registers its own subclass for fire, ice and lightning dragons.
        register("fire_dragon", EntityDragonBase::new, 2.0F);
        register("ice_dragon", EntityDragonBase::new, 2.0F);
        register("lightning_dragon", EntityDragonBase::new, 2.0F);
        register("hippogryph", EntityHippogryph::new, 1.7F);
        register("amphithere", EntityAmphithere::new, 2.0F);
        register("hippocampus", EntityHippocampus::new, 1.5F);
        register("cockatrice", EntityCockatrice::new, 1.0F);
        register("deathworm", EntityDeathWorm::new, 0.8F);
        register("pixie", EntityPixie::new, 0.4F);
    }

    private static <T extends Entity> void register(String name, EntityType.EntityFactory<T> factory, float size) {
        EntityType<T> type = EntityType.Builder.m_20704_(factory, MobCategory.CREATURE).m_20699_(size, size).m_20712_("iceandfire:" + name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("iceandfire", name), type);
    }
}
