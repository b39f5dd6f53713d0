/*
 * Writes a config file with one valid entry and two invalid ones into a new game directory, loads
 * the mod from it, and checks that the valid entry takes effect while the invalid ones keep their
 * defaults.
 */
package net.velnero;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.velnero.compat.lmrb.LmrbMaidFormEntity;
import net.velnero.config.VelneRoConfig;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void valuesInTheConfigFileChangeTheJobsAndBadOnesFallBack() throws Exception {
        Path gameDir = Files.createTempDirectory("velnero");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/velnero-common.toml"), String.join("\n",
                "[human_form_grimoire.mob_required_level.minecraft]",
                "cat = 2",
                "[transformation_effect]",
                "enabled = false",
                "duration_ticks = 99",
                "[compatibility]",
                "enable_vanilla_forms = \"yes\""));
        ModLoader.load(gameDir, Dist.CLIENT, ModLoader.COMPANIONS);

        // The file's 99 is not kept, so the value stays 16; the string "yes" is not a boolean, so
        // the vanilla-forms switch stays true.
        assertEquals(16, VelneRoConfig.TRANSFORMATION_DURATION_TICKS.get());
        assertEquals(true, VelneRoConfig.ENABLE_VANILLA_FORMS.get());
        try (Game game = new Game()) {
            // The file switches the effect off, so the cat changes on use without any ticks. The
            // cat = 2 entry takes 2 from the player's 10, which leaves 8.
            game.use("human_form_pact", game.tamed("minecraft:cat"));
            assertEquals(1, game.all(LmrbMaidFormEntity.class).size());
            assertEquals(8, game.player.f_36078_);
        }
    }
}
