/*
 * Stand-in for the Firebase Realtime Database client's DataSnapshot: the value read at one path
 * of the in-memory tree, with only the members that the app calls.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    // The value itself when it is of that class; else a new instance whose public fields are
    // filled from the stored children of the same name.
    public <T> T getValue(Class<T> valueClass) {
        if (value == null || valueClass.isInstance(value)) {
            return valueClass.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + value + " to " + valueClass.getName());
        }
        try {
            T object = valueClass.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Field field;
                try {
                    field = valueClass.getField(String.valueOf(entry.getKey()));
                } catch (NoSuchFieldException unknown) {
                    continue;
                }
                field.set(object, entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't convert to " + valueClass.getName(), e);
        }
    }
}
