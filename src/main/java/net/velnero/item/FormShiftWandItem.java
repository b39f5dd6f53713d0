/*
 * Defines a reusable item that switches a right-clicked target between source and maid form. Its
 * use method picks the direction from the maid backend registry, then calls the matching form
 * service method on the server. The tooltip and the enchantment glint are fixed. The forge
 * interaction handler at highest priority runs the same routing for this wand and cancels the
 * click for supported targets.
 */
package net.velnero.item;

import java.util.List;

import net.velnero.adapter.FormAdapterRegistry;
import net.velnero.backend.MaidBackendRegistry;
import net.velnero.service.GenericFormService;
import net.velnero.service.TransformationEffectService;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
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
 * 万能形态切换物品。
 * <p>
 * 玩家右击任意受支持的形态目标即可切换形态：
 * <ul>
 *   <li>若目标处于<b>本体形态</b>：调用
 *       {@link GenericFormService#transformSourceToMaid} 切换为女仆形态。</li>
 *   <li>若目标处于<b>女仆形态</b>（通过
 *       {@link MaidBackendRegistry#findForForm(LivingEntity)} 判断）：调用
 *       {@link GenericFormService#transformMaidToSource} 切换回本体。</li>
 * </ul>
 * 该物品使用时不消耗。
 */
public class FormShiftWandItem extends Item {

    public FormShiftWandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // 先判断目标是否处于女仆形态，再判断是否为受支持的本体。
        boolean maidForm = MaidBackendRegistry.findForForm(target).isPresent();
        // A maid form skips the adapter lookup. PASS for any other entity leaves the click to
        // vanilla and other handlers.
        boolean targetTypeSupported = maidForm || FormAdapterRegistry.findForSource(target).isPresent();
        if (!targetTypeSupported) {
            return InteractionResult.PASS;
        }

        // The client returns SUCCESS so the hand swings, while the server does the actual switch.
        if (player.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Form service calls take a ServerPlayer, so any other player type yields FAIL.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.FAIL;
        }

        // CONSUME while a transformation runs claims the click without starting a second switch.
        if (TransformationEffectService.isTransformationInProgress(target)) {
            return InteractionResult.CONSUME;
        }

        if (maidForm) {
            GenericFormService.transformMaidToSource(serverPlayer, target);
        } else {
            GenericFormService.transformSourceToMaid(serverPlayer, target);
        }

        return InteractionResult.CONSUME;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.velnero.form_shift_wand.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.velnero.form_shift_wand.2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.velnero.form_shift_wand.3").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
