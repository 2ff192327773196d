/*
 * Stores ten integer slots, and mask records which have been set; setValue ignores indices outside
 * 0 to 9.
 */
package unnamed;

public final class SlotBitmap {
	public int mask;
	
	public final int[] values = new int[10];
	
	// Slot 7 when it has been set, otherwise 65535.
	public final int getLimit() {
		return (mask & 128) != 0  ? this.values[7] : 65535;
	}
	
	public final void setValue(int slotIndex, int value) {
		if(slotIndex >= 0 && slotIndex < this.values.length) {
			this.mask |= 1 << slotIndex;
			this.values[slotIndex] = value;
		}
	}
}
