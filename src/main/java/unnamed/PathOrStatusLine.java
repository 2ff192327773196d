/*
 * Takes one of three shapes fixed by mode. Mode 0 holds a depth and two RewardData values, mode 1
 * renders a path through buildPath, and mode 2 holds an HTTP status line. toString prints mode 2
 * as the protocol, code and message, and mode 0 with Object's default. buildPath reads first as an
 * array of descriptors or keys and second as matching int indices for positions 0 through number.
 */
package unnamed;

import com.badlogic.gdx.data.RewardData;

public final class PathOrStatusLine {
	public final int mode;
	public Object first;
	public Object second;
	public int number;
	public PathOrStatusLine(int depth, RewardData segments, RewardData indices) {
		this.mode = 0;
		this.number = depth;
		this.first = segments;
		this.second = indices;
	}
	public PathOrStatusLine(HttpProtocol version, int code, String message) {
		this.mode = 2;
		this.first = version;
		this.number = code;
		this.second = message;
	}
	/**
	 * Starts with $ and adds one segment per level. A list descriptor adds [i] unless the index is
	 * -1, and another descriptor adds .name for a non-negative index. Any other object except
	 * MissingValue.SENTINEL adds ['key']. Example: a class level naming items, then list index 0,
	 * gives $.items[0].
	 */
	public String buildPath() {
		StringBuilder builder = new StringBuilder();
		builder.append('$');
		for (int i = 0; i < number + 1; i++) {
			Object o = ((Object[]) first)[i];
			if (o instanceof FieldDescriptor2) {
				FieldDescriptor2 descriptor = (FieldDescriptor2) o;
				if (Strings.areEqual(descriptor.getKind(), StructureKind.LIST)) {
					if (((int[]) second)[i] != -1) {
						builder.append('[');
						builder.append(((int[]) second)[i]);
						builder.append(']');
					}
				} else {
					int index = ((int[]) second)[i];
					if (index >= 0) {
						builder.append('.');
						builder.append(descriptor.elementName(index));
					}
				}
			} else if (o != MissingValue.SENTINEL) {
				builder.append('[');
				builder.append('\'');
				builder.append(o);
				builder.append('\'');
				builder.append(']');
			}
		}
		return builder.toString();
	}
	@Override
	public String toString() {
		switch (mode) {
			case 1:
				return buildPath();
			case 2:
				StringBuilder builder = new StringBuilder();
				// Any protocol other than HTTP_1_0 prints as HTTP/1.1.
				if (((HttpProtocol) first) == HttpProtocol.HTTP_1_0) {
					builder.append("HTTP/1.0");
				} else {
					builder.append("HTTP/1.1");
				}
				builder.append(' ');
				builder.append(number);
				builder.append(' ');
				builder.append((String) second);
				return builder.toString();
			default:
				return super.toString();
		}
	}
	public PathOrStatusLine() {
		this.mode = 1;
	}
}
