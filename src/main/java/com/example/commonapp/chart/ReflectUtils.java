/*
 * Reflection helpers that find a field or method by name, starting at the runtime class and
 * walking up its superclasses. The first declaration found wins, so a subclass member hides a
 * superclass member of the same name. The member is made accessible before it is used or returned.
 * Failures are absorbed: the helpers return null or print a message instead of throwing.
 */
package com.example.commonapp.chart;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {


    public static void setField(final Object object, final String fieldName, Object fieldValue) {

        // A null object or an empty name returns silently, without any message.
        if (object == null || TextUtils.isEmpty(fieldName)) {
            return;
        }

        Field field = null;
        Class<?> clazz = object.getClass();

        // getDeclaredField throws when the name is absent from this class. The catch leaves field
        // null, so the loop moves to the superclass until it runs past Object.
        while (field == null && clazz != null) {
            try {
                field = clazz.getDeclaredField(fieldName);

                if (field != null) {
                    field.setAccessible(true);
                }

            } catch (Throwable e) {
                // not declared here, continue with the superclass
            }

            if (field == null) {
                clazz = clazz.getSuperclass();
            }
        }

        if (field != null) {

            try {
                // A value of the wrong type, or a final field, fails here, and the stack trace is
                // printed instead of thrown.
                field.set(object, fieldValue);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else {
            System.err.println(fieldName + " is not found in " + object.getClass().getName());
        }
    }


    /**
     * Parameter types must match the declared ones exactly. The method returns null when no class
     * in the chain declares a match, or when clazz itself is null.
     */
    public static Method getMethod(final Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        Class<?> cls = clazz;
        while (method == null && cls != null) {
            try {
                method = cls.getDeclaredMethod(methodName, parameterTypes);
                if (method != null) {
                    method.setAccessible(true);
                }
            } catch (Exception e) {
                // not declared here, continue with the superclass
            }

            if (method == null) {
                cls = cls.getSuperclass();
            }
        }
        return method;
    }


    /**
     * A null result is ambiguous: it can mean a null object, a missing field, a failed access, or
     * a field that really holds null.
     */
    public static Object getField(Object object, String fieldName) {

        if (object == null) {
            return null;
        }

        Object value = null;
        Field field = null;
        Class<?> clazz = object.getClass();

        while (field == null && clazz != null) {
            try {
                field = clazz.getDeclaredField(fieldName);

                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (Exception e) {
                // not declared here, continue with the superclass
            }

            if (field == null) {
                clazz = clazz.getSuperclass();
            }
        }

        if (field != null) {
            try {
                value = field.get(object);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

}
