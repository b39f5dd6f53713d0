// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    private final boolean literal;

    MutableComponent(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        // The formatting is dropped and the component returned as it is; Minecraft's withStyle
        // applies it to the component's style.
        return this;
    }

    public String key() {
        return key;
    }

    public Object[] args() {
        return args;
    }

    @Override
    public String getString() {
        if (literal) {
            return key;
        }
        String pattern = Language.getInstance().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        return String.format(pattern, shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}
