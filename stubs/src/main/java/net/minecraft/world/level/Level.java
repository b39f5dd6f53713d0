// Stand-in for Minecraft's Level: its side and game time.
package net.minecraft.world.level;

public abstract class Level {
    public final boolean f_46443_;
    protected long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }
}
