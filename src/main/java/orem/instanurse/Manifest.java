/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package orem.instanurse;

public final class Manifest {
    public static final class permission {
    public static final String C2D_MESSAGE = "orem.instanurse.permission.C2D_MESSAGE";
}
}
