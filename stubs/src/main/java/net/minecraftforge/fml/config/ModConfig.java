// Stand-in for Forge's ModConfig: reads <modid>-<type>.toml, or writes it with defaults and comments when absent.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public void load(Path configDir) {
        Path file = configDir.resolve(fileName);
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            if (Files.exists(file)) {
                config.load();
                // An existing file is read as it stands, so a missing or invalid entry is neither
                // replaced by its default nor written back, unlike Forge, which corrects the file.
                spec.values().forEach(value -> value.load(config.get(value.getPath())));
                return;
            }
            for (ForgeConfigSpec.ConfigValue<?> value : spec.values()) {
                value.load(value.getDefault());
                config.set(value.getPath(), value.getDefault());
                config.setComment(value.getPath(), value.getComment());
            }
            spec.sectionComments().forEach(config::setComment);
            Files.createDirectories(configDir);
            config.save();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }
}
