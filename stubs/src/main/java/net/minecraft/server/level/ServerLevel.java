// Stand-in for Minecraft's ServerLevel: ticks its entities and counts the particles it sends.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final Map<ParticleOptions, Integer> sentParticles = new HashMap<>();

    public ServerLevel(long seed) {
        super(seed);
    }

    /**
     * Only tallies the count, while Minecraft sends packets and returns how many players got them.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.merge(particle, count, Integer::sum);
        return count;
    }

    public int getSentParticles(ParticleOptions particle) {
        return sentParticles.getOrDefault(particle, 0);
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    /** One game tick: time advances, every living entity ticks, and the removed ones leave the level. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public void randomTick(BlockPos pos) {
        BlockState state = getBlockState(pos);
        state.getBlock().randomTick(state, this, pos, getRandom());
    }
}
