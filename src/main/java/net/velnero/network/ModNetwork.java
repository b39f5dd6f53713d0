/*
 * Owns the mod's network channel, registers its one message type (the transformation effect
 * packet), and sends that packet to nearby players. init() must run before sendEffect so the
 * packet type is registered on the channel. Both sides accept only the exact protocol string, so a
 * peer reporting any other version is refused.
 */
package net.velnero.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Incremented per registration so each message type gets its own discriminator; registration
     * order must match on client and server.
     */
    private static int nextPacketId = 0;

    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("velnero", "main"))
            .clientAcceptedVersions(version -> PROTOCOL.equals(version))
            .serverAcceptedVersions(version -> PROTOCOL.equals(version))
            .networkProtocolVersion(() -> PROTOCOL)
            .simpleChannel();

    private ModNetwork() {
    }

    public static void init() {
        CHANNEL.registerMessage(
                nextPacketId++,
                TransformationEffectPacket.class,
                TransformationEffectPacket::encode,
                TransformationEffectPacket::decode,
                TransformationEffectPacket::handle
        );
    }

    public static void sendEffect(Entity entity, TransformationEffectPhase phase, int durationTicks) {
        // Nothing is sent from client worlds or for zero or negative durations.
        if (!(entity.m_9236_() instanceof ServerLevel level) || durationTicks <= 0) {
            return;
        }

        TransformationEffectPacket packet = new TransformationEffectPacket(entity.m_19879_(), phase.id(), durationTicks);
        // Only players within 64 blocks receive the effect.
        double radiusSq = 4096.0D;
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20280_(entity) <= radiusSq) {
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
            }
        }
    }
}
