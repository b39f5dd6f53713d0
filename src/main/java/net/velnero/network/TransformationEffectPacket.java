/*
 * Carries a transformation effect for one entity as three ints (entity id, phase id, duration in
 * ticks), and on receipt hands it to ClientTransformationEffects.start on the main thread.
 */
package net.velnero.network;

import java.util.function.Supplier;

import net.velnero.client.ClientTransformationEffects;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record TransformationEffectPacket(int entityId, int phaseId, int durationTicks) {
    public static void encode(TransformationEffectPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId());
        buffer.writeInt(packet.phaseId());
        buffer.writeInt(packet.durationTicks());
    }

    public static TransformationEffectPacket decode(FriendlyByteBuf buffer) {
        // Reads the ints in the same order encode writes them; Java evaluates constructor
        // arguments left to right, which keeps each value in its own field.
        return new TransformationEffectPacket(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public static void handle(TransformationEffectPacket packet, Supplier<NetworkEvent.Context> context) {
        // Network handlers run off the main thread, so the effect is queued rather than started
        // here.
        context.get().enqueueWork(() -> ClientTransformationEffects.start(packet));
        context.get().setPacketHandled(true);
    }
}
