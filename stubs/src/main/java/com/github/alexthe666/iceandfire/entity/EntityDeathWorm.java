// Stand-in for Ice and Fire's EntityDeathWorm: a tamable mob.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class EntityDeathWorm extends TamableAnimal {
    public EntityDeathWorm(EntityType<? extends EntityDeathWorm> type, Level level) {
        super(type, level);
    }
}
