/*
 * Decodes a compressed header encoding built on a static table and a growing dynamic table.
 * readVarInt decodes prefix integers, readString reads raw or Huffman-coded strings through it,
 * getHeader resolves indices against both tables, and insertEntry adds to the dynamic table,
 * calling evictEntries to stay within maxDynamicSize. The dynamic array fills from its last slot
 * toward index 0, so the newest entry sits at nextSlot + 1 and the oldest at the end. entryCount,
 * dynamicSize and nextSlot must always change together.
 */
package unnamed;

import java.util.ArrayList;

public final class HpackReader {
	public final BufferedSource source;
	public final ArrayList headerList;
	public int maxDynamicSize;
	public HeaderEntry[] dynamicTable;
	public int nextSlot;
	public int entryCount;
	public int dynamicSize;

	/**
	 * Frees space from the oldest entries (highest indices) until at least bytesToFree bytes are
	 * released, then slides the survivors toward the end. For example, with 8 slots, entries at 5
	 * to 7 and nextSlot 4, evicting one copies slots 5 and 6 to 6 and 7, and nextSlot becomes 5. A
	 * zero or negative request evicts nothing. The method returns the count evicted.
	 */
	public final int evictEntries(int bytesToFree) {
		int evictedCount = 0;
		if (bytesToFree > 0) {
			int i;
			for (i = this.dynamicTable.length - 1; i >= this.nextSlot && bytesToFree > 0; --i) {
				HeaderEntry entry = this.dynamicTable[i];
				int entrySize;
				entrySize = entry.size;
				bytesToFree -= entrySize;
				this.dynamicSize -= entrySize;
				this.entryCount--;
				++evictedCount;
			}

			HeaderEntry[] table = this.dynamicTable;
			i = this.nextSlot + 1;
			System.arraycopy(table, i, table, i + evictedCount, this.entryCount);
			this.nextSlot += evictedCount;
		}

		return evictedCount;
	}

	public final ByteString2 getHeader(int index) {
		if (index >= 0 && index <= StaticHeaderTable.entries.length - 1) {
			HeaderEntry staticEntry;
			staticEntry = StaticHeaderTable.entries[index];
			return staticEntry.name;
		} else {
			// Past the static table, index 0 of the dynamic part is the newest entry, which sits
			// at nextSlot + 1.
			int dynamicIndex = index - StaticHeaderTable.entries.length;
			int i = this.nextSlot + 1 + dynamicIndex;
			HeaderEntry dynamicEntry;
			if (i >= 0 && i < this.dynamicTable.length) {
				dynamicEntry = this.dynamicTable[i];
				return dynamicEntry.name;
			} else {
				Errors.fail(Strings.concat(index + 1, "Header index too large "));
				return null;
			}
		}
	}

	public final void insertEntry(HeaderEntry entry) {
		this.headerList.add(entry);
		int entrySize = entry.size;
		int delta = this.maxDynamicSize;
		// An entry bigger than the whole budget empties the table and is not stored, though
		// headerList still receives it.
		if (entrySize > delta) {
			ArrayUtils.fill(null, this.dynamicTable, 0, this.dynamicTable.length);
			this.nextSlot = this.dynamicTable.length - 1;
			this.entryCount = 0;
			this.dynamicSize = 0;
		} else {
			int bytesToFree = this.dynamicSize + entrySize - delta;
			this.evictEntries(bytesToFree);
			// A full array doubles, and the old contents are copied into the upper half in the
			// same order. For example, 8 slots become 16, the entries move to slots 8 to 15, and
			// nextSlot becomes 7.
			if (this.entryCount + 1 > this.dynamicTable.length) {
				HeaderEntry[] doubled = new HeaderEntry[this.dynamicTable.length * 2];
				System.arraycopy(this.dynamicTable, 0, doubled, this.dynamicTable.length, this.dynamicTable.length);
				this.nextSlot = this.dynamicTable.length - 1;
				this.dynamicTable = doubled;
			}

			this.dynamicTable[this.nextSlot--] = entry;
			++this.entryCount;
			this.dynamicSize += entrySize;
		}
	}

	public final ByteString2 readString() {
		byte firstByte = this.source.readByte();
		byte[] bytes = Bytes.data;
		boolean huffmanEncoded = (firstByte & 128) == 128;
		long length = this.readVarInt(firstByte & 255, 127);
		if (huffmanEncoded) {
			Buffer2 decodedBuffer = new Buffer2();
			HuffmanNode rootNode = HuffmanTable.root;
			HuffmanNode node = rootNode;
			long bytesRead = 0L;
			int buffer = 0;
			int bitCount = 0;

			while (true) {
				// Walk the Huffman tree eight bits at a time.
				while (bytesRead < length) {
					++bytesRead;
					byte nextByte = this.source.readByte();
					byte[] moreBytes = Bytes.data;
					buffer = buffer << 8 | nextByte & 255;
					bitCount += 8;

					// Each 8-bit window indexes a 256-way child array. A leaf consumes only its
					// own code length, leaving the remaining bits for the next symbol, while an
					// inner node consumes all eight.
					while (bitCount >= 8) {
						int index = buffer >>> bitCount - 8 & 255;
						HuffmanNode[] children = (HuffmanNode[]) node.children;
						node = children[index];
						if (node.children == null) {
							int childBits = node.terminalBits;
							decodedBuffer.writeByte(node.symbol);
							bitCount -= childBits;
							node = rootNode;
						} else {
							bitCount -= 8;
						}
					}
				}

				// Decode whatever complete symbols remain in the leftover bits.
				while (bitCount > 0) {
					HuffmanNode[] children = (HuffmanNode[]) node.children;
					// Shifting left pads the leftover bits with zeros to form an index. An inner
					// node, or a code longer than the bits left, counts as trailing padding and
					// ends decoding.
					node = children[buffer << 8 - bitCount & 255];
					int childBits = node.terminalBits;
					if (node.children != null || childBits > bitCount) {
						break;
					}

					decodedBuffer.writeByte(node.symbol);
					bitCount -= childBits;
					node = rootNode;
				}

				return decodedBuffer.readByteString(decodedBuffer.size);
			}
		} else {
			return this.source.readByteString(length);
		}
	}

	/**
	 * prefixMask is the whole first byte and baseInt the prefix maximum. A prefix value below that
	 * maximum is the complete result. Otherwise continuation bytes add on; for example, 127
	 * followed by 73 gives 200.
	 */
	public final int readVarInt(int prefixMask, int baseInt) {
		if ((prefixMask & baseInt) < baseInt) {
			return prefixMask & baseInt;
		} else {
			int result = baseInt;
			int shift = 0;

			// Continuation bytes carry 7 bits each, least significant first.
			while (true) {
				byte nextByte = this.source.readByte();
				byte[] bytes = Bytes.data;
				int byteValue = nextByte & 255;
				if ((nextByte & 128) == 0) {
					result += byteValue << shift;
					return result;
				}

				result += (nextByte & 127) << shift;
				shift += 7;
			}
		}
	}

	public HpackReader(ByteSource source) {
		// The budget starts at 4096 bytes and the array at 8 slots, filled from slot 7 downward.
		this.maxDynamicSize = 4096;
		this.headerList = new ArrayList();
		this.source = new BufferedSource(source);
		this.dynamicTable = new HeaderEntry[8];
		this.nextSlot = this.dynamicTable.length - 1;
	}
}
