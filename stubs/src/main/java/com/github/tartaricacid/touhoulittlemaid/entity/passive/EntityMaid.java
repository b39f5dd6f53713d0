// Stand-in for Touhou Little Maid's EntityMaid: its inventories, its backpack, and MaidDeathEvent before death.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.backpack.IMaidBackpack;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidDeathEvent;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.items.ItemStackHandler;

public class EntityMaid extends TamableAnimal {
    private final ItemStackHandler maidInv = new ItemStackHandler(6);
    private final ItemStackHandler maidBauble = new ItemStackHandler(9);
    private final ItemStackHandler hideInv = new ItemStackHandler(1);
    private final ItemStackHandler taskInv = new ItemStackHandler(1);
    private IMaidBackpack backpack;

    public EntityMaid(Level level) {
        super(InitEntities.MAID, level);
    }

    public ItemStackHandler getMaidInv() {
        return maidInv;
    }

    public ItemStackHandler getMaidBauble() {
        return maidBauble;
    }

    public ItemStackHandler getHideInv() {
        return hideInv;
    }

    public ItemStackHandler getTaskInv() {
        return taskInv;
    }

    public IMaidBackpack getMaidBackpackType() {
        return backpack;
    }

    public void setMaidBackpackType(IMaidBackpack backpack) {
        this.backpack = backpack;
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (!MinecraftForge.EVENT_BUS.post(new MaidDeathEvent(this, source))) {
            super.m_6667_(source);
        }
    }
}
