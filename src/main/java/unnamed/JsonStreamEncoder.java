/*
 * Writes a serialized value as JSON text through a JsonComposer, with one encoder per structure
 * mode. beginValue prints the opening character, indents and returns an encoder for the new mode:
 * this one if the mode is unchanged, a cached one from the shared encoders array, or a new one.
 * beginField writes separators, names and key/value punctuation based on the mode ordinal, and
 * endEncoding unindents and prints the closing character. writingKey makes scalar values be
 * written as quoted strings, so map keys stay valid JSON.
 */
package unnamed;

public final class JsonStreamEncoder extends BaseEncoder implements ItemCallbackHost {
    public final JsonComposer writer;
    public final CipherHolder serializersModule;
    public final JsonSettings configuration;
    public final int mode;
    /**
     * Shared cache indexed by mode ordinal; encoders created for the same output reuse each other
     * through it.
     */
    public final ItemCallbackHost[] encoders;
    public final JsonFormat json;
    public boolean writingKey;

    public JsonStreamEncoder(JsonComposer writer, JsonFormat json, int mode, ItemCallbackHost[] encoders) {
        super();
        // A mode of 0 is rejected; throwing null raises a NullPointerException.
        if (mode == 0) {
            throw null;
        } else {
            this.writer = writer;
            this.json = json;
            this.mode = mode;
            this.encoders = encoders;
            this.serializersModule = this.json.serializersModule;
            this.configuration = this.json.configuration;
            int currentModeIndex = CommonUtil.ordinalOf(mode);
            // When a cache is given, this encoder is stored in the slot for its mode, so later
            // structures of that mode can reuse it.
            if (encoders != null) {
                ItemCallbackHost item = encoders[currentModeIndex];
                if (item != null || item != this) {
                    encoders[currentModeIndex] = this;
                }

            }
        }
    }

    @Override
    public JsonFormat getCallback() {
        return json;
    }

    @Override
    public CipherHolder getSerializersModule() {
        return serializersModule;
    }

    @Override
    public void setCallback(JsonElement2 element) {
        // getClass() serves as a null check and throws NullPointerException on a null element; the
        // other methods use it the same way.
        element.getClass();
        encodeSerializable(JsonElementSerializer.INSTANCE, element);
    }

    @Override
    public ObjectEncoder2 beginObject(FieldDescriptor2 descriptor) {
        descriptor.getClass();
        // Unquoted literal descriptors get a separate encoder over an UnquotedComposer on the same
        // output, carrying the current writingKey, with no cache so it never replaces a cached
        // encoder.
        return InlineDescriptors.isUnquotedLiteral(descriptor) ? (
                new JsonStreamEncoder
                        (writer instanceof UnquotedComposer
                                ? writer
                                : new UnquotedComposer((ECBlocks) writer.sb, this.writingKey), json, mode, null)) : this;
    }

    @Override
    public ValueEncoder2 beginValue(FieldDescriptor2 descriptor) {
        descriptor.getClass();
        JsonFormat currentObject = json;
        // The mode comes from the descriptor, and its opening character is written before a nested
        // encoder is picked.
        int newModeIndex = JsonModes.switchMode(currentObject, descriptor);
        JsonComposer writer = this.writer;
        writer.printChar(WriteModes.beginChar(newModeIndex));
        writer.indent();

        ValueEncoder2 e;
        if (mode != newModeIndex) {
            ItemCallbackHost[] encoders = this.encoders;
            ItemCallbackHost item;
            if (encoders != null && (item = encoders[CommonUtil.ordinalOf(newModeIndex)]) != null) {
                e = item;
            } else {
                e = new JsonStreamEncoder(writer, currentObject, newModeIndex, encoders);
            }
        } else {
            e = this;
        }

        return e;
    }

    @Override
    public boolean shouldEncode(FieldDescriptor2 descriptor) {
        descriptor.getClass();
        // The descriptor is not consulted; the encodeDefaults setting decides for every element.
        return configuration.encodeDefaults;
    }

    @Override
    public void encodeOptionalField(FieldDescriptor2 descriptor, int index, ReaderContext serializer, Object value) {
        descriptor.getClass();
        serializer.getClass();
        // Null values are dropped entirely, name included, unless explicitNulls is set.
        if (value != null || configuration.explicitNulls) {
            super.encodeOptionalField(descriptor, index, serializer, value);
        }
    }

