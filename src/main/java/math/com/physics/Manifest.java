/*
 * Declares the package's C2D_MESSAGE permission name as a constant string.
 */
package math.com.physics;

public final class Manifest {

    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "math.com.physics.permission.C2D_MESSAGE";

    }

}
