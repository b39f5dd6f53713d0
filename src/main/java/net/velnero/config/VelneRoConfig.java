/*
 * Builds one Forge config spec in a static initializer and exposes each entry as a public static
 * handle that other code reads at runtime. Entries are grouped by matched push/pop pairs into
 * compatibility, general, human_form_grimoire, iceandfire and transformation_effect sections, and
 * the spec is built only after the last pop. Per-mob grimoire levels are defined through
 * defineMobLevel, which also records each handle in a map keyed by entity id.
 * humanFormGrimoireRequiredLevel reads that map and falls back to the general level. The handles
 * return configured values only once SPEC has been registered and loaded by Forge.
 */
package net.velnero.config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only static state, and the private constructor prevents instances.
 */
public final class VelneRoConfig {
    /**
     * Assigned last in the static block, after every entry is defined, so it covers all sections.
     */
    public static final ForgeConfigSpec SPEC;

    // Compatibility switches for the built-in adapters.
    public static final ForgeConfigSpec.BooleanValue ENABLE_VANILLA_FORMS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ICEANDFIRE_FORMS;

    // Runtime tunables.
    public static final ForgeConfigSpec.IntValue FORM_SHIFT_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue HUMAN_FORM_GRIMOIRE_REQUIRED_LEVEL;
    /**
     * Initialized inline, and static initializers run in source order, so the map exists before
     * the static block calls defineMobLevel. Keys are full ids such as minecraft:wolf, while the
     * config key is only the path. LinkedHashMap keeps definition order, with the minecraft
     * entries first.
     */
    public static final Map<ResourceLocation, ForgeConfigSpec.IntValue> HUMAN_FORM_GRIMOIRE_LEVEL_BY_MOB = new LinkedHashMap<>();
    public static final ForgeConfigSpec.BooleanValue ICEANDFIRE_DRAGON_TIME_PROGRESSES;
    /**
     * Range 0 to 5, where 0 means no stage restriction.
     */
    public static final ForgeConfigSpec.IntValue ICEANDFIRE_MINIMUM_DRAGON_STAGE;

    // Transformation presentation settings (particles, sounds and render-only scaling).
    public static final ForgeConfigSpec.BooleanValue ENABLE_TRANSFORMATION_EFFECT;
    public static final ForgeConfigSpec.IntValue TRANSFORMATION_DURATION_TICKS;
    public static final ForgeConfigSpec.IntValue TRANSFORMATION_PARTICLE_AMOUNT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TRANSFORMATION_SOUND;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TRANSFORMATION_SCALE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("compatibility");
        ENABLE_VANILLA_FORMS = builder
                .comment("Enable built-in Maid Form support for supported Vanilla owned/tamed mobs.", "Default: true.")
                .define("enable_vanilla_forms", true);
        ENABLE_ICEANDFIRE_FORMS = builder
                .comment(
                        "Enable Ice and Fire adapters when Ice and Fire: Dragons is installed.",
                        "Covers Dragons, Hippogryphs, Amphitheres, Hippocampi, Cockatrices, Death Worms and Pixies.",
                        "Default: true. Has no effect when Ice and Fire is absent.")
                .define("enable_iceandfire_forms", true);
        builder.pop();

