/*
 * Callback interface that receives a Segment and an int result.
 */
package unnamed;

public interface ResultCallback {
    public void onResult(Segment segment, int n);
}
