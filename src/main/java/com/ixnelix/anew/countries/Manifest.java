/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.ixnelix.anew.countries;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ixnelix.anew.countries.permission.C2D_MESSAGE";
    }
}
