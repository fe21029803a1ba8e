/*
 * Client-side setup that gives every elemental mob a renderer. It walks the entity map from
 * ModEntities, looks up each entry's mob family from its id, and builds one texture identifier per
 * id. It then registers a vanilla renderer subclass for that family. Each subclass keeps the
 * vanilla model and animation and swaps only the texture. The texture is fixed per entity type, so
 * every instance of a given elemental mob draws the same skin whatever its render state.
 */
package zenmeza;

import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.CreeperRenderState;
import net.minecraft.client.renderer.entity.state.EndermanRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

import zenmeza.entity.ElementalMobFamily;
import zenmeza.entity.ModEntities;

public class ShardboundElementsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Runs once at client startup; renderers exist only for types present in this map when the
        // loop runs.
        for (Map.Entry<String, EntityType<? extends Mob>> entry : ModEntities.ELEMENTAL_MOBS.entrySet()) {
            registerRenderer(entry.getKey(), entry.getValue());
        }
    }

    private static void registerRenderer(String entityId, EntityType<? extends Mob> entityType) {
        // The family decides which vanilla renderer is reused. A null result would make the switch
        // below throw, so each id in the map needs a family.
        ElementalMobFamily family = ModEntities.familyForId(entityId);
        // Computed once per entity type and captured by the factory lambda, so no path is rebuilt
        // per frame.
        Identifier texture = elementalTexture(entityId);
        switch (family) {
            // The factory is called later with a renderer context; each call yields a renderer
            // bound to this type's texture.
            case ZOMBIE -> EntityRendererRegistry.register(entityType, context -> new ElementalZombieRenderer(context, texture));
            case CREEPER -> EntityRendererRegistry.register(entityType, context -> new ElementalCreeperRenderer(context, texture));
            case ENDERMAN -> EntityRendererRegistry.register(entityType, context -> new ElementalEndermanRenderer(context, texture));
            case SPIDER -> EntityRendererRegistry.register(entityType, context -> new ElementalSpiderRenderer(context, texture));
            case SKELETON -> EntityRendererRegistry.register(entityType, context -> new ElementalSkeletonRenderer(context, texture));
        }
    }

    /**
     * Example: an id "foo" maps to "<MOD_ID>:textures/entity/elemental/foo.png", so a PNG must
     * exist at that path in the mod's assets for each registered id.
     */
    private static Identifier elementalTexture(String entityId) {
        return Identifier.fromNamespaceAndPath(ShardboundElements.MOD_ID, "textures/entity/elemental/" + entityId + ".png");
    }

    /**
     * Vanilla zombie rendering with a single fixed texture; the same pattern repeats for each
     * family below.
     */
    private static final class ElementalZombieRenderer extends ZombieRenderer {
        private final Identifier texture;

        private ElementalZombieRenderer(EntityRendererProvider.Context context, Identifier texture) {
            super(context);
            this.texture = texture;
        }

        /**
         * Ignores the render state, so variant textures the parent would pick are replaced by this
         * one.
         */
        @Override
        public Identifier getTextureLocation(ZombieRenderState state) {
            return texture;
        }
    }

    private static final class ElementalCreeperRenderer extends CreeperRenderer {
        private final Identifier texture;

        private ElementalCreeperRenderer(EntityRendererProvider.Context context, Identifier texture) {
            super(context);
            this.texture = texture;
        }

        @Override
        public Identifier getTextureLocation(CreeperRenderState state) {
            return texture;
        }
    }

    private static final class ElementalEndermanRenderer extends EndermanRenderer {
        private final Identifier texture;

        private ElementalEndermanRenderer(EntityRendererProvider.Context context, Identifier texture) {
            super(context);
            this.texture = texture;
        }

        @Override
        public Identifier getTextureLocation(EndermanRenderState state) {
            return texture;
        }
    }

    private static final class ElementalSpiderRenderer extends SpiderRenderer {
        private final Identifier texture;

        private ElementalSpiderRenderer(EntityRendererProvider.Context context, Identifier texture) {
            super(context);
            this.texture = texture;
        }

        /**
         * The spider renderer's texture method takes the general living-entity state, not a
         * spider-specific one, so the override matches that signature.
         */
        @Override
        public Identifier getTextureLocation(LivingEntityRenderState state) {
            return texture;
        }
    }

    private static final class ElementalSkeletonRenderer extends SkeletonRenderer {
        private final Identifier texture;

        private ElementalSkeletonRenderer(EntityRendererProvider.Context context, Identifier texture) {
            super(context);
            this.texture = texture;
        }

        @Override
        public Identifier getTextureLocation(SkeletonRenderState state) {
            return texture;
        }
    }

}
