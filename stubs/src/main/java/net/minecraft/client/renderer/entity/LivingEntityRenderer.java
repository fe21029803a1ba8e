// Stand-in for Minecraft's LivingEntityRenderer: what a renderer draws is its render state and its texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public abstract class LivingEntityRenderer<S extends LivingEntityRenderState> {
    protected LivingEntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public abstract Identifier getTextureLocation(S state);
}
