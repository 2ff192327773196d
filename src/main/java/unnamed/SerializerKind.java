/*
 * Six constants, each carrying a code from 0 to 5. invoke maps the code to a shared serializer
 * instance, so LONG yields LongSerializer.INSTANCE, and so on.
 */
package unnamed;

public final class SerializerKind extends EnumBase implements Supplier {
  public static final SerializerKind LONG;
  public static final SerializerKind INT;
  public static final SerializerKind BOOLEAN;
  public static final SerializerKind DOUBLE;
  public static final SerializerKind FLOAT;
  public static final SerializerKind UNKNOWN;
  public final int kind;

  static {
    LONG = new SerializerKind(0, 0);
    INT = new SerializerKind(0, 1);
    BOOLEAN = new SerializerKind(0, 2);
    DOUBLE = new SerializerKind(0, 3);
    FLOAT = new SerializerKind(0, 4);
    UNKNOWN = new SerializerKind(0, 5);
  }

  @Override
  public final Object invoke() {
    // Codes 0 to 4 pick the matching serializer. Code 5 (UNKNOWN), and any other value, falls
    // through to IntSerializer.FALLBACK.
    switch (kind) {
      case 0:
        return LongSerializer.INSTANCE;
      case 1:
        return IntSerializer.INSTANCE;
      case 2:
        return BooleanSerializer2.INSTANCE;
      case 3:
        return DoubleSerializer.INSTANCE;
      case 4:
        return FloatSerializer.INSTANCE;
      default:
        return IntSerializer.FALLBACK;
    }
  }

  /**
   * arity goes to EnumBase; every constant here passes 0.
   */
  public SerializerKind(int arity, int kind){
    super(arity);
    this.kind = kind;
  }

}
