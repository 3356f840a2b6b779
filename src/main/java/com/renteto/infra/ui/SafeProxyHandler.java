package com.renteto.infra.ui;

import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards every call to target and turns a few known system failures into fixed return values
 * instead of exceptions.
 */
public final class SafeProxyHandler implements InvocationHandler {
    public final Object target;

    public SafeProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            String name = method.getName();

            // These two methods fail quietly: any throwable yields false or null without looking
            // at the cause.
            if ("isTopOfTask".equals(name)) {
                return false;
            }

            if ("reportSizeConfigurations".equals(name)) {
                return null;
            }

            Throwable cause = e.getCause();

            // A dead remote process or an oversized binder payload is dropped and returns null,
            // or zero/false when the method returns a primitive.
            if (cause instanceof DeadObjectException || cause instanceof TransactionTooLargeException) {
                return defaultValue(method.getReturnType());
            }

            // bindService swallows only a SecurityException, reporting the bind as failed with
            // false; any other cause is rethrown. The target's own exception is rethrown, not the
            // reflection wrapper, so the caller sees what the target threw.
            if ("bindService".equals(name)) {
                if (!(cause instanceof SecurityException)) {
                    throw e instanceof InvocationTargetException ? cause : e;
                }
                return false;
            }

            throw e instanceof InvocationTargetException ? cause : e;
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }
}
