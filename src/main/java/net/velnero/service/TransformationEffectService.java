/*
 * Runs form transformations after a countdown instead of at once, holding each pending one in a
 * static map keyed by the source entity's UUID. A schedule call checks that the entity is in a
 * server level and not already queued, stores the entry and plays the start effects. At the end of
 * each server tick every entry advances, plays midpoint particles halfway through and, when its
 * countdown ends, is removed and handed to GenericFormService. An initial pact that fails, or
 * whose entities are gone, gives the pact item back; entries still queued when the server stops
 * get the same refund.
 */
package net.velnero.service;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.velnero.backend.MaidBackendRegistry;
import net.velnero.config.VelneRoConfig;
import net.velnero.network.ModNetwork;
import net.velnero.network.TransformationEffectPhase;
import net.velnero.registry.ModItems;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Delays form transformations by the configured duration, playing start, midpoint and completion effects. */
@Mod.EventBusSubscriber(modid = "velnero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TransformationEffectService {
    /**
     * Ticks kept back from the configured duration for the target's appear effect, which is sent
     * with this length on completion; it is also the shortest countdown.
     */
    private static final int APPEAR_TICKS = 4;
    /**
     * Only one pending transform is allowed per source entity; isTransformationInProgress and
     * schedule both rely on this key.
     */
    private static final Map<UUID, PendingTransform> ACTIVE = new HashMap<>();

    private TransformationEffectService() {
    }

    public static boolean isTransformationInProgress(Entity entity) {
        return entity != null && ACTIVE.containsKey(entity.m_20148_());
    }

    public static boolean scheduleInitialPact(ServerPlayer player, LivingEntity source, ResourceLocation backendId) {
        return schedule(player, source, TransformKind.INITIAL_PACT, backendId);
    }

    public static boolean scheduleSourceToMaid(ServerPlayer player, LivingEntity source) {
        return schedule(player, source, TransformKind.SOURCE_TO_MAID, null);
    }

    public static boolean scheduleMaidToSource(ServerPlayer player, LivingEntity maid) {
        return schedule(player, maid, TransformKind.MAID_TO_SOURCE, null);
    }

    /**
     * Returns false without queuing if the source is not in a ServerLevel or is already queued;
     * only the second case sends the player a message.
     */
    private static boolean schedule(ServerPlayer player, Entity source, TransformKind kind, ResourceLocation backendId) {
        if (!(source.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        if (ACTIVE.containsKey(source.m_20148_())) {
            player.m_5661_(Component.m_237115_("message.velnero.transformation_in_progress"), true);
            return false;
        }

        int totalTicks = VelneRoConfig.TRANSFORMATION_DURATION_TICKS.get();
        // With a duration of 40 ticks this gives max(4, 36) = 36; with 6 it gives max(4, 2) = 4,
        // so a short duration never drops the countdown below APPEAR_TICKS.
        int preTicks = Math.max(APPEAR_TICKS, totalTicks - APPEAR_TICKS);
        PendingTransform pending = new PendingTransform(
                level,
                source.m_20148_(),
                player.m_20148_(),
                kind,
                backendId,
                preTicks,
                kind == TransformKind.INITIAL_PACT && !player.m_150110_().f_35937_,
                source.m_20185_(),
                source.m_20186_(),
                source.m_20189_()
        );
        ACTIVE.put(source.m_20148_(), pending);
        playStartEffects(source, kind, preTicks);
        return true;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each entry advances once per server tick.
        if (event.phase != TickEvent.Phase.END || ACTIVE.isEmpty()) {
            return;
        }

        // An explicit iterator is used so entries can be removed while the map is walked.
        Iterator<Map.Entry<UUID, PendingTransform>> iterator = ACTIVE.entrySet().iterator();
        while (iterator.hasNext()) {
            PendingTransform pending = iterator.next().getValue();
            Entity source = pending.level().m_8791_(pending.sourceUuid());
            ServerPlayer player = pending.level().m_7654_().m_6846_().m_11259_(pending.playerUuid());
            // A missing or failed source, or a player who is no longer on the server, cancels the
            // entry; the refund then falls back to the player being null or the stored position.
            if (source == null || !source.m_6084_() || player == null) {
                iterator.remove();
                if (pending.refundPactOnFailure()) {
                    refundPact(pending, player, source);
                }
                continue;
            }

            // The counter goes up before the checks, so with preTicks 36 the midpoint plays on
            // tick 18 and completion runs on tick 36.
            pending.elapsedTicks++;
            if (!pending.midpointPlayed && pending.elapsedTicks >= pending.preTicks() / 2) {
                pending.midpointPlayed = true;
                playMidpointParticles(source);
            }
            if (pending.elapsedTicks < pending.preTicks()) {
                continue;
            }

            // The entry is removed before the transform runs, so the entity is no longer reported
            // as in progress while GenericFormService works on it.
            iterator.remove();
            boolean success = switch (pending.kind()) {
                case INITIAL_PACT -> source instanceof LivingEntity living
                        && pending.backendId() != null
                        && GenericFormService.performUnlockAndTransform(player, living, pending.backendId());
                // Converting to a maid needs the entity to have no maid backend form yet, and the
                // reverse needs one, so a form that changed during the countdown makes the step
                // fail.
                case SOURCE_TO_MAID -> source instanceof LivingEntity living
                        && MaidBackendRegistry.findForForm(living).isEmpty()
                        && GenericFormService.performSourceToMaid(player, living);
                case MAID_TO_SOURCE -> source instanceof LivingEntity living
                        && MaidBackendRegistry.findForForm(living).isPresent()
                        && GenericFormService.performMaidToSource(player, living);
            };

            if (!success && pending.refundPactOnFailure()) {
                refundPact(pending, player, source);
            }
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Every initial pact still queued that is owed a refund gets its item back before the map
        // is emptied; the player may be null here, and then the item is dropped.
        for (PendingTransform pending : ACTIVE.values()) {
            if (!pending.refundPactOnFailure()) {
                continue;
            }
            Entity source = pending.level().m_8791_(pending.sourceUuid());
            ServerPlayer player = pending.level().m_7654_().m_6846_().m_11259_(pending.playerUuid());
            refundPact(pending, player, source);
        }
        ACTIVE.clear();
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // The map is static and outlives one server run, so clearing it again here keeps entries
        // from a stopped world away from the next server started in the same process.
        ACTIVE.clear();
    }

    /**
     * Shows the end of a transform: particles on both the old and the new entity, an optional
     * sound, and the target's appear scale effect sent for APPEAR_TICKS.
     */
    public static void playCompletionEffects(Entity source, Entity target, boolean sourceToMaid) {
        if (!VelneRoConfig.ENABLE_TRANSFORMATION_EFFECT.get()) {
            return;
        }
        int total = VelneRoConfig.TRANSFORMATION_PARTICLE_AMOUNT.get();
        // The particle total is split so that one quarter goes to the source; a positive total
        // always gives at least one particle, while zero gives none.
        int quarter = Math.max(total > 0 ? 1 : 0, total / 4);
        // The tail is what is left after three quarters. With total 10: quarter 2, tail 10 - 6 =
        // 4. With total 2: quarter 1, tail 0, which the next line raises to 1.
        int tail = Math.max(0, total - (quarter * 3));
        spawnParticles(source, ParticleTypes.f_123759_, quarter, 0.02);
        spawnParticles(target, ParticleTypes.f_123810_, Math.max(total > 0 ? 1 : 0, tail), 0.015);
        if (VelneRoConfig.ENABLE_TRANSFORMATION_SOUND.get() && target.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.55F, sourceToMaid ? 1.25F : 0.95F);
        }
        if (VelneRoConfig.ENABLE_TRANSFORMATION_SCALE.get()) {
            ModNetwork.sendEffect(target, sourceToMaid ? TransformationEffectPhase.TARGET_MAID_APPEAR : TransformationEffectPhase.TARGET_SOURCE_APPEAR, APPEAR_TICKS);
        }
    }

    private static void playStartEffects(Entity source, TransformKind kind, int preTicks) {
        // Both INITIAL_PACT and SOURCE_TO_MAID play the source-to-maid effects.
        boolean sourceToMaid = kind != TransformKind.MAID_TO_SOURCE;
        int total = VelneRoConfig.TRANSFORMATION_PARTICLE_AMOUNT.get();
        int count = Math.max(total > 0 ? 1 : 0, total / 4);
        spawnParticles(source, sourceToMaid ? ParticleTypes.f_123789_ : ParticleTypes.f_123760_, count, 0.025);
        if (VelneRoConfig.ENABLE_TRANSFORMATION_SOUND.get() && source.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, source.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.45F, sourceToMaid ? 1.15F : 0.9F);
        }
        if (VelneRoConfig.ENABLE_TRANSFORMATION_SCALE.get()) {
            // The scale phase is sent with the full countdown, so its length matches the ticks
            // before onServerTick runs the transform.
            ModNetwork.sendEffect(
                    source,
                    sourceToMaid ? TransformationEffectPhase.SOURCE_TO_MAID : TransformationEffectPhase.MAID_TO_SOURCE,
                    preTicks
            );
        }
    }

    private static void playMidpointParticles(Entity source) {
        int total = VelneRoConfig.TRANSFORMATION_PARTICLE_AMOUNT.get();
        int count = Math.max(total > 0 ? 1 : 0, total / 4);
        spawnParticles(source, ParticleTypes.f_123809_, count, 0.015);
    }

    private static void spawnParticles(Entity entity, ParticleOptions particle, int count, double speed) {
        // Does nothing when the count is zero or below, or when the entity is not in a
        // ServerLevel.
        if (count <= 0 || !(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // The spread comes from the entity's m_20205_ and m_20206_ values, clamped so that small
        // entities still show a visible cloud and large ones stay bounded. For example, 0.6 × 0.35
        // = 0.21 is raised to 0.35.
        double width = Math.max(0.35, Math.min(3.0, entity.m_20205_() * 0.35));
        double height = Math.max(0.45, Math.min(2.0, entity.m_20206_() * 0.30));
        // Particles are centered at 45% of the entity's m_20206_ value above its base.
        double centerY = entity.m_20186_() + entity.m_20206_() * 0.45;
        level.m_8767_(particle, entity.m_20185_(), centerY, entity.m_20189_(), count, width, height, width, speed);
    }

    /**
     * The pact item is built from the pending backend id. If the player's inventory cannot take
     * it, or the player is null, it is dropped in the stored level at the source's current
     * position, or at the scheduling position if the source is null.
     */
    private static void refundPact(PendingTransform pending, ServerPlayer player, Entity source) {
        ItemStack refund = new ItemStack(ModItems.pactForBackend(pending.backendId()));
        if (player != null && player.m_150109_().m_36054_(refund)) {
            player.f_36096_.m_38946_();
            return;
        }
        ServerLevel level = pending.level();
        double x = source != null ? source.m_20185_() : pending.x();
        double y = source != null ? source.m_20186_() : pending.y();
        double z = source != null ? source.m_20189_() : pending.z();
        level.m_7967_(new ItemEntity(level, x, y, z, refund));
    }

    /**
     * INITIAL_PACT is the only kind that carries a backendId and can be refunded.
     */
    private enum TransformKind {
        INITIAL_PACT,
        SOURCE_TO_MAID,
        MAID_TO_SOURCE
    }

    /**
     * Mutable per-entry state: everything is fixed at scheduling except elapsedTicks and
     * midpointPlayed, which onServerTick changes.
     */
    private static final class PendingTransform {
        private final ServerLevel level;
        private final UUID sourceUuid;
        private final UUID playerUuid;
        private final TransformKind kind;
        private final ResourceLocation backendId;
        private final int preTicks;
        /**
         * True only for initial pacts that are owed the pact item back; every refund path checks
         * this flag first.
         */
        private final boolean refundPactOnFailure;
        private final double x;
        private final double y;
        private final double z;
        /**
         * Counts the ticks run so far; it is compared with preTicks to find the midpoint and the
         * end.
         */
        private int elapsedTicks;
        /**
         * Makes sure the midpoint particles play once, even though the check against preTicks / 2
         * stays true on every later tick.
         */
        private boolean midpointPlayed;

        private PendingTransform(ServerLevel level, UUID sourceUuid, UUID playerUuid,
                                 TransformKind kind, ResourceLocation backendId, int preTicks, boolean refundPactOnFailure,
                                 double x, double y, double z) {
            this.level = level;
            this.sourceUuid = sourceUuid;
            this.playerUuid = playerUuid;
            this.kind = kind;
            this.backendId = backendId;
            this.preTicks = preTicks;
            this.refundPactOnFailure = refundPactOnFailure;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        private ServerLevel level() {
            return level;
        }

        private UUID sourceUuid() {
            return sourceUuid;
        }

        private UUID playerUuid() {
            return playerUuid;
        }

        private TransformKind kind() {
            return kind;
        }

        private ResourceLocation backendId() {
            return backendId;
        }

        private int preTicks() {
            return preTicks;
        }

        private boolean refundPactOnFailure() {
            return refundPactOnFailure;
        }

        private double x() {
            return x;
        }

        private double y() {
            return y;
        }

        private double z() {
            return z;
        }
    }
}
