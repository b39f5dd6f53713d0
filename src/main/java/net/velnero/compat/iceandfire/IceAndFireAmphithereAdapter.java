/*
 * Binds the shared owner check to EntityAmphithere under the id path iceandfire_amphithere.
 */
package net.velnero.compat.iceandfire;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

public final class IceAndFireAmphithereAdapter extends AbstractIceAndFireOwnedAdapter<EntityAmphithere> {

    public IceAndFireAmphithereAdapter() {
        super("iceandfire_amphithere", EntityAmphithere.class);
    }
}
