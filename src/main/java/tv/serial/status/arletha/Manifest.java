/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant.
 */
package tv.serial.status.arletha;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "tv.serial.status.arletha.permission.C2D_MESSAGE";
    }
}
