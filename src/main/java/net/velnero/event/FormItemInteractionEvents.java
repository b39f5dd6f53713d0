/*
 * Intercepts right-clicks on living entities made with a pact item or the form shift wand and
 * routes them to the form service before normal interaction runs. The position-specific and plain
 * entity interact events both feed one handler at highest priority. A target qualifies only if the
 * maid backend registry sees it as a maid form or the adapter registry sees it as a supported
 * source. Qualifying clicks are cancelled on both sides. Then, on the server only, the handler
 * either unlocks a maid through the pact's backend id or flips the target's form with the wand.
 */
package net.velnero.event;

import net.velnero.adapter.FormAdapterRegistry;
import net.velnero.backend.MaidBackendRegistry;
import net.velnero.item.HumanFormPactItem;
import net.velnero.registry.ModItems;
import net.velnero.service.GenericFormService;
import net.velnero.service.TransformationEffectService;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "velnero", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FormItemInteractionEvents {
    private FormItemInteractionEvents() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        handleFormItemInteraction(event, event.getTarget());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        handleFormItemInteraction(event, event.getTarget());
    }

    private static void handleFormItemInteraction(PlayerInteractEvent event, Entity rawTarget) {
        if (rawTarget instanceof LivingEntity target) {
            ItemStack stack = event.getItemStack();
            // When the stack is a pact, the pact branch below runs and returns before the wand
            // branch is reached.
            HumanFormPactItem pactItem = stack.m_41720_() instanceof HumanFormPactItem pact ? pact : null;
            boolean wand = stack.m_150930_(ModItems.FORM_SHIFT_WAND.get());

            if (pactItem != null || wand) {
                boolean maidForm = MaidBackendRegistry.findForForm(target).isPresent();
                boolean supportedSource = FormAdapterRegistry.findForSource(target).isPresent();

                // Unsupported targets return before any cancellation, so the entity's own handling
                // and other listeners still see the click.
                if (!maidForm && !supportedSource) {
                    return;
                }

                // Cancel the interaction early so the target's own interaction handling does not run.
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);

                Player player = event.getEntity();
                // Cancellation above also happens on the client, so both sides agree that the
                // click was taken; only the server goes on to transform.
                if (player.m_9236_().f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
                    return;
                }

                // A target already mid-transformation is ignored, but the click stays cancelled.
                if (TransformationEffectService.isTransformationInProgress(target)) {
                    return;
                }

                if (pactItem != null) {
                    if (maidForm) {
                        serverPlayer.m_5661_(Component.m_237115_("message.velnero.pact_requires_source_form"), true);
                        return;
                    }
                    boolean success = GenericFormService.unlockAndTransform(serverPlayer, target, pactItem.backendId());
                    // The pact is used up only after a successful unlock, and not for players with
                    // instant build.
                    if (success && !serverPlayer.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                    return;
                }

                // 使用幻型棒右击非当前形态目标时，根据目标自动切换形态。
                if (maidForm) {
                    GenericFormService.transformMaidToSource(serverPlayer, target);
                } else {
                    GenericFormService.transformSourceToMaid(serverPlayer, target);
                }
            }
        }
    }
}
