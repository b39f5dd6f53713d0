/*
 * Builds one creative-mode tab under the velnero namespace through a deferred register. The tab's
 * icon comes from the form shift wand's m_7968_ value, and its contents are the two pact items and
 * then the wand. The tab takes effect only after register is called with the mod event bus.
 * ModItems must be registered as well, because these suppliers call get on its item objects.
 */
package net.velnero.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "velnero");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.velnero.main"))
            .m_257737_(() -> ModItems.FORM_SHIFT_WAND.get().m_7968_())
            .m_257501_((parameters, output) -> {
                output.m_246326_(ModItems.HUMAN_FORM_PACT.get());
                output.m_246326_(ModItems.TLM_HUMAN_FORM_PACT.get());
                output.m_246326_(ModItems.FORM_SHIFT_WAND.get());
            })
            .m_257652_());

    private ModCreativeTabs() {
    }

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
