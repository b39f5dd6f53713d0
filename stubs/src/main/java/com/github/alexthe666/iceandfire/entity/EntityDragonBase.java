// Stand-in for Ice and Fire's EntityDragonBase: age, hunger and stage, with max health following the age.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EntityDragonBase extends TamableAnimal {
    private static final int TICKS_PER_DAY = 24000;
    private int ageTicks;
    private int hunger = 50;
    private boolean agingDisabled;

    public EntityDragonBase(EntityType<? extends EntityDragonBase> type, Level level) {
        super(type, level);
        updateAttributes();
        m_21153_(m_21233_());
    }

    public int getAgeInTicks() {
        return ageTicks;
    }

    public void setAgeInTicks(int ageTicks) {
        this.ageTicks = ageTicks;
    }

    public int getAgeInDays() {
        return ageTicks / TICKS_PER_DAY;
    }

    public int getDragonStage() {
        return Math.min(5, 1 + getAgeInDays() / 25);
    }

    public void growDragon(int days) {
        ageTicks += days * TICKS_PER_DAY;
        updateAttributes();
    }

    private void updateAttributes() {
        m_21051_(Attributes.f_22276_).m_22100_(20.0D + 480.0D * Math.min(getAgeInDays(), 125) / 125.0D);
    }

    /**
     * A dragon counts as model-dead here whenever its health is at or below zero; in Ice and Fire
     * that flag is separate synched state marking the corpse a slain dragon leaves behind.
     */
    public boolean isModelDead() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!agingDisabled) {
            ageTicks++;
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AgeTicks", ageTicks);
        tag.m_128405_("Hunger", hunger);
        tag.m_128379_("AgingDisabled", agingDisabled);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ageTicks = tag.m_128451_("AgeTicks");
        hunger = tag.m_128451_("Hunger");
        agingDisabled = tag.m_128471_("AgingDisabled");
    }
}
