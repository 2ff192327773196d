/*
 * Holds what the protobuf runtime needs to parse one message type: its syntax, whether it uses the
 * message-set wire format, the field numbers, their FieldInfo entries and the default instance.
 * The constructor stores its arguments as given, and the overridden getters return them.
 */
package unnamed;

import com.google.protobuf.FieldInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

/**
 * A message info that holds information used by the proto runtime to
 * parse the binary format.
 */
public final class ProtoMessageInfo implements MessageInfo {
  public final MessageLite defaultInstance;
  public final ProtoSyntax syntax;
  public final boolean messageSetWire;
  public final int[] fieldNumbers;
  public final FieldInfo[] fieldInfos;

  public ProtoMessageInfo(
      ProtoSyntax syntax,
      boolean messageSetWire,
      int[] fieldNumbers,
      FieldInfo[] fieldInfos,
      Object defaultInstance) {
    this.syntax = syntax;
    this.messageSetWire = messageSetWire;
    // Both arrays are stored by reference, not copied, so later changes by the caller are visible
    // here.
    this.fieldNumbers = fieldNumbers;
    this.fieldInfos = fieldInfos;
    // Only the default instance is checked: a null argument fails through Internal.checkNotNull,
    // and an object that is not a MessageLite fails the cast.
    this.defaultInstance =
        (MessageLite) Internal.checkNotNull(defaultInstance, "defaultInstance");
  }

  @Override
  public final MessageLite getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final ProtoSyntax getSyntax() {
    return syntax;
  }

  @Override
  public final boolean isMessageSetWireFormat() {
    return messageSetWire;
  }

}
