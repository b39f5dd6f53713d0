/*
 * Records, on the server, the owner of a tamed Ice and Fire dragon as its original hatcher. This
 * happens only while the dragon is at most 40 ticks old and only if no hatcher is recorded yet.
 * IceAndFireDragonAdapter requires this record before a player can form a first bond.
 */
package net.velnero.compat.iceandfire;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import java.util.UUID;

import net.velnero.data.FormData;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class DragonProvenanceEvents {

    private static final int NEWBORN_CAPTURE_TICKS = 40;

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof EntityDragonBase dragon)) {
            return;
        }

        // Skips client-side levels and dragons older than 40 ticks, so only tamed dragons seen at
        // ages 0 to 40 ever get a hatcher.
        if (dragon.m_9236_().f_46443_ || dragon.getAgeInTicks() > NEWBORN_CAPTURE_TICKS) {
            return;
        }

        // The record is written at most once, so later changes of owner never replace the hatcher.
        if (FormData.getAdapterUUID(dragon, IceAndFireDragonAdapter.ID, IceAndFireDragonAdapter.ORIGINAL_HATCHER).isPresent()) {
            return;
        }

        UUID owner = dragon.m_21805_();
        if (!dragon.m_21824_() || owner == null) {
            return;
        }

        // Records the owner of a newborn tamed dragon as its original hatcher.
        FormData.setAdapterUUID(dragon, IceAndFireDragonAdapter.ID, IceAndFireDragonAdapter.ORIGINAL_HATCHER, owner);
        // Also stores the dragon's own UUID as its source entity UUID in FormData.
        FormData.setSourceEntityUUID(dragon, dragon.m_20148_());
    }
}
