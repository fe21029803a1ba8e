/*
 * Mod entry point that, on initialization, registers the mod's entities, items, loot handling and
 * commands in that order, then logs the mod id through a logger named after it.
 */
package zenmeza;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import zenmeza.command.ShardboundCommands;
import zenmeza.entity.ModEntities;
import zenmeza.item.ModItems;
import zenmeza.loot.ShardLootHandler;

public class ShardboundElements implements ModInitializer {
    /**
     * Also the namespace for the client's entity texture identifiers.
     */
    public static final String MOD_ID = "shardbound-elements-ns7miiy7";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModEntities.register();
        ModItems.register();
        ShardLootHandler.register();
        ShardboundCommands.register();

        LOGGER.info("Initializing {}", MOD_ID);
    }
}
