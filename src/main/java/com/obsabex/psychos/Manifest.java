package com.obsabex.psychos;

/**
 * {@link Manifest} permission named:
 * <p>
 * C2D_MESSAGE
 * </p>
 */

public final class Manifest {

    public static final class permission {
        /**
         * The value is the app package followed by .permission.C2D_MESSAGE.
         */
        public static final String C2D_MESSAGE = "com.obsabex.psychos.permission.C2D_MESSAGE";
    }
}
