// Stand-in for Minecraft's SkeletonRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.resources.Identifier;

/**
 * Extends LivingEntityRenderer directly; Minecraft's SkeletonRenderer extends
 * AbstractSkeletonRenderer.
 */
public class SkeletonRenderer extends LivingEntityRenderer<SkeletonRenderState> {
    public SkeletonRenderer(EntityRendererProvider.Context context) {
        // The context is ignored; Minecraft's bakes the skeleton model and its armor layers from
        // it.
        super(context);
    }

    @Override
    public SkeletonRenderState createRenderState() {
        return new SkeletonRenderState();
    }

    @Override
    public Identifier getTextureLocation(SkeletonRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/skeleton/skeleton.png");
    }
}
