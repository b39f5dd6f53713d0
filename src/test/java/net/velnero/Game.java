/*
 * Runs a single-player game for the tests on a MinecraftServer that is built in memory, with one
 * player standing at (0, 64, 0). A test first loads the mod once with load or
 * loadWithAllCompanions, then creates a Game, places mobs with spawn or tamed, and acts through
 * use and shift, which put an item in the holder's slot 0 and apply it to a target. The tick
 * method advances the server, and the all, only and lastMessage methods read back the results.
 * close stops the server and returns every config value to its default.
 */
package net.velnero;

import java.nio.file.Files;
import java.util.List;

import net.velnero.config.VelneRoConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** A single-player game with the mod loaded through Forge's loader, played as a player would. */
final class Game implements AutoCloseable {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player;

    Game() {
        // Every test player starts with f_36078_ at 10. The cost checks count down from this
        // value, for example 10 to 5 for a wolf pact.
        player = join(0.0D, 64.0D, 0.0D);
        player.f_36078_ = 10;
    }

    static void load(String... companions) {
        try {
            // Each call loads into a new temporary game directory, so no config file is left over
            // from an earlier load. A checked failure is rethrown unchecked, so that @BeforeAll
            // methods can call this without a throws clause.
            ModLoader.load(Files.createTempDirectory("velnero"), Dist.CLIENT, List.of(companions));
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    static void loadWithAllCompanions() {
        load(ModLoader.COMPANIONS.toArray(String[]::new));
    }

    static Item item(String path) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(VelneRo.MODID, path));
    }

    ServerPlayer join(double x, double y, double z) {
        ServerPlayer joined = new ServerPlayer(level);
        joined.m_7678_(x, y, z, 0.0F, 0.0F);
        server.m_6846_().placeNewPlayer(joined);
        return joined;
    }

    @SuppressWarnings("unchecked")
    <T extends Entity> T spawn(String id) {
        T entity = (T) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(level);
        // Every spawned mob is placed at (2, 64, 0), one block along x from the player. Tests
        // assert x 2.0 and block this position on the strength of that.
        entity.m_7678_(2.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    <T extends TamableAnimal> T tamed(String id) {
        T mob = spawn(id);
        mob.m_21828_(player);
        return mob;
    }

    ItemStack hold(ServerPlayer holder, String item) {
        ItemStack stack = new ItemStack(item(item));
        // Putting the stack in slot 0 replaces whatever was there before. The returned stack lets
        // a test check its count after the item is used.
        holder.m_150109_().m_6836_(0, stack);
        return stack;
    }

    InteractionResult use(ServerPlayer user, String item, Entity target) {
        hold(user, item);
        return user.m_36157_(target, InteractionHand.MAIN_HAND);
    }

    InteractionResult use(String item, Entity target) {
        return use(player, item, target);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    /** Uses the item on the target and waits out the transformation; returns the entity that took its place. */
    <T extends Entity> T shift(String item, Entity target) {
        use(item, target);
        // Waiting for the configured duration covers the delayed change. When the effect is off,
        // the change has already happened and the extra ticks are harmless.
        tick(VelneRoConfig.TRANSFORMATION_DURATION_TICKS.get());
        return only(Entity.class);
    }

    <T> List<T> all(Class<T> type) {
        // Players are filtered out, so all and only see mobs and item entities only. A test can
        // therefore expect one entity while several players are online.
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> !(entity instanceof ServerPlayer)).toList();
    }

    @SuppressWarnings("unchecked")
    <T> T only(Class<? super T> type) {
        List<?> found = all(type);
        // An empty list or more than one match fails here with the entities that were found,
        // rather than returning an arbitrary one.
        if (found.size() != 1) {
            throw new AssertionError("Expected one " + type.getSimpleName() + " in the level, found " + found);
        }
        return (T) found.get(0);
    }

    static String lastMessage(ServerPlayer player) {
        List<Component> messages = player.actionBarMessages();
        // Returns null when no message has arrived yet. Otherwise it returns the translation key
        // of the newest message, not its translated text.
        return messages.isEmpty() ? null : ((MutableComponent) messages.get(messages.size() - 1)).key();
    }

    String lastMessage() {
        return lastMessage(player);
    }

    @Override
    public void close() {
        server.stop();
        // Each config value is reloaded with its default, so a set() made during a test does not
        // leak into the next Game.
        VelneRoConfig.SPEC.values().forEach(value -> value.load(value.getDefault()));
    }
}
