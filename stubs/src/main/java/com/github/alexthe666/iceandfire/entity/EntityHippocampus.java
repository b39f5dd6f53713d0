// Stand-in for Ice and Fire's EntityHippocampus: a tamable mob.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class EntityHippocampus extends TamableAnimal {
    public EntityHippocampus(EntityType<? extends EntityHippocampus> type, Level level) {
        super(type, level);
    }
}
