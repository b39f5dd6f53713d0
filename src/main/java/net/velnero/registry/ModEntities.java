/*
 * Declares no members, cannot be instantiated, and is marked deprecated for removal.
 */
package net.velnero.registry;

@Deprecated(forRemoval = true)
public final class ModEntities {
    private ModEntities() {
    }
}
