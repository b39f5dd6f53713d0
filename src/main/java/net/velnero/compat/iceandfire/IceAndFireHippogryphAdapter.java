/*
 * Binds the shared owner check to EntityHippogryph under the id path iceandfire_hippogryph.
 */
package net.velnero.compat.iceandfire;

import com.github.alexthe666.iceandfire.entity.EntityHippogryph;

public final class IceAndFireHippogryphAdapter extends AbstractIceAndFireOwnedAdapter<EntityHippogryph> {

    public IceAndFireHippogryphAdapter() {
        super("iceandfire_hippogryph", EntityHippogryph.class);
    }
}
