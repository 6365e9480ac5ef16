/*
 * Holds the app's custom permission name as a constant string.
 */
package com.quavidor.starconnect;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.quavidor.starconnect.permission.C2D_MESSAGE";
    }
}
