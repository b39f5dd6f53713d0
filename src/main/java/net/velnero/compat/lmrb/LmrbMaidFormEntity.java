/*
 * Extends the LMRB maid with a synced canonical max health and a tick counter driven by the
 * generic form service. The canonical value defaults to 20 and becomes the base of the max-health
 * attribute. Setting it also clamps current health. Save and load keep the attribute and an extra
 * NBT float in step with it. Each tick runs the shared inactive-source handling after the normal
 * maid tick.
 */
package net.velnero.compat.lmrb;

import java.util.UUID;

import net.velnero.backend.MaidBackendIds;
import net.velnero.backend.ManagedMaidForm;
import net.velnero.service.GenericFormService;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.sistr.littlemaidrebirth.entity.LittleMaidEntity;

/**
 * Server-managed LMRB entity that can temporarily stand in for a player.
 */
public final class LmrbMaidFormEntity extends LittleMaidEntity implements ManagedMaidForm {
    /**
     * Synced entity data, so clients see the value the server sets.
     */
    private static final EntityDataAccessor<Float> CANONICAL_SOURCE_MAX_HEALTH =
            SynchedEntityData.m_135353_(LmrbMaidFormEntity.class, EntityDataSerializers.f_135029_);
    private static final String NBT_CANONICAL_MAX_HEALTH = "MFSCanonicalSourceMaxHealth";

    /**
     * Neither synced nor saved, and each load resets it to zero.
     */
    private int adapterRuntimeTicks;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LmrbMaidFormEntity(EntityType<? extends LmrbMaidFormEntity> type, Level level) {
        super((EntityType) type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CANONICAL_SOURCE_MAX_HEALTH, 20.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Shared inactive-source handling used by the generic forms.
        GenericFormService.tickInactiveSource(this);
    }

    @Override
    public ResourceLocation mfsBackendId() {
        return MaidBackendIds.LMRB;
    }

    @Override
    public void mfsSetOwnerUUID(UUID ownerUuid) {
        this.m_21816_(ownerUuid);
    }

    @Override
    public void mfsSetCanonicalSourceMaxHealth(float value) {
        // Inputs below 1 become 1, so 0.4 gives 1.0. A maid at health 20 is then cut to 1.
        float canonical = Math.max(1.0F, value);
        this.f_19804_.m_135381_(CANONICAL_SOURCE_MAX_HEALTH, canonical);
        AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            maxHealth.m_22100_(canonical);
        }
        if (this.m_21223_() > this.m_21233_()) {
            this.m_21153_(this.m_21233_());
        }
    }

    @Override
    public float mfsGetCanonicalSourceMaxHealth() {
        return this.f_19804_.m_135370_(CANONICAL_SOURCE_MAX_HEALTH);
    }

    @Override
    public int mfsIncrementAdapterRuntimeTicks() {
        return ++this.adapterRuntimeTicks;
    }

    @Override
    public void mfsResetAdapterRuntimeTicks() {
        this.adapterRuntimeTicks = 0;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Reapplied before the superclass write so the saved max-health attribute matches the
        // synced value.
        mfsSetCanonicalSourceMaxHealth(mfsGetCanonicalSourceMaxHealth());
        super.m_7380_(tag);
        tag.m_128350_(NBT_CANONICAL_MAX_HEALTH, mfsGetCanonicalSourceMaxHealth());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Applied before the superclass read so the maximum is already in place when stored health
        // is restored. It is applied again afterwards because that read may restore attributes and
        // overwrite the base value.
        if (tag.m_128441_(NBT_CANONICAL_MAX_HEALTH)) {
            mfsSetCanonicalSourceMaxHealth(tag.m_128457_(NBT_CANONICAL_MAX_HEALTH));
        }
        super.m_7378_(tag);
        if (tag.m_128441_(NBT_CANONICAL_MAX_HEALTH)) {
            mfsSetCanonicalSourceMaxHealth(tag.m_128457_(NBT_CANONICAL_MAX_HEALTH));
        }
        this.adapterRuntimeTicks = 0;
    }
}
