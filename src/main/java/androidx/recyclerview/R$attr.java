/*
 * Holds the integer resource identifier for the recyclerViewStyle theme attribute.
 */
package androidx.recyclerview;

public abstract class R$attr {
    public static int recyclerViewStyle = 2130903780;
}
