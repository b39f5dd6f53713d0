/*
 * Shared base for adapters whose source is one Ice and Fire tamable class. Subclasses pass only an
 * id path and that class. Both the first bond and a source switch run the same owner check, which
 * the global Ice and Fire form toggle can switch off.
 */
package net.velnero.compat.iceandfire;

import java.util.UUID;

import net.velnero.adapter.FormCheck;
import net.velnero.adapter.MobFormAdapter;
import net.velnero.config.VelneRoConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

abstract class AbstractIceAndFireOwnedAdapter<T extends TamableAnimal> implements MobFormAdapter {

    private final ResourceLocation id;
    private final Class<T> sourceClass;

    /**
     * The path becomes the id under the velnero namespace, and sourceClass alone decides which
     * entities supports accepts.
     */
    protected AbstractIceAndFireOwnedAdapter(String path, Class<T> sourceClass) {
        this.id = new ResourceLocation("velnero", path);
        this.sourceClass = sourceClass;
    }

    @Override
    public final ResourceLocation id() {
        return id;
    }

    @Override
    public int priority() {
        // These tamables share priority 60, below the dragon adapter's 100.
        return 60;
    }

    @Override
    public final boolean supports(LivingEntity source) {
        return sourceClass.isInstance(source);
    }

    @Override
    public FormCheck checkInitialBond(ServerPlayer player, LivingEntity source) {
        return ownerCheck(player, source);
    }

    @Override
    public FormCheck checkSourceSwitch(ServerPlayer player, LivingEntity source) {
        return ownerCheck(player, source);
    }

    /**
     * Checks run in a fixed order: the config toggle, then the class and m_6084_, then tamed, then
     * owner. The first check that fails returns its message key. A null owner counts as not the
     * owner.
     */
    private FormCheck ownerCheck(ServerPlayer player, LivingEntity source) {
        if (!VelneRoConfig.ENABLE_ICEANDFIRE_FORMS.get()) {
            return FormCheck.deny("message.velnero.compat_disabled");
        }
        if (!sourceClass.isInstance(source) || !source.m_6084_()) {
            return FormCheck.deny("message.velnero.invalid_source");
        }
        T tameable = sourceClass.cast(source);
        if (!tameable.m_21824_()) {
            return FormCheck.deny("message.velnero.iceandfire.not_tamed");
        }
        UUID owner = tameable.m_21805_();
        return owner != null && owner.equals(player.m_20148_())
                ? FormCheck.allow()
                : FormCheck.deny("message.velnero.not_owner");
    }
}
