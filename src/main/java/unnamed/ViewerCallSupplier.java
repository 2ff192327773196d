/*
 * Supplies the result of one of 23 static calls on HandleInvocationsFromAdViewer, chosen by the
 * index fixed at construction. Each invoke passes the stored viewer to that method and returns its
 * result unchanged. Because the index never changes, every invoke on one instance makes the same
 * call. This lets a single class stand in for many separate suppliers.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class ViewerCallSupplier implements Supplier {
	public final int index;
	public final HandleInvocationsFromAdViewer viewer;
	public ViewerCallSupplier(HandleInvocationsFromAdViewer viewer, int index) {
		this.index = index;
		this.viewer = viewer;
	}
	@Override
	public final Object invoke() {
		int index = this.index;
		HandleInvocationsFromAdViewer viewer = this.viewer;
		// Indices 0 to 21 each map to one method. Any other value, including a negative one, goes
		// to the default branch.
		switch (index) {
			case 0:
				return HandleInvocationsFromAdViewer.T(viewer);
			case 1:
				return HandleInvocationsFromAdViewer.C(viewer);
			case 2:
				return HandleInvocationsFromAdViewer.h(viewer);
			case 3:
				return HandleInvocationsFromAdViewer.x(viewer);
			case 4:
				return HandleInvocationsFromAdViewer.R(viewer);
			case 5:
				return HandleInvocationsFromAdViewer.O(viewer);
			case 6:
				return HandleInvocationsFromAdViewer.A(viewer);
			case 7:
				return HandleInvocationsFromAdViewer.V(viewer);
			case 8:
				return HandleInvocationsFromAdViewer.a0(viewer);
			case 9:
				return HandleInvocationsFromAdViewer.P(viewer);
			case 10:
				return HandleInvocationsFromAdViewer.L(viewer);
			case 11:
				return HandleInvocationsFromAdViewer.e(viewer);
			case 12:
				return HandleInvocationsFromAdViewer.J(viewer);
			case 13:
				return HandleInvocationsFromAdViewer.E(viewer);
			case 14:
				return HandleInvocationsFromAdViewer.M(viewer);
			case 15:
				return HandleInvocationsFromAdViewer.D(viewer);
			case 16:
				return HandleInvocationsFromAdViewer.I(viewer);
			case 17:
				return HandleInvocationsFromAdViewer.G(viewer);
			case 18:
				return HandleInvocationsFromAdViewer.s(viewer);
			case 19:
				return HandleInvocationsFromAdViewer.z(viewer);
			case 20:
				return HandleInvocationsFromAdViewer.w(viewer);
			case 21:
				return HandleInvocationsFromAdViewer.B(viewer);
			default:
				return HandleInvocationsFromAdViewer.o(viewer);
		}
	}
}
