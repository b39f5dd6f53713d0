/*
 * Tracks per-entity transformation animations on the client and turns them into a render scale
 * factor. start records a phase, the client level's game time and a duration under the entity's
 * id. scale reads that record each frame and eases between two fixed scales for the phase. tick
 * drops records shortly after they finish, and clear empties the map. All four methods share the
 * one static ACTIVE map.
 */
package net.velnero.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.velnero.config.VelneRoConfig;
import net.velnero.network.TransformationEffectPacket;
import net.velnero.network.TransformationEffectPhase;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientTransformationEffects {

    /**
     * Keyed by entity id, so a new packet for the same entity replaces its running animation
     * instead of adding a second one.
     */
    private static final Map<Integer, EffectState> ACTIVE = new HashMap<>();

    private ClientTransformationEffects() {
    }

    public static void start(TransformationEffectPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        // Math.max(1, ...) keeps durationTicks at least 1, so the division in scale never divides
        // by zero.
        ACTIVE.put(packet.entityId(), new EffectState(
                TransformationEffectPhase.fromId(packet.phaseId()),
                minecraft.f_91073_.m_46467_(),
                Math.max(1, packet.durationTicks())));
    }

    public static float scale(Entity entity, float partialTick) {
        if (!VelneRoConfig.ENABLE_TRANSFORMATION_SCALE.get()) {
            return 1.0F;
        }

        EffectState state = ACTIVE.get(entity.m_19879_());
        if (state == null || entity.m_9236_() == null) {
            return 1.0F;
        }

        // Adding partialTick makes the scale move smoothly between whole ticks, for example 105 +
        // 0.5 - 100 gives an elapsed time of 5.5.
        double elapsed = entity.m_9236_().m_46467_() + partialTick - state.startGameTime();
        // Elapsed is clamped to the range 0 to 1, so with duration 20 and elapsed 5.5 the progress
        // is 0.275, and any time past the end stays at 1.
        float progress = (float) Math.max(0.0D, Math.min(1.0D, elapsed / state.durationTicks()));
        float eased = smoothStep(progress);

        // Example for SOURCE_TO_MAID with eased 0.5: 1.0 + (0.68 - 1.0) * 0.5 = 0.84.
        return switch (state.phase()) {
            case SOURCE_TO_MAID -> lerp(1.0F, 0.68F, eased);
            case MAID_TO_SOURCE -> lerp(1.0F, 0.84F, eased);
            case TARGET_MAID_APPEAR, TARGET_SOURCE_APPEAR -> lerp(0.78F, 1.0F, eased);
        };
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            ACTIVE.clear();
            return;
        }

        long now = minecraft.f_91073_.m_46467_();
        Iterator<Map.Entry<Integer, EffectState>> iterator = ACTIVE.entrySet().iterator();
        while (iterator.hasNext()) {
            EffectState state = iterator.next().getValue();
            // A record lives two ticks past its duration, and scale holds the phase's end value in
            // that window; once it is removed, scale returns 1.0.
            if (now - state.startGameTime() > state.durationTicks() + 2L) {
                iterator.remove();
            }
        }
    }

    public static void clear() {
        ACTIVE.clear();
    }

    /**
     * Maps 0 to 0, 0.5 to 0.5 and 1 to 1, with a flat slope at both ends, so the scale change
     * starts and stops gently.
     */
    private static float smoothStep(float value) {
        return value * value * (3.0F - 2.0F * value);
    }

    private static float lerp(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    private record EffectState(TransformationEffectPhase phase, long startGameTime, int durationTicks) {
    }
}
