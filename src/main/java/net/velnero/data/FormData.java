/*
 * Reads and writes per-entity state inside one compound, stored under ROOT in the entity's
 * persistent data. root creates that compound on first access and stamps the schema version on
 * every call. Setters and getters come in pairs for each key. Getters return an empty Optional
 * when a key is absent or has another tag type, not a default value. Adapter UUIDs sit one level
 * deeper, under AdapterData and then the adapter id string. sanitizeSerializedSnapshot works on a
 * serialized entity compound rather than a live entity and strips only the inactive snapshot.
 */
package net.velnero.data;

import java.util.Optional;
import java.util.OptionalLong;
import java.util.UUID;

import net.velnero.backend.MaidBackendIds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Typed accessors for the mod's persistent Forge data.
 *
 * Adapter-specific UUID bridges are namespaced by adapter identifier to avoid
 * key collisions.
 */
public final class FormData {
    /**
     * Key of the mod's compound, used both in an entity's persistent data and inside the
     * serialized ForgeData compound.
     */
    public static final String ROOT = "velnero";

    private static final String SOURCE_ENTITY_UUID = "SourceEntityUUID";
    private static final String MAID_FORM_UUID = "MaidFormUUID";
    private static final String BOND_OWNER_UUID = "BondOwnerUUID";
    private static final String ADAPTER_ID = "AdapterId";
    private static final String BACKEND_ID = "BackendId";
    private static final String UNLOCKED = "MaidFormUnlocked";
    private static final String INACTIVE_SNAPSHOT = "InactiveFormSnapshot";
    private static final String LAST_FORM_SHIFT_GAME_TIME = "LastFormShiftGameTime";
    private static final String CANONICAL_SOURCE_MAX_HEALTH = "CanonicalSourceMaxHealth";
    private static final String ADAPTER_DATA = "AdapterData";
    private static final String SCHEMA = "SchemaVersion";
    /**
     * Written unconditionally by root and sanitizeSerializedSnapshot. Neither reads the stored
     * value before overwriting it.
     */
    public static final int SCHEMA_VERSION = 2;

    private FormData() {
    }

    // NBT tag type ids: 10 = compound, 8 = string, 4 = long, 5 = float.
    private static CompoundTag root(Entity entity) {
        // Getters also pass through here, so reading an entity with no mod data still creates a
        // compound that holds only the schema version. Callers write into the returned compound
        // directly.
        CompoundTag forgeData = entity.getPersistentData();
        if (!forgeData.m_128425_(ROOT, 10)) {
            CompoundTag created = new CompoundTag();
            created.m_128405_(SCHEMA, SCHEMA_VERSION);
            forgeData.m_128365_(ROOT, created);
        }

        CompoundTag data = forgeData.m_128469_(ROOT);
        // Repeated outside the creation branch so that compounds which already exist are
        // re-stamped as well.
        data.m_128405_(SCHEMA, SCHEMA_VERSION);
        return data;
    }

    // Source / maid form bridge

    public static void setSourceEntityUUID(Entity entity, UUID uuid) {
        root(entity).m_128362_(SOURCE_ENTITY_UUID, uuid);
    }

    public static Optional<UUID> getSourceEntityUUID(Entity entity) {
        CompoundTag data = root(entity);
        // Empty when no UUID is stored under the key.
        return data.m_128403_(SOURCE_ENTITY_UUID)
                ? Optional.of(data.m_128342_(SOURCE_ENTITY_UUID))
                : Optional.empty();
    }

    public static void setMaidFormUUID(Entity entity, UUID uuid) {
        root(entity).m_128362_(MAID_FORM_UUID, uuid);
    }

    public static Optional<UUID> getMaidFormUUID(Entity entity) {
        CompoundTag data = root(entity);
        return data.m_128403_(MAID_FORM_UUID)
                ? Optional.of(data.m_128342_(MAID_FORM_UUID))
                : Optional.empty();
    }

    public static void setBondOwnerUUID(Entity entity, UUID uuid) {
        root(entity).m_128362_(BOND_OWNER_UUID, uuid);
    }

    public static Optional<UUID> getBondOwnerUUID(Entity entity) {
        CompoundTag data = root(entity);
        return data.m_128403_(BOND_OWNER_UUID)
                ? Optional.of(data.m_128342_(BOND_OWNER_UUID))
                : Optional.empty();
    }

    // Framework state

    public static void setAdapterId(Entity entity, ResourceLocation id) {
        root(entity).m_128359_(ADAPTER_ID, id.toString());
    }

    public static Optional<ResourceLocation> getAdapterId(Entity entity) {
        CompoundTag data = root(entity);
        if (!data.m_128425_(ADAPTER_ID, 8)) return Optional.empty();
        // ofNullable turns a null result from m_135820_ into an empty Optional.
        return Optional.ofNullable(ResourceLocation.m_135820_(data.m_128461_(ADAPTER_ID)));
    }

    public static void setBackendId(Entity entity, ResourceLocation id) {
        root(entity).m_128359_(BACKEND_ID, id.toString());
    }

