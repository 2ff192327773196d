/*
 * Holder of a two-entry short counter array and four separate, initially empty Arrays, all created
 * in the constructor.
 */
package unnamed;
import com.badlogic.gdx.utils.Array;

public final class TallyBuckets {

    public final short[] counts;

    public final Array bucketA;

    public final Array bucketB;

    public final Array bucketC;

    public final Array bucketD;

    public TallyBuckets() {
        this.counts = new short[2];
        this.bucketA = new Array();
        this.bucketB = new Array();
        this.bucketC = new Array();
        this.bucketD = new Array();
    }
}
