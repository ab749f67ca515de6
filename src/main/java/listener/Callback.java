/*
 * Declares a one-method callback whose onReady takes no arguments and returns nothing.
 */
package listener;

public interface Callback {
    void onReady();
}