    public static Optional<ResourceLocation> getBackendId(Entity entity) {
        CompoundTag data = root(entity);
        // A stored but unusable backend string returns empty here and does not reach the unlocked
        // fallback.
        if (data.m_128425_(BACKEND_ID, 8)) {
            return Optional.ofNullable(ResourceLocation.m_135820_(data.m_128461_(BACKEND_ID)));
        }

        // Without a stored backend id, the unlocked flag implies the LMRB backend.
        return data.m_128471_(UNLOCKED) ? Optional.of(MaidBackendIds.LMRB) : Optional.empty();
    }

    public static void setUnlocked(Entity entity, boolean unlocked) {
        root(entity).m_128379_(UNLOCKED, unlocked);
    }

    public static boolean isUnlocked(Entity entity) {
        return root(entity).m_128471_(UNLOCKED);
    }

    public static void setInactiveSnapshot(Entity entity, CompoundTag snapshot) {
        root(entity).m_128365_(INACTIVE_SNAPSHOT, snapshot.m_6426_());
    }

    public static Optional<CompoundTag> getInactiveSnapshot(Entity entity) {
        CompoundTag data = root(entity);
        return data.m_128425_(INACTIVE_SNAPSHOT, 10)
                ? Optional.of(data.m_128469_(INACTIVE_SNAPSHOT).m_6426_())
                : Optional.empty();
    }

    public static void setLastFormShiftGameTime(Entity entity, long gameTime) {
        root(entity).m_128356_(LAST_FORM_SHIFT_GAME_TIME, gameTime);
    }

    public static OptionalLong getLastFormShiftGameTime(Entity entity) {
        CompoundTag data = root(entity);
        return data.m_128425_(LAST_FORM_SHIFT_GAME_TIME, 4)
                ? OptionalLong.of(data.m_128454_(LAST_FORM_SHIFT_GAME_TIME))
                : OptionalLong.empty();
    }

    public static void setCanonicalSourceMaxHealth(Entity entity, float value) {
        // Clamped to at least 1.0, so 0.5 or a negative value is stored as 1.0, while 20.0 stays
        // 20.0.
        root(entity).m_128350_(CANONICAL_SOURCE_MAX_HEALTH, Math.max(1.0F, value));
    }

    public static Optional<Float> getCanonicalSourceMaxHealth(Entity entity) {
        CompoundTag data = root(entity);
        return data.m_128425_(CANONICAL_SOURCE_MAX_HEALTH, 5)
                ? Optional.of(data.m_128457_(CANONICAL_SOURCE_MAX_HEALTH))
                : Optional.empty();
    }

    // Adapter-namespaced UUID bridges

    public static void setAdapterUUID(Entity entity, ResourceLocation adapterId, String key, UUID value) {
        // Creates AdapterData and the per-adapter compound when they are missing. Each compound is
        // put back afterwards so that newly created ones are attached. The value ends up at
        // ROOT/AdapterData/<adapter id string>/<key>, and an existing UUID under the same key is
        // replaced.
        CompoundTag root = root(entity);
        CompoundTag adapters = root.m_128425_(ADAPTER_DATA, 10)
                ? root.m_128469_(ADAPTER_DATA)
                : new CompoundTag();

        String adapterKey = adapterId.toString();
        CompoundTag adapter = adapters.m_128425_(adapterKey, 10)
                ? adapters.m_128469_(adapterKey)
                : new CompoundTag();
        adapter.m_128362_(key, value);
        adapters.m_128365_(adapterKey, adapter);
        root.m_128365_(ADAPTER_DATA, adapters);
    }

    public static Optional<UUID> getAdapterUUID(Entity entity, ResourceLocation adapterId, String key) {
        // Walks the same path without creating the inner levels and returns empty at the first
        // level that is missing. The ROOT compound itself is still created by root.
        CompoundTag root = root(entity);
        if (!root.m_128425_(ADAPTER_DATA, 10)) return Optional.empty();

        CompoundTag adapters = root.m_128469_(ADAPTER_DATA);
        String adapterKey = adapterId.toString();
        if (!adapters.m_128425_(adapterKey, 10)) return Optional.empty();

        CompoundTag adapter = adapters.m_128469_(adapterKey);
        return adapter.m_128403_(key) ? Optional.of(adapter.m_128342_(key)) : Optional.empty();
    }

    /**
     * Removes any stored inactive form snapshot from the mod data inside a
     * serialized entity compound.
     */
    public static void sanitizeSerializedSnapshot(CompoundTag serializedEntity) {
        // Leaves the compound untouched when ForgeData or the mod compound is absent.
        if (!serializedEntity.m_128425_("ForgeData", 10)) return;

        CompoundTag forgeData = serializedEntity.m_128469_("ForgeData");
        if (!forgeData.m_128425_(ROOT, 10)) return;

        CompoundTag data = forgeData.m_128469_(ROOT);
        // Only the snapshot is removed, and every other key in the mod compound is kept. The
        // compounds are then put back into their parents.
        data.m_128473_(INACTIVE_SNAPSHOT);
        data.m_128405_(SCHEMA, SCHEMA_VERSION);
        forgeData.m_128365_(ROOT, data);
        serializedEntity.m_128365_("ForgeData", forgeData);
    }
}
