/*
 * Packs seven one-argument callbacks into one class, with kind choosing which one runs on the
 * argument and the captured object. Cases 0 and 5 store a JSON element, into a tree composer under
 * its last tag or into a value holder; case 1 flags journal errors on a file cache; cases 2 and 4
 * format an element index as "name: serialName"; case 3 and the default build class descriptors
 * for polymorphic and triple serializers. The captured object must match the type its kind casts
 * to, or a ClassCastException follows. Cases with side effects return Unit.INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class DescriptorBuilderAction extends EnumBase implements Invoker {
    public final int kind;
    public final Object captured;

    public DescriptorBuilderAction(Object o, int kind) {
        super(1);
        this.kind = kind;
        this.captured = o;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                JsonElement2 jsonElement = (JsonElement2) object;
                // getClass() throws NullPointerException on a null argument, so it acts as a null
                // check before any state changes.
                jsonElement.getClass();
                TreeWriterBase composer = (TreeWriterBase) captured;
                composer.putElement(jsonElement, (String) Joiner.lastOf(composer.tagStack));
                return unit;
            case 1:
                ((IOException) object).getClass();
                FileCache writer = (FileCache) captured;
                byte[] emptyBytes = Bytes.EMPTY;
                writer.hasJournalErrors = true;
                return unit;
            case 2:
                int intValue = ((Number) object).intValue();
                IndexedSerialDescriptor descriptor = (IndexedSerialDescriptor) captured;
                // For index 1 with name "age" and an element serial name "kotlin.Int", this
                // returns "age: kotlin.Int"; an index outside elementNames throws.
                return descriptor.elementNames[intValue] + ": " + descriptor.getElementDescriptor(intValue).getSerialName();
            case 3:
                SerialDescriptorBuilder classDescriptor = (SerialDescriptorBuilder) object;
                classDescriptor.getClass();
                SerialDescriptorBuilder.addElement(classDescriptor, "type", StringTypeSerializer.descriptor);
                PolymorphicValueSerializer serializer = (PolymorphicValueSerializer) captured;
                // The value element is a polymorphic descriptor named after the base class, such
                // as "kotlinx.serialization.Polymorphic<Shape>" for a base class Shape.
                SerialDescriptorBuilder.addElement(classDescriptor, "value",
                        DescriptorBuilders.build("kotlinx.serialization.Polymorphic<" + serializer.baseClass.getSimpleName() + ">", SerialKinds.POLYMORPHIC_VALUE, new FieldDescriptor2[0]));
                classDescriptor.annotations = Defaults.EMPTY_LIST;
                return unit;
            case 4:
                int intValue2 = ((Number) object).intValue();
                PluginGeneratedSerialDescriptor classSerialDescriptorBuilder = (PluginGeneratedSerialDescriptor) captured;
                return classSerialDescriptorBuilder.elementNames[intValue2] + ": " + classSerialDescriptorBuilder.elementDescriptors[intValue2].getSerialName();
            case 5:
                JsonElement2 jsonElement2 = (JsonElement2) object;
                jsonElement2.getClass();
                ValueHolder2 internalJsonWriter2 = (ValueHolder2) captured;
                internalJsonWriter2.value = jsonElement2;
                return unit;
            default:
                SerialDescriptorBuilder classDescriptor2 = (SerialDescriptorBuilder) object;
                classDescriptor2.getClass();
                TripleValueSerializer triple = (TripleValueSerializer) captured;
                // Elements are added in the order first, second, third, which fixes their indices
                // at 0, 1 and 2.
                SerialDescriptorBuilder.addElement(classDescriptor2, "first", triple.firstSerializer.getDescriptor());
                SerialDescriptorBuilder.addElement(classDescriptor2, "second", triple.secondSerializer.getDescriptor());
                SerialDescriptorBuilder.addElement(classDescriptor2, "third", triple.thirdSerializer.getDescriptor());
                return unit;
        }
    }
}