    @Override
    public void encodeInt(int value) {
        // As a key, 5 is written as the quoted string "5"; otherwise it is printed bare.
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            writer.printInt(value);
        }
    }

    @Override
    public void encodeIntValue(FieldDescriptor2 descriptor, int index) {
        descriptor.getClass();
        encodeString(descriptor.getElementName(index));
    }

    @Override
    public void encodeByte(byte value) {
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            writer.printByte(value);
        }
    }

    @Override
    public void encodeShort(short value) {
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            writer.printShort(value);
        }
    }

    @Override
    public void encodeLong(long value) {
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            writer.printLong(value);
        }
    }

    @Override
    public void encodeFloat(float value) {
        ECBlocks output = (ECBlocks) writer.sb;
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            // The text is appended before the check, so for NaN the error message carries output
            // that already ends in NaN.
            output.append(String.valueOf(value));
        }

        if (Float.isInfinite(value) || Float.isNaN(value)) {
            Float value1 = value;
            throw JsonErrors.invalidFloatingPoint(output.toString(), value1);
        }
    }

    @Override
    public void encodeDouble(double value) {
        ECBlocks output = (ECBlocks) writer.sb;
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            output.append(String.valueOf(value));
        }

        if (Double.isInfinite(value) || Double.isNaN(value)) {
            Double value1 = value;
            throw JsonErrors.invalidFloatingPoint(output.toString(), value1);
        }
    }

    @Override
    public void encodeBoolean(boolean value) {
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            ((ECBlocks) writer.sb).append(String.valueOf(value));
        }
    }

    @Override
    public void encodeChar(char value) {
        encodeString(String.valueOf(value));
    }

    @Override
    public void encodeString(String value) {
        value.getClass();
        writer.printQuoted(value);
    }

    @Override
    public void beginField(FieldDescriptor2 descriptor, int index) {
        descriptor.getClass();
        int currentModeIndex = CommonUtil.ordinalOf(mode);
        JsonComposer writer = this.writer;
        boolean keyNext = true;
        // Ordinal 1 puts only a comma between elements; ordinal 2 alternates keys and values;
        // ordinal 3 handles a two-element pair; any other ordinal writes "name": before each
        // field.
        if (currentModeIndex != 1) {
            if (currentModeIndex != 2) {
                if (currentModeIndex != 3) {
                    if (!writer.writingFirst) {
                        writer.printChar(',');
                    }

                    writer.nextItem();
                    encodeString(descriptor.getElementName(index));
                    writer.printChar(':');
                    writer.space();
                } else {
                    // In the pair mode, index 0 is the key and index 1 writes ", " and switches
                    // back to plain values.
                    if (index == 0) {
                        this.writingKey = true;
                    }

                    if (index == 1) {
                        writer.printChar(',');
                        writer.space();
                        this.writingKey = false;
                    }
                }
            } else if (!writer.writingFirst) {
                // Example for ordinal 2: index 1 writes ": " and a value, index 2 writes a comma
                // and a key, and index 3 writes ": " again.
                if (index % 2 == 0) {
                    writer.printChar(',');
                    writer.nextItem();
                } else {
                    writer.printChar(':');
                    writer.space();
                    keyNext = false;
                }

                this.writingKey = keyNext;
            } else {
                // The first element skips the separator and is always treated as a key.
                this.writingKey = true;
                writer.nextItem();
            }
        } else {
            if (!writer.writingFirst) {
                writer.printChar(',');
            }

            writer.nextItem();
        }
    }

    @Override
    public void endEncoding(FieldDescriptor2 descriptor) {
        descriptor.getClass();
        int currentModeIndex = mode;
        WriteModes.endChar(currentModeIndex);
        JsonComposer writer = this.writer;
        // Unindenting before the line break puts the closing character at the parent's indent
        // level.
        writer.unIndent();
        writer.nextItem();
        writer.printChar(WriteModes.endChar(currentModeIndex));
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public void encodeNull() {
        ((ECBlocks) writer.sb).append("null");
    }

    @Override
    public void encodeSerializable(ReaderContext serializer, Object obj) {
        serializer.getClass();
        // Polymorphic serializers check the descriptor against json and then reach the class-cast
        // path; this branch never completes normally, since throw null raises a
        // NullPointerException if that call returns.
        if (serializer instanceof PolymorphicSerializerBase) {
            PolymorphicSerializerBase deserializer = (PolymorphicSerializerBase) serializer;
            FieldDescriptor2 d = ((PolymorphicSerializerBase) serializer).getDescriptor();
            JsonModes.validate(json, d);
            obj.getClass();
            FlowUtils.throwClassCast(deserializer, this, obj);
            throw null;
        } else {
            serializer.serialize(this, obj);
        }
    }
}
