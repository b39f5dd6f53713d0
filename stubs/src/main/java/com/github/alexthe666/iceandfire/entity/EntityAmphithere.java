// Stand-in for Ice and Fire's EntityAmphithere: a tamable mob.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class EntityAmphithere extends TamableAnimal {
    public EntityAmphithere(EntityType<? extends EntityAmphithere> type, Level level) {
        super(type, level);
    }
}
