// Stand-in for Minecraft's CreeperRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.CreeperRenderState;
import net.minecraft.resources.Identifier;

/**
 * Extends LivingEntityRenderer directly; Minecraft's CreeperRenderer extends MobRenderer.
 */
public class CreeperRenderer extends LivingEntityRenderer<CreeperRenderState> {
    public CreeperRenderer(EntityRendererProvider.Context context) {
        // The context is ignored, so there is no model or layer; Minecraft's bakes the creeper
        // model from it and adds the charged layer.
        super(context);
    }

    @Override
    public CreeperRenderState createRenderState() {
        return new CreeperRenderState();
    }

    @Override
    public Identifier getTextureLocation(CreeperRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/creeper/creeper.png");
    }
}
