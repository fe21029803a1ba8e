// Stand-in for Minecraft's EndermanRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EndermanRenderState;
import net.minecraft.resources.Identifier;

/**
 * Extends LivingEntityRenderer directly; Minecraft's EndermanRenderer extends MobRenderer.
 */
public class EndermanRenderer extends LivingEntityRenderer<EndermanRenderState> {
    public EndermanRenderer(EntityRendererProvider.Context context) {
        // The context is ignored; Minecraft's bakes the enderman model from it and adds the eyes
        // and carried-block layers.
        super(context);
    }

    @Override
    public EndermanRenderState createRenderState() {
        return new EndermanRenderState();
    }

    @Override
    public Identifier getTextureLocation(EndermanRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/enderman/enderman.png");
    }
}
