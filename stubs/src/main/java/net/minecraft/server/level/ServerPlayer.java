// Stand-in for Minecraft's ServerPlayer: keeps the action-bar messages sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerPlayer extends Player {
    public static final EntityType<ServerPlayer> TYPE = EntityType.Builder.<ServerPlayer>m_20704_(
            (type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");

    static {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("player"), TYPE);
    }

    private final List<Component> actionBarMessages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(TYPE, level);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // A message with actionBar false is dropped here; Minecraft's ServerPlayer sends it to the
        // player either way, as chat or above the hotbar.
        if (actionBar) {
            actionBarMessages.add(message);
        }
    }

    public List<Component> actionBarMessages() {
        return actionBarMessages;
    }

    @Override
    public boolean m_20223_(CompoundTag tag) {
        return false;
    }
}
