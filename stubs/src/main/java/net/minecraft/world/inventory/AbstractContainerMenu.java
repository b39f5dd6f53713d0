// Stand-in for Minecraft's AbstractContainerMenu: nothing to send in a game without a network.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void m_38946_() {
    }
}
