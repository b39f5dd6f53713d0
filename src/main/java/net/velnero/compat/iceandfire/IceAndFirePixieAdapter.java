/*
 * Binds the shared owner check to EntityPixie under the id path iceandfire_pixie.
 */
package net.velnero.compat.iceandfire;

import com.github.alexthe666.iceandfire.entity.EntityPixie;

public final class IceAndFirePixieAdapter extends AbstractIceAndFireOwnedAdapter<EntityPixie> {

    public IceAndFirePixieAdapter() {
        super("iceandfire_pixie", EntityPixie.class);
    }
}
