/*
 * Holds Forge listeners that act only on maids whose FormData backend id is the TLM id. On each
 * tick they reapply the canonical max-health value and then run GenericFormService's
 * inactive-source logic. On maid death they pass the death to GenericFormService and cancel the
 * event when it reports the death as handled.
 */
package net.velnero.compat.tlm;

import com.github.tartaricacid.touhoulittlemaid.api.event.MaidDeathEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.velnero.backend.MaidBackendIds;
import net.velnero.data.FormData;
import net.velnero.service.GenericFormService;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class TlmRuntimeEvents {
    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof EntityMaid maid && isManagedTlmForm(maid)) {
            TlmBackend.reapplyCanonicalSourceMaxHealth(maid);
            GenericFormService.tickInactiveSource(maid);
        }
    }

    /**
     * Highest priority lets the cancellation happen before lower-priority listeners act on the
     * death.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onMaidDeath(MaidDeathEvent event) {
        EntityMaid maid = event.getMaid();
        if (!isManagedTlmForm(maid)) {
            return;
        }
        if (GenericFormService.handleMaidFormDeath(maid, event.getSource())) {
            event.setCanceled(true);
        }
    }

    private static boolean isManagedTlmForm(EntityMaid maid) {
        // A maid with no stored backend id counts as unmanaged.
        return FormData.getBackendId(maid).map(MaidBackendIds.TLM::equals).orElse(false);
    }
}
