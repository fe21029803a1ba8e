/*
 * Starts the mod through Server and Loader, then checks what startup registers and how the
 * shardbound commands answer. Each test calls Server.start() to get its own server. It then reads
 * the registries, BiomeModifications, EntityRendererRegistry or a player's inventory, or runs
 * commands through run and suggest and compares the replies as plain text. The boolean passed to
 * run picks the source: true runs as the player, and false runs from the source the tests treat as
 * the console. playerPermissionLevel lowers the player's rights before a run.
 */
package zenmeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

import standin.host.Loader;
import standin.host.Server;
import zenmeza.element.Element;
import zenmeza.entity.ElementalMob;
import zenmeza.entity.ElementalMobFamily;
import zenmeza.entity.ModEntities;
import zenmeza.item.ModItems;

class StartTest {
    /**
     * Flattens each reply Component to its plain text with getString, so replies can be compared
     * as strings.
     */
    private static List<String> lines(List<Component> replies) {
        return replies.stream().map(Component::getString).toList();
    }

    @Test
    void serverStartRegistersMobsItemsSpawnsAndAttributes() throws Exception {
        Server server = Server.start();
        // 45 is 9 elements times 5 mob families, both listed in the summon failure text below;
        // only ids in the mod's namespace are counted.
        assertEquals(45, BuiltInRegistries.ENTITY_TYPE.entries().keySet().stream().filter(id -> id.getNamespace().equals(ShardboundElements.MOD_ID)).count());
        // 109 covers every item id in the mod's namespace, so adding or removing any mod item
        // means changing this number.
        assertEquals(109, BuiltInRegistries.ITEM.entries().keySet().stream().filter(id -> id.getNamespace().equals(ShardboundElements.MOD_ID)).count());
        // An overworld biome gets one MONSTER spawn entry per mob and a nether biome gets none,
        // because the selector compares the dimension string.
        assertEquals(45, BiomeModifications.spawnsIn(new BiomeSelectionContext("minecraft:plains", "minecraft:overworld"), MobCategory.MONSTER).size());
        assertEquals(0, BiomeModifications.spawnsIn(new BiomeSelectionContext("minecraft:nether_wastes", "minecraft:the_nether"), MobCategory.MONSTER).size());
        // Creating a mob and reading its max health checks that the family's attributes reached
        // the type; 40 is the vanilla enderman's max health.
        assertEquals(40.0F, ModEntities.get(Element.ICE, ElementalMobFamily.ENDERMAN).create(server.overworld, EntitySpawnReason.NATURAL).getMaxHealth());
    }

