// Stand-in for Minecraft's SpiderRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Extends LivingEntityRenderer directly; Minecraft's SpiderRenderer extends MobRenderer.
 */
public class SpiderRenderer extends LivingEntityRenderer<LivingEntityRenderState> {
    public SpiderRenderer(EntityRendererProvider.Context context) {
        // The context is ignored; Minecraft's bakes the spider model from it and adds the eyes
        // layer.
        super(context);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/spider/spider.png");
    }
}