        builder.push("general");
        FORM_SHIFT_COOLDOWN_TICKS = builder
                .comment(
                        "Global cooldown between successful form changes, in ticks (20 ticks = 1 second).",
                        "0 = no cooldown (default). The initial Human Form Grimoire counts as a successful form change.")
                .defineInRange("form_shift_cooldown_ticks", 0, 0, Integer.MAX_VALUE);
        // Fallback used by humanFormGrimoireRequiredLevel when the entity's id has no entry in
        // HUMAN_FORM_GRIMOIRE_LEVEL_BY_MOB.
        HUMAN_FORM_GRIMOIRE_REQUIRED_LEVEL = builder
                .comment(
                        "Fallback player experience level required for the initial Human Form Grimoire contract.",
                        "Used when the source mob has no dedicated entry below.",
                        "The required levels ARE consumed only when the initial contract succeeds.",
                        "Later Form Shift Wand transformations do not consume levels.",
                        "0 = no level requirement/cost. Creative players bypass the requirement and cost.",
                        "Default: 5.")
                .defineInRange("human_form_grimoire_required_level", 5, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.push("human_form_grimoire");
        // This pending comment is taken up by the following push, so it documents the
        // mob_required_level section.
        builder.comment(
                "Per-source-mob player level requirements/costs for the initial Human Form Grimoire contract.",
                "Every built-in supported mob defaults to 5. Change individual values freely.",
                "These settings are shared by the LMRB and TLM grimoires.",
                "The value is both the minimum required level and the number of levels consumed on successful first contract.",
                "0 = no requirement/cost. Creative players bypass both."
        );
        // Three more sections are pushed here, so an entry's full path is
        // human_form_grimoire.mob_required_level.minecraft.wolf. The two pops after the minecraft
        // and iceandfire groups, plus the three consecutive pops, return the stack to the top
        // level.
        builder.push("mob_required_level");
        builder.push("minecraft");
        defineMobLevel(builder, "minecraft", "wolf");
        defineMobLevel(builder, "minecraft", "cat");
        defineMobLevel(builder, "minecraft", "parrot");
        defineMobLevel(builder, "minecraft", "horse");
        defineMobLevel(builder, "minecraft", "donkey");
        defineMobLevel(builder, "minecraft", "mule");
        defineMobLevel(builder, "minecraft", "llama");
        builder.pop();
        builder.push("iceandfire");
        defineMobLevel(builder, "iceandfire", "fire_dragon");
        defineMobLevel(builder, "iceandfire", "ice_dragon");
        defineMobLevel(builder, "iceandfire", "lightning_dragon");
        defineMobLevel(builder, "iceandfire", "hippogryph");
        defineMobLevel(builder, "iceandfire", "amphithere");
        defineMobLevel(builder, "iceandfire", "hippocampus");
        defineMobLevel(builder, "iceandfire", "cockatrice");
        defineMobLevel(builder, "iceandfire", "deathworm");
        defineMobLevel(builder, "iceandfire", "pixie");
        builder.pop();
        builder.pop();
        builder.pop();

        // This top-level iceandfire section sits at a different path from the nested one above, so
        // the keys do not clash.
        builder.push("iceandfire");
        ICEANDFIRE_DRAGON_TIME_PROGRESSES = builder
                .comment(
                        "Whether an inactive Ice and Fire Dragon continues Age/Hunger progression while Maid Form is active.",
                        "Default: true. This preserves the proven Dragon behavior from the pre-refactor baseline.")
                .define("maid_form_dragon_time_progresses", true);
        ICEANDFIRE_MINIMUM_DRAGON_STAGE = builder
                .comment(
                        "Minimum Ice and Fire Dragon stage required for the initial Human Form Grimoire.",
                        "0 = no stage restriction (default). Valid configured stages: 1-5.")
                .defineInRange("minimum_dragon_stage", 0, 0, 5);
        builder.pop();

        builder.push("transformation_effect");
        ENABLE_TRANSFORMATION_EFFECT = builder
                .comment(
                        "Enable the short world-space transformation presentation.",
                        "Uses vanilla particles/sounds and renderer-only scaling. No camera, FOV or post-processing changes.")
                .define("enabled", true);
        // Values outside 8 to 40 are rejected by the spec's range check.
        TRANSFORMATION_DURATION_TICKS = builder
                .comment("Total presentation duration in ticks. Default: 16 (~0.8 seconds).")
                .defineInRange("duration_ticks", 16, 8, 40);
        // Range 0 to 96, and 0 turns particles off.
        TRANSFORMATION_PARTICLE_AMOUNT = builder
                .comment(
                        "Approximate vanilla particle count per transformation. 0 disables particles.",
                        "Default: 32. Lower values are suitable for very heavy VR/shader environments.")
                .defineInRange("particle_amount", 32, 0, 96);
        ENABLE_TRANSFORMATION_SOUND = builder
                .comment("Play quiet vanilla transformation sounds. Default: true.")
                .define("sound", true);
        ENABLE_TRANSFORMATION_SCALE = builder
                .comment(
                        "Enable render-only scale easing. This never changes collision, AI or server dimensions.",
                        "Disable independently if a renderer/shader stack dislikes temporary model scaling.")
                .define("render_scale", true);
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Defines one entry under whatever section the caller has pushed, with default 5 and range 0
     * to Integer.MAX_VALUE. Only the path becomes the config key, so two namespaces with the same
     * path stay apart only through their enclosing namespace sections. The map is keyed by the
     * full namespace:path id.
     */
    private static void defineMobLevel(ForgeConfigSpec.Builder builder, String namespace, String path) {
        ResourceLocation id = new ResourceLocation(namespace, path);
        ForgeConfigSpec.IntValue value = builder
                .comment("Required/consumed player levels for " + namespace + ":" + path + ". Default: 5.")
                .defineInRange(path, 5, 0, Integer.MAX_VALUE);
        HUMAN_FORM_GRIMOIRE_LEVEL_BY_MOB.put(id, value);
    }

    /**
     * Gets the registry id of the value returned by source.m_6095_() and returns the per-mob value
     * when the map has it. Otherwise, including when the registry gives no key, it returns the
     * general fallback. Example: with wolf set to 3 and the general level at 5, a wolf returns 3
     * and an unlisted mob returns 5.
     */
    public static int humanFormGrimoireRequiredLevel(LivingEntity source) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(source.m_6095_());
        if (id != null) {
            ForgeConfigSpec.IntValue value = HUMAN_FORM_GRIMOIRE_LEVEL_BY_MOB.get(id);
            if (value != null) return value.get();
        }
        return HUMAN_FORM_GRIMOIRE_REQUIRED_LEVEL.get();
    }

    private VelneRoConfig() {
    }
}
