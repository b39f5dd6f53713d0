// Stand-in for Touhou Little Maid's entity registration.
package com.github.tartaricacid.touhoulittlemaid.init;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.ForgeRegistries;

public final class InitEntities {
    public static final EntityType<EntityMaid> MAID = EntityType.Builder.<EntityMaid>m_20704_(
            (type, level) -> new EntityMaid(level), MobCategory.CREATURE).m_20699_(0.6F, 1.5F).m_20712_("touhou_little_maid:maid");

    private InitEntities() {
    }

    public static void register() {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("touhou_little_maid", "maid"), MAID);
    }
}
