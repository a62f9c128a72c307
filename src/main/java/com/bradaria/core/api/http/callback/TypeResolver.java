/*
 * Walks a class's superclass chain to the step that extends the given generic base and returns
 * that step's type argument.
 */
package com.bradaria.core.api.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds the type argument that a subclass gives to a generic callback class. */
public final class TypeResolver {
    private TypeResolver() {
    }

    public static Type resolve(Class<?> subclass, Class<?> genericBase) {
        Class<?> current = subclass;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == genericBase) {
                // Only the first argument is taken; for B extends A extends Base<String>, B's
                // superclass is a plain class, so the loop moves to A and returns String.
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            current = current.getSuperclass();
        }
        return Object.class;
    }
}
