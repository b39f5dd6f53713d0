/*
 * Binds the shared owner check to EntityHippocampus under the id path iceandfire_hippocampus.
 */
package net.velnero.compat.iceandfire;

import com.github.alexthe666.iceandfire.entity.EntityHippocampus;

public final class IceAndFireHippocampusAdapter extends AbstractIceAndFireOwnedAdapter<EntityHippocampus> {

    public IceAndFireHippocampusAdapter() {
        super("iceandfire_hippocampus", EntityHippocampus.class);
    }
}
