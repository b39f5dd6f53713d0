/*
 * Defines a one-use pact item bound to a backend id. Right-clicking a supported source-form target
 * on the server asks the form service to unlock that backend's maid and transform the target into
 * it. The stack shrinks by one on success unless the player has instant build. Maid-form targets
 * only get an action-bar message, and unsupported targets are passed on. The tooltip shows the
 * backend's translated label, the configured required level and three fixed lines. The forge
 * interaction handler reads backendId() to run the same flow.
 */
package net.velnero.item;

import java.util.List;

import net.velnero.adapter.FormAdapterRegistry;
import net.velnero.backend.MaidBackendRegistry;
import net.velnero.config.VelneRoConfig;
import net.velnero.service.GenericFormService;
import net.velnero.service.TransformationEffectService;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * 各后端的一次性专属契约物品，其挂载的 {@code backendId} 决定它对应的后端。
 * <p>
 * 玩家对本体形态目标实体右键使用后，通过
 * {@link GenericFormService#unlockAndTransform} 解锁并切换为对应女仆，
 * 成功时消耗一件契约（创造模式不消耗）。对女仆形态目标使用时只提示需要本体形态。
 */
public class HumanFormPactItem extends Item {

    /**
     * The path of this id also builds the tooltip label key: a path of foo gives
     * backend.velnero.foo.
     */
    private final ResourceLocation backendId;

    public HumanFormPactItem(ResourceLocation backendId, Properties properties) {
        super(properties);
        this.backendId = backendId;
    }

    public ResourceLocation backendId() {
        return backendId;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // The maid check comes before the adapter check. The click is consumed so the maid-form
        // target does not react, and only the server sends the message.
        if (MaidBackendRegistry.findForForm(target).isPresent()) {
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(Component.m_237115_("message.velnero.pact_requires_source_form"), true);
            }
            return InteractionResult.CONSUME;
        }

        if (FormAdapterRegistry.findForSource(target).isEmpty()) {
            return InteractionResult.PASS;
        }

        if (player.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.FAIL;
        }

        // No unlock and no consumption while a transformation is already underway.
        if (TransformationEffectService.isTransformationInProgress(target)) {
            return InteractionResult.CONSUME;
        }

        boolean success = GenericFormService.unlockAndTransform(serverPlayer, target, backendId);
        if (success && !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("tooltip.velnero.human_form_pact.backend", Component.m_237115_(backendLabelKey()))
                .m_130940_(ChatFormatting.GOLD));
        // The required level is read from config each time the tooltip is built.
        tooltip.add(Component.m_237110_("tooltip.velnero.human_form_pact.required_level", VelneRoConfig.HUMAN_FORM_GRIMOIRE_REQUIRED_LEVEL.get())
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.velnero.human_form_pact.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.velnero.human_form_pact.2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.velnero.human_form_pact.3").m_130940_(ChatFormatting.DARK_GRAY));
    }

    private String backendLabelKey() {
        return "backend.velnero." + backendId.m_135815_();
    }
}
