/*
 * Immutable step in a cheapest-encoding search. Each state holds a chain of emitted codes
 * (`table`), the current mode, the length of an open run and the total bit count. Every method
 * returns a new state and leaves this one unchanged, so competing paths can share a common prefix
 * chain. Transition table entries pack the code value in the low 16 bits and its bit count in the
 * high 16 bits. canFitIn compares the costs of two states so that the search can keep the cheaper
 * one.
 */
package unnamed;

public final class EncodingState {
    public static final EncodingState EMPTY;

    public final BitSink table;

    public final int mode;

    public final int length;

    public final int bits;

    public EncodingState(final BitSink table, final int mode, final int length, final int bits) {
        this.table = table;
        this.mode = mode;
        this.length = length;
        this.bits = bits;
    }

    /**
     * Extends the open run by one. If the current mode is 2 or 4, it first switches to mode 0 with
     * that transition's code. The run's cost depends on its length before the step: 18 bits at 0
     * or 31, 9 at 62, 8 otherwise. For example, length 31 becomes 32 and adds 18 bits. When the
     * length reaches 2078, the run is closed at once with flushRun(mode + 1).
     */
    public final EncodingState advanceRun(int mode) {
        int nmode_bits = this.bits;
        BitSink nmode_data = this.table;
        int n_mode_mode = this.mode;
        if (n_mode_mode == 4 || n_mode_mode == 2) {
            int transition = EncodingTables.transitionCosts[n_mode_mode][0];
            int u = 0x0000FFFF & transition;
            int v = transition >> 16;
            nmode_bits += v;
            n_mode_mode = 0;
            nmode_data = new CodeSink(nmode_data, u, v);
        }
        int n = this.length;
        int repeatCost;
        if (n == 0 || n == 31) {
            repeatCost = 18;
        }
        else if (n == 62) {
            repeatCost = 9;
        }
        else {
            repeatCost = 8;
        }
        EncodingState nempty = new EncodingState(nmode_data, n_mode_mode, n + 1, nmode_bits + repeatCost);
        if (n + 1 == 2078) {
            return nempty.flushRun(mode + 1);
        }
        return nempty;

    }

    /**
     * Turns the open run into a BackRefMatch starting at the argument minus the run length. For
     * example, an argument of 10 with a run of 3 gives start 7 and length 3. The bit count stays
     * the same because advanceRun already charged those bits. With no open run, this state is
     * returned as is.
     */
    public final EncodingState flushRun(int mode) {
        final int n = this.length;
        if (n == 0) {
            return this;
        }
        final BackRefMatch nmodeMatch = new BackRefMatch(this.table, mode - n, n);
        final EncodingState nmode = new EncodingState(nmodeMatch, this.mode, 0, this.bits);
        return nmode;

    }

    /**
     * True when this state, after paying the bit count of switching to other's mode, costs no more
     * than other. Another 10 bits are added when other has an open run and this one has none or a
     * longer one. Example: 20 bits plus a switch of 5, with other having a run of 2 and this none,
     * gives 35, which must be at most other.bits.
     */
    public final boolean canFitIn(EncodingState other) {
        int transitionCost = EncodingTables.transitionCosts[this.mode][other.mode] >> 16;
        if (other.length > 0 && (this.length == 0 || this.length > other.length)) {
            transitionCost += 10;
        }
        return this.bits + transitionCost <= other.bits;
    }

    /**
     * Emits a switch code when the mode changes, then the code itself in 4 bits in mode 2 and 5
     * bits otherwise. The new state is in the target mode with the run length reset to 0.
     */
    public final EncodingState withCode(final int mode, final int code) {
        BitSink table = this.table;
        int bits = this.bits;
        if (mode != this.mode) {
            final int transition = EncodingTables.transitionCosts[this.mode][mode];
            final int length = transition & 0xFFFF;
            final int cost = transition >> 16;
            BitSink data = new CodeSink(table, length, cost);

            bits += cost;
            table = data;
        }
        int size;
        if (mode == 2) {
            size = 4;
        }
        else {
            size = 5;
        }
        table = new CodeSink(table, code, size);
        bits += size;
        return new EncodingState(table, mode, 0, bits);
    }

    /**
     * Stays in the current mode and emits the table code for `distance` in 4 or 5 bits, then
     * `data` in 5 bits, so the cost is size + 5.
     */
    public final EncodingState withDistanceCode(final int distance, final int data) {

        int size;
        if (this.mode == 2) {
            size = 4;
        }
        else {
            size = 5;
        }
        BitSink table = this.table;
        final int code = EncodingTables.transitionCodes[this.mode][distance];
        table = new CodeSink(table, code, size);
        table = new CodeSink(table, data, 5);
        return new EncodingState(table, this.mode, 0, this.bits + size + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d",EncodingTables.modeNames[mode], bits, length);
    }

    static {
        // Starting point: mode 0, no open run, zero bits and the base sink.
        EMPTY = new EncodingState(BitSink.INSTANCE, 0, 0, 0);
    }
}
