/* Stand-in for Realm's query (see Realm.java): filters the stored objects of one class by fields. */
package io.realm;

import java.lang.reflect.Field;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final RealmResults<E> matches;

    RealmQuery(RealmResults<E> objects) {
        matches = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Removes non-matches at once, unlike Realm, which runs the query only at findAll or
        // findFirst.
        matches.removeIf(object -> !Objects.equals(read(object, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return matches;
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    private static Object read(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass(), e);
        }
    }
}
