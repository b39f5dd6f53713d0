// Example game, not part of the mod: plays Maid Form Shift in single player on the stand-ins of this folder.
package example;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class SinglePlayerExample {
    private SinglePlayerExample() {
    }

    /** Arguments: the mob (default minecraft:wolf) and the maid backend, lmrb (default) or tlm. */
    public static void main(String[] args) throws Exception {
        String mobId = args.length > 0 ? args[0] : "minecraft:wolf";
        String pact = args.length > 1 && args[1].equals("tlm") ? "tlm_human_form_pact" : "human_form_pact";
        ModLoader.load(Path.of(""), Dist.CLIENT, ModLoader.COMPANIONS);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        player.f_36078_ = 10;
        player.m_7678_(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        server.m_6846_().placeNewPlayer(player);
        TamableAnimal mob = (TamableAnimal) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(mobId)).m_20615_(level);
        mob.m_7678_(2.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        mob.m_21828_(player);
        level.m_7967_(mob);
        server.tickServer();
        printEntities(level);

        player.m_150109_().m_6836_(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("velnero", pact))));
        System.out.println("\nA player of level " + player.f_36078_ + " right-clicks the " + mobId + " with velnero:" + pact);
        Entity maid = rightClickAndWait(server, player, mob);
        System.out.println("Player level now " + player.f_36078_ + ", pact in hand: " + player.m_150109_().getSelected());

        player.m_150109_().m_6836_(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("velnero", "form_shift_wand"))));
        System.out.println("\nThe player right-clicks the maid with the Form Shift Wand");
        rightClickAndWait(server, player, maid);

        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            System.out.println("\nCreative tab \"" + tab.getDisplayName().getString() + "\"");
            for (ItemStack stack : tab.getDisplayItems()) {
                System.out.println("  " + stack.m_41720_().getDescription().getString());
                List<Component> tooltip = new ArrayList<>();
                stack.m_41720_().m_7373_(stack, level, tooltip, TooltipFlag.NORMAL);
                tooltip.forEach(line -> System.out.println("    " + line.getString()));
            }
        }
        server.stop();
    }

    private static Entity rightClickAndWait(MinecraftServer server, ServerPlayer player, Entity target) {
        ServerLevel level = server.overworld();
        List<Entity> before = level.getAllEntities();
        int messages = player.actionBarMessages().size();
        int effects = level.effects().size();
        System.out.println("Right-click: " + player.m_36157_(target, InteractionHand.MAIN_HAND));
        int tick = 0;
        while (++tick <= 60 && !target.isRemoved() && player.actionBarMessages().size() == messages) {
            server.tickServer();
            printScales(tick);
        }
        for (int after = tick + 6; tick < after; tick++) {
            server.tickServer();
            printScales(tick);
        }
        level.effects().subList(effects, level.effects().size()).forEach(effect -> System.out.println("  " + effect));
        player.actionBarMessages().subList(messages, player.actionBarMessages().size())
                .forEach(message -> System.out.println("Action bar: " + message.getString()));
        printEntities(level);
        return level.getAllEntities().stream().filter(entity -> !before.contains(entity)).findFirst().orElse(target);
    }

    private static void printScales(int tick) {
        Minecraft.m_91087_().renderScales().forEach((entity, scale) -> {
            if (scale != 1.0F) {
                System.out.printf("  tick %d: %s rendered at scale %.2f%n", tick, entity.m_6095_(), scale);
            }
        });
    }

    private static void printEntities(ServerLevel level) {
        System.out.println("Entities in the level:");
        for (Entity entity : level.getAllEntities()) {
            String health = entity instanceof LivingEntity living ? living.m_21223_() + "/" + living.m_21233_() + " health" : "";
            String owner = entity instanceof TamableAnimal tamed ? ", owner " + tamed.m_21805_() : "";
            System.out.println("  " + entity.m_6095_() + " " + entity.m_20148_() + " " + health + owner);
        }
    }
}
