/*
 * Stand-in for Realm's RealmObject (io.realm), whose native core does not load on a desktop JVM:
 * only the members that the app calls. A stored object remembers its Realm so that it can delete
 * itself.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {

    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("This object is not stored in a Realm");
        realm.remove(this);
    }
}
