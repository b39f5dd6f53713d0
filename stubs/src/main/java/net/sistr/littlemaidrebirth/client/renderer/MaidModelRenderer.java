// Stand-in for Little Maid Rebirth's maid renderer; this game draws nothing.
package net.sistr.littlemaidrebirth.client.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.sistr.littlemaidrebirth.entity.LittleMaidEntity;

public class MaidModelRenderer extends EntityRenderer<LittleMaidEntity> {
    public MaidModelRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
