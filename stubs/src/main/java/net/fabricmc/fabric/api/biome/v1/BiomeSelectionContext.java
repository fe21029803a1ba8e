// Stand-in for Fabric API's BiomeSelectionContext: the biome and the dimension it is in.
package net.fabricmc.fabric.api.biome.v1;

public record BiomeSelectionContext(String biome, String dimension) {
}
