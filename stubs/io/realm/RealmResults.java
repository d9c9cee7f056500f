/* Stand-in for Realm's query results (see Realm.java): a snapshot list of the stored objects. */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
