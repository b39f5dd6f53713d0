/*
 * Binds the shared owner check to EntityCockatrice under the id path iceandfire_cockatrice.
 */
package net.velnero.compat.iceandfire;

import com.github.alexthe666.iceandfire.entity.EntityCockatrice;

public final class IceAndFireCockatriceAdapter extends AbstractIceAndFireOwnedAdapter<EntityCockatrice> {

    public IceAndFireCockatriceAdapter() {
        super("iceandfire_cockatrice", EntityCockatrice.class);
    }
}
