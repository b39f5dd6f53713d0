/*
 * Static entry points that look up the form's backend through MaidBackendRegistry.findForForm and
 * delegate to it. When no backend matches, the setters do nothing and setOwner returns false. The
 * tick counter then returns 0, and the max-health getter falls back to the entity's m_21233_
 * value.
 */
package net.velnero.backend;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public final class MaidFormRuntime {
    private MaidFormRuntime() {
    }

    public static void setCanonicalSourceMaxHealth(LivingEntity form, float value) {
        MaidBackendRegistry.findForForm(form)
            .ifPresent(backend -> backend.setCanonicalSourceMaxHealth(form, value));
    }

    public static float getCanonicalSourceMaxHealth(LivingEntity form) {
        return MaidBackendRegistry.findForForm(form)
            .map(backend -> backend.getCanonicalSourceMaxHealth(form))
            .orElse(form.m_21233_());
    }

    public static int incrementAdapterRuntimeTicks(LivingEntity form) {
        return MaidBackendRegistry.findForForm(form)
            .map(backend -> backend.incrementAdapterRuntimeTicks(form))
            .orElse(0);
    }

    public static void resetAdapterRuntimeTicks(LivingEntity form) {
        MaidBackendRegistry.findForForm(form)
            .ifPresent(backend -> backend.resetAdapterRuntimeTicks(form));
    }

    /**
     * A false result means either that no backend matched or that the backend could not set the
     * owner. Callers cannot tell these two cases apart.
     */
    public static boolean setOwner(LivingEntity form, UUID ownerUuid) {
        return MaidBackendRegistry.findForForm(form)
            .map(backend -> backend.setOwner(form, ownerUuid))
            .orElse(false);
    }
}
