/*
 * Has no members; the private constructor blocks instances and the type is marked for removal.
 */
package net.velnero.entity;

@Deprecated(forRemoval = true)
public final class MaidFormEntity {
    private MaidFormEntity() {
    }
}
