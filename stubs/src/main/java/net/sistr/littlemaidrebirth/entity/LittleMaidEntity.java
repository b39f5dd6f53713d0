// Stand-in for Little Maid Rebirth's LittleMaidEntity: a tamable maid with an inventory and a contract.
package net.sistr.littlemaidrebirth.entity;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LittleMaidEntity extends TamableAnimal {
    public final ItemContractable itemContractable = new ItemContractable();
    private final Container inventory = new SimpleContainer(18);

    public LittleMaidEntity(EntityType<? extends LittleMaidEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createLittleMaidAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_, 20.0D);
    }

    public Container getInventory() {
        return inventory;
    }
}
