// Stand-in for Ice and Fire's EntityPixie: a tamable mob.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class EntityPixie extends TamableAnimal {
    public EntityPixie(EntityType<? extends EntityPixie> type, Level level) {
        super(type, level);
    }
}
