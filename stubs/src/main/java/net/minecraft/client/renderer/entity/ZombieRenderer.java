// Stand-in for Minecraft's ZombieRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;

/**
 * Extends LivingEntityRenderer directly; Minecraft's ZombieRenderer extends
 * AbstractZombieRenderer.
 */
public class ZombieRenderer extends LivingEntityRenderer<ZombieRenderState> {
    public ZombieRenderer(EntityRendererProvider.Context context) {
        // The context is ignored; Minecraft's bakes the zombie and armor models from it.
        super(context);
    }

    @Override
    public ZombieRenderState createRenderState() {
        return new ZombieRenderState();
    }

    @Override
    public Identifier getTextureLocation(ZombieRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/zombie/zombie.png");
    }
}
