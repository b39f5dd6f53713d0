// Stand-in for Ice and Fire's EntityCockatrice: a tamable mob.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class EntityCockatrice extends TamableAnimal {
    public EntityCockatrice(EntityType<? extends EntityCockatrice> type, Level level) {
        super(type, level);
    }
}
