// Stand-in for Minecraft's EntityType: factory, size and the seven vanilla tamable types the mod names, and the pig.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<TamableAnimal> f_20499_ = vanilla("wolf", 0.6F, 0.85F);
    public static final EntityType<TamableAnimal> f_20553_ = vanilla("cat", 0.6F, 0.7F);
    public static final EntityType<TamableAnimal> f_20508_ = vanilla("parrot", 0.5F, 0.9F);
    /**
     * Horse, donkey, mule and llama are TamableAnimal here, though in Minecraft they extend
     * AbstractHorse instead.
     */
    public static final EntityType<TamableAnimal> f_20457_ = vanilla("horse", 1.4F, 1.6F);
    public static final EntityType<TamableAnimal> f_20560_ = vanilla("donkey", 1.4F, 1.5F);
    public static final EntityType<TamableAnimal> f_20503_ = vanilla("mule", 1.4F, 1.6F);
    public static final EntityType<TamableAnimal> f_20466_ = vanilla("llama", 0.9F, 1.87F);
    /**
     * The pig is TamableAnimal here, though Minecraft's pig cannot be tamed.
     */
    public static final EntityType<TamableAnimal> f_20510_ = vanilla("pig", 0.9F, 0.9F);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static EntityType<TamableAnimal> vanilla(String name, float width, float height) {
        EntityType<TamableAnimal> type = Builder.<TamableAnimal>m_20704_(TamableAnimal::new, MobCategory.CREATURE)
                .m_20699_(width, height)
                .m_20712_("minecraft:" + name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id == null ? "unregistered entity type" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped here; Minecraft's builder keeps it.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range argument is ignored here.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /**
         * The id argument is ignored here.
         */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height);
        }
    }
}
