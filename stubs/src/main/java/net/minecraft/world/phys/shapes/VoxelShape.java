// Stand-in for Minecraft's VoxelShape: the box of one solid block.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB bounds) {
}
