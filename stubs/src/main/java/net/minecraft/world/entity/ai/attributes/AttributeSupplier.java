// Stand-in for Minecraft's AttributeSupplier: attribute values by name.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public record AttributeSupplier(Map<String, Double> values) {
    public static Builder builder() {
        return new Builder();
    }

    public double getValue(String attribute) {
        // A missing attribute reads as 0 here, whereas Minecraft's supplier throws instead.
        return values.getOrDefault(attribute, 0.0D);
    }

    public static class Builder {
        private final Map<String, Double> values = new HashMap<>();

        public Builder add(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(Map.copyOf(values));
        }
    }
}
