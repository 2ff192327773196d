/*
 * Maps an item to a result by calling one of three static functions chosen by kind. Kinds 0 and 1
 * cast the item to X and any other kind casts it to B6; each function receives the stored owner
 * first.
 */
package unnamed;

import com.inmobi.media.B6;
import com.inmobi.media.X;

public final class FunctionDispatcher implements BuilderAction {
    public final int kind;
    public final com.inmobi.media.n1 owner;

    public FunctionDispatcher(com.inmobi.media.n1 x0, int i) {
	    this.kind = i;
	    this.owner = x0;
    }

    @Override
    public final Object invoke(Object item) {
	    int i = this.kind;
	    com.inmobi.media.n1 x0 = this.owner;
	    switch (i) {
	    case 0:
		    return com.inmobi.media.j1.a(x0, (X) item);
	    case 1:
		    return com.inmobi.media.l1.a(x0, (X) item);
	    default:
		    return com.inmobi.media.n1.a(x0, (B6) item);
	    }
    }
}