    @Test
    void clientStartGivesEachMobItsFamilyRendererAndTexture() throws Exception {
        Server.start();
        Loader.start("client");
        Map<ElementalMobFamily, Class<?>> kinds = Map.of(ElementalMobFamily.ZOMBIE, ZombieRenderer.class, ElementalMobFamily.CREEPER, CreeperRenderer.class,
                ElementalMobFamily.ENDERMAN, EndermanRenderer.class, ElementalMobFamily.SPIDER, SpiderRenderer.class, ElementalMobFamily.SKELETON, SkeletonRenderer.class);
        // If ELEMENTAL_MOBS were empty, this loop would assert nothing and still pass.
        ModEntities.ELEMENTAL_MOBS.forEach((id, type) -> {
            LivingEntityRenderer<?> renderer = EntityRendererRegistry.get(type).create(new EntityRendererProvider.Context());
            // The renderer must be the family's vanilla class, yet the texture check below asks
            // for the mod's path while those classes return vanilla paths, so the mod's renderer
            // has to override getTextureLocation.
            assertInstanceOf(kinds.get(ModEntities.familyForId(id)), renderer);
            @SuppressWarnings({"unchecked", "rawtypes"})
            Identifier texture = ((LivingEntityRenderer) renderer).getTextureLocation(renderer.createRenderState());
            // For an id X, the expected texture is MOD_ID:textures/entity/elemental/X.png.
            assertEquals(ShardboundElements.MOD_ID + ":textures/entity/elemental/" + id + ".png", texture.toString());
            // The PNG must also exist on the test classpath under /assets/<namespace>/<path>; the
            // failure message names the texture.
            assertNotNull(getClass().getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()), texture.toString());
        });
    }

    @Test
    void guideAnswersPlayersAndTheConsole() throws Exception {
        Server server = Server.start();
        // With or without a leading slash, and from either source, the guide answers with four
        // lines.
        assertEquals(4, server.run("/shardbound guide", true).size());
        List<String> guide = lines(server.run("shardbound guide", false));
        assertEquals(4, guide.size());
        assertTrue(guide.get(0).startsWith("Shardbound Elements: collect magic shards"));
    }

    @Test
    void grantShardsFillsThePlayersInventoryAndRefusesTheConsole() throws Exception {
        Server server = Server.start();
        server.run("shardbound grant_shards", true);
        for (Element element : Element.values()) {
            // Each element gives 16 of its shard and 2 of its core, and 4 elemental cores are
            // added on top.
            assertEquals(16, server.player.getInventory().countItem(ModItems.SHARDS.get(element)));
            assertEquals(2, server.player.getInventory().countItem(ModItems.CORES.get(element)));
        }
        assertEquals(4, server.player.getInventory().countItem(ModItems.ELEMENTAL_CORE));

        Server console = Server.start();
        // Without a player the command is reported as unknown instead of failing with an error, so
        // the subcommand is hidden from that source and nothing is given.
        assertTrue(lines(console.run("shardbound grant_shards", false)).get(0).startsWith("Unknown or incomplete command"));
        assertEquals(0, console.player.getInventory().countItem(ModItems.ELEMENTAL_CORE));

        Server plain = Server.start();
        // Permission level 0 hides both grant commands while guide still answers, so guide needs
        // no raised level.
        plain.playerPermissionLevel = 0;
        assertTrue(lines(plain.run("shardbound grant_shards", true)).get(0).startsWith("Unknown or incomplete command"));
        assertTrue(lines(plain.run("shardbound grant_armory", true)).get(0).startsWith("Unknown or incomplete command"));
        assertEquals(0, plain.player.getInventory().countItem(ModItems.ELEMENTAL_CORE));
        assertEquals(0, plain.player.getInventory().countItem(ModItems.OMNI_ELEMENTAL_SWORD));
        assertEquals(4, plain.run("shardbound guide", true).size());
    }

    @Test
    void grantArmoryGivesEveryPieceOfGear() throws Exception {
        Server server = Server.start();
        server.run("shardbound grant_armory", true);
        List<Item> granted = new ArrayList<>();
        ModItems.forEachArmorItem(granted::add);
        ModItems.forEachWeaponItem(granted::add);
        ModItems.forEachToolItem(granted::add);
        // 90 is the combined count of armor, weapon and tool items; each must be in the inventory
        // exactly once, and a failure names the item's id.
        assertEquals(90, granted.size());
        for (Item item : granted) {
            assertEquals(1, server.player.getInventory().countItem(item), BuiltInRegistries.ITEM.getKey(item).toString());
        }
    }

    @Test
    void summonElementalPlacesTheMobAheadOrNamesTheValidIds() throws Exception {
        Server server = Server.start();
        // Yaw -90 faces +X (look x = -sin(yaw) = 1, z = cos(yaw) = 0), so the expected spot at x
        // 3, z 0 lies three blocks ahead of a player at x 0, z 0.
        server.player.setYRot(-90.0F);
        assertEquals(List.of("Summoned a Shadow Spider; it drops 2-4 Shadow Shards."), lines(server.run("shardbound summon_elemental shadow spider", true)));
        // Takes the first ElementalMob within 5 blocks of the player; getEntities leaves out the
        // player itself.
        Entity mob = server.overworld.getEntities(server.player, server.player.getBoundingBox().inflate(5.0D), ElementalMob.class::isInstance).get(0);
        assertEquals(ModEntities.get(Element.SHADOW, ElementalMobFamily.SPIDER), mob.getType());
        assertEquals(3.0D, mob.getX(), 1.0E-6D);
        assertEquals(0.0D, mob.getZ(), 1.0E-6D);

        // An unknown element and an unknown family both get this same reply, which lists every
        // valid id.
        String failure = "Unknown elemental mob. Use elements: fire, water, air, earth, lightning, shadow, light, poison, ice; mobs: zombie, creeper, enderman, spider, skeleton.";
        assertEquals(List.of(failure), lines(server.run("shardbound summon_elemental magma spider", true)));
        assertEquals(List.of(failure), lines(server.run("shardbound summon_elemental fire golem", true)));

        // Suggestions keep the order of the failure text and are not sorted: li gives lightning
        // before light, and after fire and a space all five families appear.
        assertEquals(List.of("lightning", "light"), server.suggest("shardbound summon_elemental li"));
        assertEquals(List.of("zombie", "creeper", "enderman", "spider", "skeleton"), server.suggest("shardbound summon_elemental fire "));

        Server plain = Server.start();
        plain.playerPermissionLevel = 0;
        // At level 0 the summon is refused as unknown, and no mob appears near the player.
        assertTrue(lines(plain.run("shardbound summon_elemental shadow spider", true)).get(0).startsWith("Unknown or incomplete command"));
        assertTrue(plain.overworld.getEntities(plain.player, plain.player.getBoundingBox().inflate(5.0D), ElementalMob.class::isInstance).isEmpty());
    }
}
