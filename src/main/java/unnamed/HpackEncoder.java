/*
 * Encodes HTTP/2 header lists into the sink with HPACK. Each header goes out as an index into the
 * static or dynamic table, as a name index plus a literal value, or as a literal name and value.
 * writeHeaders picks the form, writeString writes literals, and writePrefixedInt writes the
 * prefixed integers. insertEntry and evictEntries keep the dynamic table within
 * maxDynamicTableSize. The table fills the array from its end toward 0, so headIndex is the next
 * free slot and the newest entry sits at headIndex + 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class HpackEncoder {
	public final Buffer2 sink;
	/**
	 * Smallest table size pending since the last size update; Integer.MAX_VALUE means none.
	 */
	public int pendingTableSizeMin;
	public HeaderEntry[] dynamicTable;
	public int dynamicCount;
	public int headIndex;
	/**
	 * Sum of entry.size over the live dynamic entries, kept at or below maxDynamicTableSize.
	 */
	public int dynamicSize;
	public int maxDynamicTableSize;
	public boolean sizeUpdatePending;
	/**
	 * Removes the oldest entries from the array end until at least bytesToFree is freed. It then
	 * shifts the survivors toward the end to close the gap and advances headIndex by the number
	 * removed. Zero or a negative amount does nothing.
	 */
	public final void evictEntries(int bytesToFree) {
		int index;
		if (bytesToFree > 0) {
			index = dynamicTable.length - 1;
			int evicted = 0;
			while (index >= headIndex && bytesToFree > 0) {
				HeaderEntry entry = dynamicTable[index];
				bytesToFree -= entry.size;
				dynamicSize -= dynamicTable[index].size;
				dynamicCount--;
				evicted++;
				index--;
			}
			HeaderEntry[] table = dynamicTable;
			int headIndex = this.headIndex;
			// Example: length 8, headIndex 4, entries in 5..7; removing one drops slot 7, copies
			// 5..6 into 6..7, clears slot 5 and sets headIndex to 5.
			System.arraycopy(table, headIndex + 1, table, headIndex + 1 + evicted, dynamicCount);
			headIndex = this.headIndex;
			Arrays.fill(dynamicTable, headIndex + 1, headIndex + 1 + evicted, null);
			this.headIndex += evicted;
		}
	}
	/**
	 * An entry larger than the whole limit empties the table and is not stored. Otherwise old
	 * entries are evicted until it fits, the array doubles when full, and the entry becomes the
	 * newest.
	 */
	public final void insertEntry(HeaderEntry entry) {
		int s = entry.size;
		int maxSize = maxDynamicTableSize;
		if (s > maxSize) {
			ObservableValue.fill(null, dynamicTable, 0, dynamicTable.length);
			headIndex = dynamicTable.length - 1;
			dynamicCount = 0;
			dynamicSize = 0;
			return;
		}
		// Example: limit 4096, size 4000, new entry 200: at least 104 bytes are evicted.
		evictEntries(dynamicSize + s - maxSize);
		s = dynamicCount + 1;
		HeaderEntry[] table = dynamicTable;
		if (s > table.length) {
			HeaderEntry[] grown = new HeaderEntry[table.length * 2];
			// The old entries go into the upper half of the doubled array, keeping the
			// end-anchored layout. headIndex becomes the last slot of the free lower half; for
			// example 8 entries move to 8..15 and headIndex becomes 7.
			System.arraycopy(table, 0, grown, table.length, table.length);
			headIndex = dynamicTable.length - 1;
			dynamicTable = grown;
			table = grown;
		}
		s = headIndex;
		headIndex = s - 1;
		table[s] = entry;
		dynamicCount++;
		dynamicSize += entry.size;
	}
	/**
	 * Sums the Huffman code lengths in bits. If the rounded-up byte count is below the raw length,
	 * it writes the Huffman form with 0x80 set on the length prefix. Otherwise it writes the raw
	 * bytes with that bit clear.
	 */
	public final void writeString(ByteString2 value) {
		int[] codes = HuffmanTable.CODES;
		int length = value.size();
		long huffmanBits = 0L;
		for (int i = 0; i < length; i++) {
			byte[] shared = HttpUtil.SHARED_BYTES;
			huffmanBits += HuffmanTable.CODE_LENGTHS[value.byteAt(i) & 0xFF];
		}
		// Adding 7 and shifting by 3 rounds up to whole bytes: 13 bits need 2.
		if (((int) ((huffmanBits + 7L) >> 3)) < value.size()) {
			Buffer2 huffman = new Buffer2();
			long accumulator = 0L;
			int pendingBits = 0;
			for (int i = 0; i < length; i++) {
				int symbol = value.byteAt(i) & 0xFF;
				byte[] shared = HttpUtil.SHARED_BYTES;
				int code = codes[symbol];
				byte codeLength = HuffmanTable.CODE_LENGTHS[symbol];
				// Codes are appended to the accumulator, and each full byte is emitted from its
				// top pending bits; the cast to byte drops older bits.
				accumulator = accumulator << codeLength | code;
				pendingBits += codeLength;
				while (pendingBits >= 8) {
					pendingBits -= 8;
					huffman.writeByte((int) (accumulator >> pendingBits));
				}
			}
			if (pendingBits > 0)
				huffman.writeByte((int) (accumulator << 8 - pendingBits | 0xFFL >>> pendingBits));
			ByteString2 encoded = huffman.readByteString(huffman.size);
			writePrefixedInt(encoded.size(), 127, 128);
			sink.writeBytes(encoded);
			return;
		}
		writePrefixedInt(value.size(), 127, 0);
		sink.writeBytes(value);
	}
	/**
	 * First emits any pending size update: the smallest pending size if it is below the current
	 * limit, then the current limit. Each header name is then lowercased and looked up in the
	 * static table and the dynamic table for a full or name-only match.
	 */
	public final void writeHeaders(ArrayList<HeaderEntry> entries) {
		if (sizeUpdatePending) {
			int smallest = pendingTableSizeMin;
			if (smallest < maxDynamicTableSize)
				writePrefixedInt(smallest, 31, 32);
			sizeUpdatePending = false;
			pendingTableSizeMin = Integer.MAX_VALUE;
			writePrefixedInt(maxDynamicTableSize, 31, 32);
		}
		for (int i = 0; i < entries.size(); i++) {
			HeaderEntry entry = entries.get(i);
			ByteString2 name = entry.name.toLowerAscii();
			ByteString2 value = entry.value;
			Integer staticIndex = ((Integer) StaticHeaderTable.NAME_TO_INDEX.get(name));
			int headerIndex;
			int headerNameIndex;
			if (staticIndex != null) {
				int index = staticIndex;
				headerIndex = index + 1;
				// Only static indices 2 to 7 are checked for a value match, against this entry and
				// the next one, which shares the name. Other static names yield just a name index.
				if (2 <= headerIndex && headerIndex < 8) {
					if (Strings.areEqual(StaticHeaderTable.ENTRIES[index].value, value)) {
						headerNameIndex = headerIndex;
					} else if (Strings.areEqual(StaticHeaderTable.ENTRIES[headerIndex].value, value)) {
						headerNameIndex = headerIndex;
						headerIndex = index + 2;
					} else {
						headerNameIndex = headerIndex;
						headerIndex = -1;
					}
				} else {
					headerNameIndex = headerIndex;
					headerIndex = -1;
				}
			} else {
				headerNameIndex = -1;
				headerIndex = -1;
			}
			if (headerIndex == -1) {
				int end = dynamicTable.length;
				// Scans from the newest entry: the first full match wins, and otherwise the newest
				// name-only match is kept when no static name was found.
				for (int p = headIndex + 1; p < end; p++) {
					HeaderEntry candidate = dynamicTable[p];
					if (!Strings.areEqual(candidate.name, name)) {
						continue;
					}
					candidate = dynamicTable[p];
					if (Strings.areEqual(candidate.value, value)) {
						// Dynamic indices follow the static table, so the newest entry gets
						// ENTRIES.length + 1.
						headerIndex = StaticHeaderTable.ENTRIES.length + (p - headIndex);
						break;
					}
					if (headerNameIndex == -1) {
						headerNameIndex = StaticHeaderTable.ENTRIES.length + (p - headIndex);
					}
				}
			}
			if (headerIndex != -1) {
				// Indexed field: a 7-bit prefix with the high bit set.
				writePrefixedInt(headerIndex, 127, 128);
			} else if (headerNameIndex == -1) {
				// 0x40 starts a literal with incremental indexing and a new name, so the entry is
				// also added to the table.
				sink.writeByte(64);
				writeString(name);
				writeString(value);
				insertEntry(entry);
			} else {
				ByteString2 pseudoPrefix = HeaderEntry.PSEUDO_PREFIX;
				// pseudo headers other than the indexed one are written without indexing
				if (name.rangeEquals(0, pseudoPrefix, pseudoPrefix.size())
						&& !Strings.areEqual(HeaderEntry.INDEXED_PSEUDO_NAME, name)) {
					// A 4-bit prefix with no flag is a literal without indexing, so the table is
					// left unchanged.
					writePrefixedInt(headerNameIndex, 15, 0);
					writeString(value);
				} else {
					// A 6-bit prefix with 0x40 is an indexed-name literal that is also added to
					// the table.
					writePrefixedInt(headerNameIndex, 63, 64);
					writeString(value);
					insertEntry(entry);
				}
			}
		}
	}
	/**
	 * A value below prefixMask fits in one byte OR-ed with prefixBits. Otherwise the first byte
	 * holds the all-ones prefix and the remainder follows in 7-bit groups, low group first, with
	 * 0x80 on all but the last. Example: 1337 with mask 31 gives 31, 0x9A, 0x0A.
	 */
	public final void writePrefixedInt(int value, int prefixMask, int prefixBits) {
		Buffer2 out = sink;
		if (value < prefixMask) {
			out.writeByte(prefixBits | value);
			return;
		}
		out.writeByte(prefixBits | prefixMask);
		for (value -= prefixMask; value >= 128; value >>>= 7)
			out.writeByte(value & 0x7F | 0x80);
		out.writeByte(value);
	}
	/**
	 * Starts with room for 8 entries, a 4096-byte limit and no size update pending.
	 */
	public HpackEncoder(Buffer2 out) {
		sink = out;
		pendingTableSizeMin = Integer.MAX_VALUE;
		maxDynamicTableSize = 4096;
		dynamicTable = new HeaderEntry[8];
		headIndex = dynamicTable.length - 1;
	}
}
