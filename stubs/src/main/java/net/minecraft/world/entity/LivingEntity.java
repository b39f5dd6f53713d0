// Stand-in for Minecraft's LivingEntity: health, attributes, equipment, and Forge's tick and death events.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.createInstances(type);
        this.health = m_21233_();
    }

    @Override
    protected void m_8097_() {
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21233_() {
        AttributeInstance maxHealth = attributes.get(Attributes.f_22276_);
        return maxHealth == null ? 20.0F : (float) maxHealth.getValue();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Posted after the base tick, with its cancellation ignored here; Forge posts
        // LivingTickEvent at the start of LivingEntity.tick and skips the rest when it is
        // cancelled.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || isRemoved()) {
            return;
        }
        // Death removes the entity at once here; Minecraft's die only marks it dead and drops
        // loot, and the body is removed about twenty ticks later by the death animation.
        m_142687_(RemovalReason.KILLED);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        CompoundTag saved = new CompoundTag();
        attributes.forEach((attribute, instance) -> saved.m_128347_(attribute.id(), instance.getBaseValue()));
        tag.m_128365_("Attributes", saved);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        CompoundTag saved = tag.m_128469_("Attributes");
        attributes.forEach((attribute, instance) -> {
            if (saved.m_128441_(attribute.id())) {
                instance.m_22100_(saved.m_128459_(attribute.id()));
            }
        });
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }
}
