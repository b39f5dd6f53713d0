/*
 * Catches living deaths at the highest priority and, on the server, hands the deaths of maid-form
 * entities to the form service. The death is cancelled only when that service reports it handled.
 */
package net.velnero.event;

import net.velnero.backend.MaidBackendRegistry;
import net.velnero.service.GenericFormService;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "velnero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MaidFormLifecycleEvents {
    private MaidFormLifecycleEvents() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity maid = event.getEntity();
        // Client worlds and entities without a maid backend return early and die normally.
        if (!(maid.m_9236_() instanceof ServerLevel) || MaidBackendRegistry.findForForm(maid).isEmpty()) {
            return;
        }

        // 女仆形态的死亡交由形态服务处理；处理成功时取消本次死亡。
        if (GenericFormService.handleMaidFormDeath(maid, event.getSource())) {
            event.setCanceled(true);
        }
    }
}
