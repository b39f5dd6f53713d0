/*
 * Connects ClientTransformationEffects to Forge client events. It scales each living entity's pose
 * stack before that entity renders, expires finished records once per client tick, and empties all
 * records when the player logs out.
 */
package net.velnero.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "velnero", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class TransformationRenderEvents {

    private TransformationRenderEvents() {
    }

    /**
     * LOWEST priority runs this after handlers at higher priorities. The scale is applied evenly
     * on all three axes to the event's pose stack.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderPre(RenderLivingEvent.Pre<?, ?> event) {
        float scale = ClientTransformationEffects.scale(event.getEntity(), event.getPartialTick());
        // A scale within 0.001 of 1 would make no visible change, so the pose stack is left alone.
        if (Math.abs(scale - 1.0F) < 0.001F) {
            return;
        }
        event.getPoseStack().m_85841_(scale, scale, scale);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both the START and END phases, and filtering to END runs expiry
        // once per tick.
        if (event.phase == TickEvent.Phase.END) {
            ClientTransformationEffects.tick();
        }
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientTransformationEffects.clear();
    }
}
