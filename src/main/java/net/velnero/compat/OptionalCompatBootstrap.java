/*
 * Starts optional compatibility code only when the matching mod is loaded. It calls static methods
 * by class and method name through reflection, so no compat class is referenced directly from
 * here. registerOptionalModContent passes the mod event bus to one compat class, and
 * registerOptionalRuntime starts the runtime backends and adapters.
 */
package net.velnero.compat;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;

import org.slf4j.Logger;

public final class OptionalCompatBootstrap {

    private static final Logger LOGGER = LogUtils.getLogger();

    private OptionalCompatBootstrap() {
    }

    public static void registerOptionalModContent(IEventBus modBus) {
        if (ModList.get().isLoaded("littlemaidrebirth")) {
            invoke("net.velnero.compat.lmrb.LmrbCompat", "registerModContent", new Class<?>[]{IEventBus.class}, new Object[]{modBus});
        }
    }

    public static void registerOptionalRuntime() {
        if (ModList.get().isLoaded("littlemaidrebirth")) {
            invoke("net.velnero.compat.lmrb.LmrbCompat", "registerBackend", new Class<?>[0], new Object[0]);
        }
        if (ModList.get().isLoaded("iceandfire")) {
            invoke("net.velnero.compat.iceandfire.IceAndFireCompat", "registerAdapters", new Class<?>[0], new Object[0]);
        }
        if (ModList.get().isLoaded("touhou_little_maid")) {
            invoke("net.velnero.compat.tlm.TlmCompat", "registerBackend", new Class<?>[0], new Object[0]);
        }
    }

    /**
     * The target must be a public static method whose parameters match parameterTypes. A missing
     * class or method, an exception thrown inside the method (wrapped as
     * InvocationTargetException), or a linkage error is logged rather than rethrown. Because of
     * this, a failure in one compat entry does not stop the calls after it.
     */
    private static void invoke(String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Class<?> bootstrap = Class.forName(className);
            Method method = bootstrap.getMethod(methodName, parameterTypes);
            method.invoke(null, args);
        } catch (ReflectiveOperationException | LinkageError error) {
            LOGGER.error("Maid Form Shift could not initialize optional compatibility {}#{}", className, methodName, error);
        }
    }
}
