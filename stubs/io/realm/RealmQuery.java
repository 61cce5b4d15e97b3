// Stand-in for Realm (io.realm), whose native library and bytecode step are not available here: an in-memory
// store per configured file name, kept for the life of the process.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Conditions on the stored objects of one class. Conditions are and-ed; or() starts an alternative, so
 * a.b.or().c finds what matches a and b, or c.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> alternatives = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        // Only plain field names resolve in this stub. Realm also takes dotted paths through
        // linked objects, and rejects equalTo on a field that is not a String.
        final Field field = field(fieldName);
        return add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object fieldValue = read(field, object);
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        final Field field = field(fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String");
        }
        return add(new Condition() {
            @Override
            public boolean matches(Object object) {
                String fieldValue = (String) read(field, object);
                if (fieldValue == null || value == null) {
                    return false;
                }
                if (casing == Case.INSENSITIVE) {
                    return fieldValue.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
                }
                return fieldValue.contains(value);
            }
        });
    }

    public RealmQuery<E> or() {
        if (alternatives.get(alternatives.size() - 1).isEmpty()) {
            throw new IllegalStateException("or() must follow a condition");
        }
        alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.rows(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    /**
     * The first object found, or null.
     */
    public E findFirst() {
        for (E object : realm.rows(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    private RealmQuery<E> add(Condition condition) {
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private boolean matches(Object object) {
        for (List<Condition> all : alternatives) {
            boolean matched = true;
            for (Condition condition : all) {
                if (!condition.matches(object)) {
                    matched = false;
                    break;
                }
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
