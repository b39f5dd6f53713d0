// Stand-in for Ice and Fire's EntityHippogryph: a tamable mob.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class EntityHippogryph extends TamableAnimal {
    public EntityHippogryph(EntityType<? extends EntityHippogryph> type, Level level) {
        super(type, level);
    }
}
