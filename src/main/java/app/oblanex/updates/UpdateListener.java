/*
 * Receives one pair of ints, status and value, for each update delivered.
 */
package app.oblanex.updates;

public interface UpdateListener {
    void onUpdate(int status, int value);
}
