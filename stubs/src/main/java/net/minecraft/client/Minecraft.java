// Stand-in for Minecraft's client: its level (the server's, in single player), its tick and a render pass.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Level f_91073_;
    private Map<LivingEntity, Float> renderScales = new LinkedHashMap<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Every tick here ends in exactly one render pass at partial tick zero; in Minecraft
        // rendering runs per frame, apart from ticks, with partial ticks between zero and one.
        render(0.0F);
    }

    public void render(float partialTick) {
        renderScales = new LinkedHashMap<>();
        if (f_91073_ instanceof ServerLevel level) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof LivingEntity living) {
                    PoseStack poseStack = new PoseStack();
                    MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(living, poseStack, partialTick));
                    renderScales.put(living, poseStack.scaleX());
                }
            }
        }
    }

    public Map<LivingEntity, Float> renderScales() {
        return renderScales;
    }
}
