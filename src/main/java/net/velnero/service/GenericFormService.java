/*
 * Runs the server-side cycle that bonds a source mob to a maid form and then swaps between the
 * two. The public entry points check ownership, cooldown, mount state and the adapter's rules.
 * When the transformation effect option is on they hand off to TransformationEffectService;
 * otherwise they call the matching package-private perform method, which repeats the checks before
 * acting. Each swap saves the outgoing entity as an inactive snapshot on the incoming one and
 * copies the bond data across through FormData: source UUID, maid UUID, owner, adapter id, backend
 * id and the unlocked flag. When a maid dies, the source is rebuilt from its snapshot only to be
 * killed.
 */
package net.velnero.service;

import java.util.Optional;
import java.util.OptionalLong;
import java.util.UUID;

import net.velnero.adapter.FormAdapterRegistry;
import net.velnero.adapter.FormCheck;
import net.velnero.adapter.MobFormAdapter;
import net.velnero.backend.MaidBackendRegistry;
import net.velnero.backend.MaidFormBackend;
import net.velnero.config.VelneRoConfig;
import net.velnero.data.FormData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class GenericFormService {
    private GenericFormService() {
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the level requirement (skipped
     * while player.m_150110_().f_35937_ is set), the backend, an adapter for this mob, m_6084_ on
     * the source, not already bonded, mount state, and finally the adapter's own rule. For
     * example, a requirement of 30 with f_36078_ at 25 fails, and the message carries 30. A source
     * with no matching adapter fails without any message.
     */
    public static boolean canInitialBond(ServerPlayer player, LivingEntity source, ResourceLocation backendId) {
        int requiredLevel = VelneRoConfig.humanFormGrimoireRequiredLevel(source);
        if (!player.m_150110_().f_35937_ && player.f_36078_ < requiredLevel) {
            message(player, "message.velnero.grimoire_level_required", requiredLevel);
            return false;
        }
        MaidFormBackend backend = resolveBackend(player, backendId);
        if (backend == null) {
            return false;
        }
        Optional<MobFormAdapter> adapterOpt = FormAdapterRegistry.findForSource(source);
        if (adapterOpt.isEmpty()) {
            return false;
        }
        if (!source.m_6084_()) {
            message(player, "message.velnero.invalid_source");
            return false;
        }
        if (FormData.isUnlocked(source)) {
            message(player, "message.velnero.already_bonded");
            return false;
        }
        if (!canSwitchPhysicalState(player, source)) {
            return false;
        }
        return acceptCheck(player, adapterOpt.get().checkInitialBond(player, source));
    }

    /**
     * The ServerLevel test runs first, so a client-side entity fails without a message. When the
     * effect option is on, the return value is whatever scheduling reports, not whether the bond
     * was completed.
     */
    public static boolean unlockAndTransform(ServerPlayer player, LivingEntity source, ResourceLocation backendId) {
        if (!(source.m_9236_() instanceof ServerLevel) || !canInitialBond(player, source, backendId)) {
            return false;
        }
        if (VelneRoConfig.ENABLE_TRANSFORMATION_EFFECT.get()) {
            return TransformationEffectService.scheduleInitialPact(player, source, backendId);
        }
        return performUnlockAndTransform(player, source, backendId);
    }

    static boolean performUnlockAndTransform(ServerPlayer player, LivingEntity source, ResourceLocation backendId) {
        // Repeats canInitialBond before writing anything, so a delayed call still sees current
        // conditions.
        if (!(source.m_9236_() instanceof ServerLevel level) || !canInitialBond(player, source, backendId)) {
            return false;
        }
        MobFormAdapter adapter = FormAdapterRegistry.findForSource(source).orElse(null);
        MaidFormBackend backend = MaidBackendRegistry.findById(backendId).orElse(null);
        if (adapter == null || backend == null) {
            return false;
        }

        // The same random UUID is stored on the source here and passed into createInitialMaid,
        // which applies it with m_20084_ and records it on the maid. Source and maid therefore
        // agree on the maid UUID from the start.
        UUID maidUuid = UUID.randomUUID();
        UUID ownerUuid = player.m_20148_();
        FormData.setSourceEntityUUID(source, source.m_20148_());
        FormData.setMaidFormUUID(source, maidUuid);
        FormData.setBondOwnerUUID(source, ownerUuid);
        FormData.setAdapterId(source, adapter.id());
        FormData.setBackendId(source, backend.id());
        FormData.setUnlocked(source, true);

        LivingEntity maid = createInitialMaid(level, source, adapter, backend, maidUuid, ownerUuid);
        if (maid == null) {
            // Only the unlocked flag is cleared on failure; the ids written above stay on the
            // source.
            FormData.setUnlocked(source, false);
            message(player, "message.velnero.transform_failed");
            return false;
        }

        // Recording the shift time on the new maid means canUseCooldown blocks an immediate shift
        // back from the maid.
        FormData.setLastFormShiftGameTime(maid, level.m_46467_());
        if (!level.m_7967_(maid)) {
            FormData.setUnlocked(source, false);
            message(player, "message.velnero.transform_failed");
            return false;
        }

        TransformationEffectService.playCompletionEffects(source, maid, true);
        // The requirement is read again rather than reused. Its negation goes to m_6749_ only
        // after m_7967_ has accepted the maid, and never when f_35937_ is set or the requirement
        // is 0 or less; for example, a requirement of 30 passes -30.
        int requiredLevel = VelneRoConfig.humanFormGrimoireRequiredLevel(source);
        if (!player.m_150110_().f_35937_ && requiredLevel > 0) {
            player.m_6749_(-requiredLevel);
        }
        source.m_146870_();
        message(player, "message.velnero.bond_complete");
        return true;
    }

    public static boolean transformSourceToMaid(ServerPlayer player, LivingEntity source) {
        // If this outer test fails, the inner test sends not_bonded only for an entity that is on
        // a ServerLevel but not unlocked; a client-side entity returns false silently.
        if (!(source.m_9236_() instanceof ServerLevel level) || !FormData.isUnlocked(source)) {
            if (!(source.m_9236_() instanceof ServerLevel) || FormData.isUnlocked(source)) {
                return false;
            }
            message(player, "message.velnero.not_bonded");
            return false;
        }
        // Both lookups run before either result is tested, so a source lacking both ids sends two
        // messages, adapter first and then backend.
        MobFormAdapter adapter = resolveBoundAdapter(player, source);
        MaidFormBackend backend = resolveBoundBackend(player, source);
        if (adapter == null || backend == null) {
            return false;
        }
        // Short-circuit order matters here: ownership is tested first, so a non-owner sees only
        // not_owner and never a cooldown or adapter message.
        if (!isBondOwner(player, source) || !acceptCheck(player, adapter.checkSourceSwitch(player, source))
                || !canUseCooldown(player, source, level) || !canSwitchPhysicalState(player, source)) {
            return false;
        }
        if (VelneRoConfig.ENABLE_TRANSFORMATION_EFFECT.get()) {
            return TransformationEffectService.scheduleSourceToMaid(player, source);
        }
        return performSourceToMaid(player, source);
    }

    /**
     * Repeats every guard of transformSourceToMaid. It then reloads the maid saved on the source
     * if one exists, or else builds a new maid. The source is captured before the maid is built.
     */
    static boolean performSourceToMaid(ServerPlayer player, LivingEntity source) {
        if (!(source.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        MobFormAdapter adapter = resolveBoundAdapter(player, source);
        MaidFormBackend backend = resolveBoundBackend(player, source);
        if (adapter == null || backend == null || !FormData.isUnlocked(source)
                || !isBondOwner(player, source)
                || !acceptCheck(player, adapter.checkSourceSwitch(player, source))
                || !canUseCooldown(player, source, level)
                || !canSwitchPhysicalState(player, source)) {
            return false;
        }

        CompoundTag sourceSnapshot = adapter.captureSource(source);
        Optional<CompoundTag> oldMaidSnapshot = FormData.getInactiveSnapshot(source);

        LivingEntity maid;
        if (oldMaidSnapshot.isPresent()) {
            maid = backend.loadForm(level, oldMaidSnapshot.get());
        } else {
            // A bonded source normally already carries the maid UUID from its first pact; a random
            // one is generated only when it is absent. This write stays on the source even if a
            // later step returns false.
            UUID maidUuid = FormData.getMaidFormUUID(source).orElseGet(UUID::randomUUID);
            FormData.setMaidFormUUID(source, maidUuid);
            UUID owner = FormData.getBondOwnerUUID(source).orElse(player.m_20148_());
            maid = createInitialMaid(level, source, adapter, backend, maidUuid, owner);
        }
        if (maid == null || !backend.supportsForm(maid)) {
            message(player, "message.velnero.transform_failed");
            return false;
        }

        // isBondOwner has already required a stored owner equal to this player, so both branches
        // yield the player's UUID.
        UUID owner = FormData.getBondOwnerUUID(source).orElse(player.m_20148_());
        // These steps run on both branches. A maid reloaded from its snapshot gets its position,
        // health, owner and bond data refreshed; a newly created maid simply receives them a
        // second time.
        positionAt(maid, source);
        backend.setCanonicalSourceMaxHealth(maid, source.m_21233_());
        // The value passed to m_21153_ is the smaller of source.m_21223_ and source.m_21233_,
        // which is the same figure just given as the canonical maximum. For example, 18 and 20
        // give 18, and 25 and 20 give 20.
        maid.m_21153_(Math.min(source.m_21223_(), source.m_21233_()));
        if (!backend.setOwner(maid, owner)) {
            message(player, "message.velnero.transform_failed");
            return false;
        }
        copyName(source, maid);
        FormData.setSourceEntityUUID(maid, FormData.getSourceEntityUUID(source).orElse(source.m_20148_()));
        FormData.setMaidFormUUID(maid, maid.m_20148_());
        FormData.setBondOwnerUUID(maid, owner);
        FormData.setAdapterId(maid, adapter.id());
        FormData.setBackendId(maid, backend.id());
        FormData.setUnlocked(maid, true);
        // The source snapshot taken at the start travels on the maid; performMaidToSource restores
        // it later.
        FormData.setInactiveSnapshot(maid, sourceSnapshot);
        FormData.setLastFormShiftGameTime(maid, level.m_46467_());
        // If m_7967_ rejects the maid, false is returned before m_146870_ is called on the source,
        // and nothing written to the source is rolled back.
        if (!level.m_7967_(maid)) {
            message(player, "message.velnero.transform_failed");
            return false;
        }

        TransformationEffectService.playCompletionEffects(source, maid, true);
        source.m_146870_();
        message(player, "message.velnero.maid_form");
        return true;
    }

    /**
     * The backend is found from the maid entity itself rather than from a stored id, and the
     * adapter is not asked whether it supports the maid. The snapshot check is left to
     * performMaidToSource.
     */
    public static boolean transformMaidToSource(ServerPlayer player, LivingEntity maid) {
        if (!(maid.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        MaidFormBackend backend = MaidBackendRegistry.findForForm(maid).orElse(null);
        MobFormAdapter adapter = resolveMaidAdapter(player, maid);
        if (backend == null || adapter == null || !isBondOwner(player, maid)
                || !canUseCooldown(player, maid, level)
                || !canSwitchPhysicalState(player, maid)) {
            return false;
        }
        if (VelneRoConfig.ENABLE_TRANSFORMATION_EFFECT.get()) {
            return TransformationEffectService.scheduleMaidToSource(player, maid);
        }
        return performMaidToSource(player, maid);
    }

    static boolean performMaidToSource(ServerPlayer player, LivingEntity maid) {
        if (!(maid.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        MaidFormBackend backend = MaidBackendRegistry.findForForm(maid).orElse(null);
        MobFormAdapter adapter = resolveMaidAdapter(player, maid);
        if (backend == null || adapter == null || !isBondOwner(player, maid)
                || !canUseCooldown(player, maid, level)
                || !canSwitchPhysicalState(player, maid)) {
            return false;
        }

        // Without a stored source snapshot there is nothing to rebuild, so the swap stops before
        // the maid is saved.
        Optional<CompoundTag> sourceSnapshotOpt = FormData.getInactiveSnapshot(maid);
        if (sourceSnapshotOpt.isEmpty()) {
            message(player, "message.velnero.no_source_snapshot");
            return false;
        }

        // The maid is saved through its backend before the source is rebuilt; this saved state is
        // what performSourceToMaid later reloads.
        CompoundTag maidSnapshot = backend.saveForm(maid);
        Entity restored = adapter.restoreSource(level, sourceSnapshotOpt.get());
        // A result that is not a LivingEntity, or that the adapter no longer supports, is rejected
        // before any FormData is written.
        if (!(restored instanceof LivingEntity source) || !adapter.supports(source)) {
            message(player, "message.velnero.transform_failed");
            return false;
        }

        // Positioning, adapter preparation and m_6210_ must all happen before the space test
        // below, because that test uses source.m_20191_ at the maid's position.
        positionAt(source, maid);
        adapter.prepareRestoredSource(source, maid, level);
        source.m_6210_();
        // The restored source needs a collision-free spot at the maid's position.
        if (level.m_186434_(source, source.m_20191_()).iterator().hasNext()
                || !adapter.canRestoreAt(level, source, maid)) {
            message(player, "message.velnero.not_enough_space");
            return false;
        }

        // Health carries over, capped at the restored source's own m_21233_; for example, a maid
        // at 30 gives a source whose m_21233_ is 20 the value 20.
        source.m_21153_(Math.min(maid.m_21223_(), source.m_21233_()));
        copyName(maid, source);
        UUID owner = FormData.getBondOwnerUUID(maid).orElse(player.m_20148_());
        FormData.setSourceEntityUUID(source, FormData.getSourceEntityUUID(maid).orElse(source.m_20148_()));
        // The maid UUID is taken from the maid entity's own m_20148_, so a reloaded maid keeps the
        // pair linked across swaps.
        FormData.setMaidFormUUID(source, maid.m_20148_());
        FormData.setBondOwnerUUID(source, owner);
        FormData.setAdapterId(source, adapter.id());
        FormData.setBackendId(source, backend.id());
        FormData.setUnlocked(source, true);
        // Storing the maid's saved state on the source makes the next performSourceToMaid reload
        // this maid instead of creating a new one.
        FormData.setInactiveSnapshot(source, maidSnapshot);
        FormData.setLastFormShiftGameTime(source, level.m_46467_());
        if (!level.m_7967_(source)) {
            message(player, "message.velnero.transform_failed");
            return false;
        }

        TransformationEffectService.playCompletionEffects(maid, source, false);
        // The maid is removed with RemovalReason.CHANGED_DIMENSION, whereas the source side uses
        // m_146870_.
        maid.m_142687_(Entity.RemovalReason.CHANGED_DIMENSION);
        message(player, "message.velnero.source_form");
        return true;
    }

    /**
     * Passes the maid and its level to the adapter recorded on the maid. It returns quietly on a
     * non-server level, when no backend claims the entity, or when the adapter id is missing or
     * unknown.
     */
    public static void tickInactiveSource(LivingEntity maid) {
        if (!(maid.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        if (MaidBackendRegistry.findForForm(maid).isEmpty()) {
            return;
        }
        FormData.getAdapterId(maid)
                .flatMap(FormAdapterRegistry::findById)
                .ifPresent(adapter -> adapter.tickInactiveSource(maid, level));
    }

    /**
     * Returns false unless a backend claims the maid and its stored adapter id resolves. Otherwise
     * the adapter decides, receiving restoreAndKillCanonicalSource as its callback, and its answer
     * is returned.
     */
    public static boolean handleMaidFormDeath(LivingEntity maid, DamageSource source) {
        MaidFormBackend backend = MaidBackendRegistry.findForForm(maid).orElse(null);
        MobFormAdapter adapter = FormData.getAdapterId(maid)
                .flatMap(FormAdapterRegistry::findById)
                .orElse(null);
        if (backend == null || adapter == null) {
            return false;
        }
        return adapter.handleMaidFormDeath(maid, source, GenericFormService::restoreAndKillCanonicalSource);
    }

    /**
     * Rebuilds the source from the maid's snapshot and kills it with the same DamageSource, so the
     * death falls on the source. Unlike a voluntary swap, it does no space or cooldown check,
     * copies the owner only when one is stored, and writes no inactive snapshot onto the source.
     */
    private static boolean restoreAndKillCanonicalSource(LivingEntity maid, DamageSource damageSource, MobFormAdapter adapter) {
        if (!(maid.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        MaidFormBackend backend = MaidBackendRegistry.findForForm(maid).orElse(null);
        if (backend == null) {
            return false;
        }
        Optional<CompoundTag> snapshotOpt = FormData.getInactiveSnapshot(maid);
        if (snapshotOpt.isEmpty()) {
            return false;
        }
        Entity restored = adapter.restoreSource(level, snapshotOpt.get());
        if (!(restored instanceof LivingEntity source) || !adapter.supports(source)) {
            return false;
        }

        positionAt(source, maid);
        adapter.prepareRestoredSource(source, maid, level);
        source.m_6210_();
        copyName(maid, source);
        UUID owner = FormData.getBondOwnerUUID(maid).orElse(null);
        FormData.setSourceEntityUUID(source, FormData.getSourceEntityUUID(maid).orElse(source.m_20148_()));
        FormData.setMaidFormUUID(source, maid.m_20148_());
        if (owner != null) {
            FormData.setBondOwnerUUID(source, owner);
        }
        FormData.setAdapterId(source, adapter.id());
        FormData.setBackendId(source, backend.id());
        FormData.setUnlocked(source, true);
        // dropFatalInventory runs before m_7967_, so it has already happened even when that call
        // returns false.
        backend.dropFatalInventory(maid);
        // Health is set to 1 before m_7967_ and to 0 after it; then m_6667_ receives the maid's
        // DamageSource. The maid is removed only once m_7967_ has accepted the source.
        source.m_21153_(1.0F);
        if (!level.m_7967_(source)) {
            return false;
        }
        source.m_21153_(0.0F);
        source.m_6667_(damageSource);
        maid.m_142687_(Entity.RemovalReason.CHANGED_DIMENSION);
        return true;
    }

    /**
     * Returns null when the backend cannot create a supported form or rejects the owner, and
     * callers treat null as failure. On success the maid carries full bond data and a fresh
     * snapshot of the source, but it has not yet been passed to m_7967_.
     */
    private static LivingEntity createInitialMaid(ServerLevel level, LivingEntity source, MobFormAdapter adapter,
                                                  MaidFormBackend backend, UUID maidUuid, UUID ownerUuid) {
        LivingEntity maid = backend.createForm(level);
        if (maid == null || !backend.supportsForm(maid)) {
            return null;
        }
        maid.m_20084_(maidUuid);
        positionAt(maid, source);
        backend.setCanonicalSourceMaxHealth(maid, source.m_21233_());
        maid.m_21153_(Math.min(source.m_21223_(), source.m_21233_()));
        if (!backend.setOwner(maid, ownerUuid)) {
            return null;
        }
        copyName(source, maid);
        FormData.setSourceEntityUUID(maid, source.m_20148_());
        FormData.setMaidFormUUID(maid, maidUuid);
        FormData.setBondOwnerUUID(maid, ownerUuid);
        FormData.setAdapterId(maid, adapter.id());
        FormData.setBackendId(maid, backend.id());
        FormData.setUnlocked(maid, true);
        FormData.setInactiveSnapshot(maid, adapter.captureSource(source));
        return maid;
    }

    /**
     * Unlike resolveMaidAdapter, this also requires adapter.supports(source). A missing id, an
     * unknown id and an unsupported source all send adapter_missing.
     */
    private static MobFormAdapter resolveBoundAdapter(ServerPlayer player, LivingEntity source) {
        Optional<ResourceLocation> id = FormData.getAdapterId(source);
        if (id.isEmpty()) {
            message(player, "message.velnero.adapter_missing");
            return null;
        }
        MobFormAdapter adapter = FormAdapterRegistry.findById(id.get()).orElse(null);
        if (adapter == null || !adapter.supports(source)) {
            message(player, "message.velnero.adapter_missing");
            return null;
        }
        return adapter;
    }

    /**
     * A missing id sends backend_missing; an unknown id sends backend_unavailable through
     * resolveBackend.
     */
    private static MaidFormBackend resolveBoundBackend(ServerPlayer player, Entity entity) {
        Optional<ResourceLocation> id = FormData.getBackendId(entity);
        if (id.isEmpty()) {
            message(player, "message.velnero.backend_missing");
            return null;
        }
        return resolveBackend(player, id.get());
    }

    private static MaidFormBackend resolveBackend(ServerPlayer player, ResourceLocation id) {
        MaidFormBackend backend = MaidBackendRegistry.findById(id).orElse(null);
        if (backend == null) {
            message(player, "message.velnero.backend_unavailable");
            return null;
        }
        return backend;
    }

    /**
     * Accepts any adapter the stored id resolves to, without a supports check on the maid.
     */
    private static MobFormAdapter resolveMaidAdapter(ServerPlayer player, LivingEntity maid) {
        Optional<ResourceLocation> id = FormData.getAdapterId(maid);
        if (id.isEmpty()) {
            message(player, "message.velnero.adapter_missing");
            return null;
        }
        MobFormAdapter adapter = FormAdapterRegistry.findById(id.get()).orElse(null);
        if (adapter == null) {
            message(player, "message.velnero.adapter_missing");
            return null;
        }
        return adapter;
    }

    /**
     * A denial whose message key is null or blank fails silently; otherwise the key and its
     * arguments are passed to message.
     */
    private static boolean acceptCheck(ServerPlayer player, FormCheck check) {
        if (check.allowed()) {
            return true;
        }
        if (check.messageKey() != null && !check.messageKey().isBlank()) {
            message(player, check.messageKey(), check.arguments());
        }
        return false;
    }

    /**
     * An entity with no stored owner counts as not owned and always sends not_owner.
     */
    private static boolean isBondOwner(ServerPlayer player, Entity entity) {
        Optional<UUID> owner = FormData.getBondOwnerUUID(entity);
        if (owner.isEmpty() || !owner.get().equals(player.m_20148_())) {
            message(player, "message.velnero.not_owner");
            return false;
        }
        return true;
    }

    /**
     * Fails while either m_20159_ or m_20160_ holds for the entity.
     */
    private static boolean canSwitchPhysicalState(ServerPlayer player, Entity entity) {
        if (entity.m_20159_() || entity.m_20160_()) {
            message(player, "message.velnero.dismount_first");
            return false;
        }
        return true;
    }

    /**
     * A cooldown of 0 or less, or an entity with no recorded shift, always passes.
     */
    private static boolean canUseCooldown(ServerPlayer player, Entity entity, ServerLevel level) {
        int cooldown = VelneRoConfig.FORM_SHIFT_COOLDOWN_TICKS.get();
        if (cooldown <= 0) {
            return true;
        }
        OptionalLong lastShift = FormData.getLastFormShiftGameTime(entity);
        if (lastShift.isEmpty()) {
            return true;
        }
        // Elapsed time is clamped at 0, so a recorded time later than m_46467_ counts as no time
        // elapsed.
        long elapsed = Math.max(0L, level.m_46467_() - lastShift.getAsLong());
        long remaining = cooldown - elapsed;
        if (remaining <= 0L) {
            return true;
        }
        // Remaining ticks rounded up to whole seconds.
        long seconds = Math.max(1L, (remaining + 19L) / 20L);
        // For example, a cooldown of 100 with 61 elapsed leaves 39 ticks, and (39 + 19) / 20 gives
        // 2 seconds.
        message(player, "message.velnero.cooldown", seconds);
        return false;
    }

    /**
     * Clears the target's custom name when source.m_8077_ is false rather than keeping the
     * target's old one, and always copies m_20151_ through m_20340_.
     */
    private static void copyName(Entity source, Entity target) {
        target.m_6593_(source.m_8077_() ? source.m_7770_() : null);
        target.m_20340_(source.m_20151_());
    }

    /**
     * Copies three coordinates and two rotation values from source to target; note that the target
     * is the first parameter.
     */
    private static void positionAt(Entity target, Entity source) {
        target.m_7678_(source.m_20185_(), source.m_20186_(), source.m_20189_(), source.m_146908_(), source.m_146909_());
    }

    /**
     * Every player-facing message is a translatable component built from the key and args, sent
     * through m_5661_ with true.
     */
    private static void message(ServerPlayer player, String key, Object... args) {
        player.m_5661_(Component.m_237110_(key, args), true);
    }
}
