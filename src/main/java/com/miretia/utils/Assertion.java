/*
 * Runtime checks that throw as soon as a precondition fails: AssertionError for false conditions,
 * the wrong kind of context, the wrong thread and unreachable code, and NullPointerException for
 * null references. Unlike the Java assert statement, they run whether or not assertions are
 * enabled.
 */
package com.miretia.utils;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

public class Assertion {

    public Assertion() {
    }

    public static void assertTrue(boolean condition)
    {
        if (!condition)
        {
            throw new AssertionError("condition must be true");
        }
    }

    /**
     * Ensures that an object reference passed as a parameter is not null
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }

        return reference;
    }

    /**
     * Delegates to the String overload, so it always throws AssertionError.
     */
    public static void shouldNeverReachHere()
    {
        shouldNeverReachHere("");
    }

    public static void assertTrue(boolean condition, @NonNull String hint) {

        if (!condition)
        {
            throw new AssertionError("condition must be true " + hint);
        }
    }

    /**
     * Declared void but never returns normally, so callers still need their own return or throw
     * after it to satisfy the compiler.
     */
    public static void shouldNeverReachHere(@NonNull String msg) {

        throw new AssertionError("should never reach here: " + msg);
    }

    public static void requireApplicationContext(@NonNull Context context)
    {
        // Only an Application instance passes; an Activity or Service context fails.
        boolean isApplicationContext = context instanceof Application;
        if(!isApplicationContext)
            throw new AssertionError("context must be application context");
    }

    public static void requireNotApplicationContext(@NonNull Context context)
    {
        boolean isApplicationContext = context instanceof Application;
        if(isApplicationContext)
            throw new AssertionError("context must NOT be application context");
    }

    public static void assertMainThread()
    {
        // A thread without a Looper gets null from myLooper, which never equals the main Looper,
        // so such a thread fails here and passes assertNonMainThread.
        Assertion.assertTrue(Looper.myLooper() == Looper.getMainLooper(), "must be called from main thread");
    }

    public static void assertNonMainThread()
    {
        Assertion.assertTrue(Looper.myLooper() != Looper.getMainLooper(), "must NOT be called from main thread");
    }
}
