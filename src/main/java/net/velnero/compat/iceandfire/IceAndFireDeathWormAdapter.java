/*
 * Binds the shared owner check to EntityDeathWorm under the id path iceandfire_deathworm.
 */
package net.velnero.compat.iceandfire;

import com.github.alexthe666.iceandfire.entity.EntityDeathWorm;

public final class IceAndFireDeathWormAdapter extends AbstractIceAndFireOwnedAdapter<EntityDeathWorm> {

    public IceAndFireDeathWormAdapter() {
        super("iceandfire_deathworm", EntityDeathWorm.class);
    }
}
