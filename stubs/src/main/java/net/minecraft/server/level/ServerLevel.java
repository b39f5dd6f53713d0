// Stand-in for Minecraft's ServerLevel: entities by UUID, game time, solid blocks, and the particles and sounds played.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<BlockPos> solidBlocks = new HashSet<>();
    private final List<String> effects = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public boolean m_7967_(Entity entity) {
        if (entities.putIfAbsent(entity.m_20148_(), entity) != null) {
            return false;
        }
        if (entity instanceof ServerPlayer player) {
            players.add(player);
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_20148_(), entity);
        players.remove(entity);
    }

    public Entity m_8791_(UUID uuid) {
        return entities.get(uuid);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public Player m_46003_(UUID uuid) {
        return players.stream().filter(player -> player.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public void setSolidBlock(BlockPos pos) {
        solidBlocks.add(pos);
    }

    public Iterable<VoxelShape> m_186434_(Entity entity, AABB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        for (BlockPos pos : solidBlocks) {
            AABB block = new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
            // Every solid block counts as a full unit cube here and nothing else collides;
            // Minecraft uses each block's own collision shape and adds the world border.
            if (block.intersects(box)) {
                shapes.add(new VoxelShape(block));
            }
        }
        return shapes;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double xDist, double yDist, double zDist, double speed) {
        effects.add(String.format("particle %s x%d at %.1f %.1f %.1f", particle, count, x, y, z));
        // Returns every player in the level here; Minecraft counts only the players close enough
        // to be sent the particle packet.
        return players.size();
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The excepted player is ignored and nothing is sent; Minecraft broadcasts the sound to
        // nearby players other than except.
        effects.add(String.format("sound %s at %d %d %d, pitch %.2f", sound, pos.x(), pos.y(), pos.z(), pitch));
    }

    public List<String> effects() {
        return effects;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.m_8119_();
            }
        }
    }
}
