/*
 * Reader contract for field values: typed primitive and string reads, per-descriptor reads for
 * message and int fields, a nested reader lookup and a generic readValue that takes a
 * ReaderContext.
 */
package unnamed;

public interface ValueReader {
    public MessageReader readMessageField(FieldDescriptor2 descriptor);

    public CipherHolder getFieldType();

    public boolean readFlag();

    public boolean readBoolean();

    public char readChar();

    public int readInt();

    public int readIntField(FieldDescriptor2 descriptor);

    public long readLong();

    public String readString();

    public ValueReader getNestedReader(FieldDescriptor2 descriptor);

    public byte readByte();

    public short readShort();

    public float readFloat();

    public double readDouble();

    public Object readValue(ReaderContext context);
}
