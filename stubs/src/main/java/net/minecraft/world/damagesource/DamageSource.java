// Stand-in for Minecraft's DamageSource: a damage type, its tags and the entity that caused it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> type, Set<TagKey<DamageType>> tags, Entity getEntity) {
    public boolean is(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }

    public boolean is(ResourceKey<DamageType> damageType) {
        return type.equals(damageType);
    }
}
