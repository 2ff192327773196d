/*
 * BaseSignature variant flagged inline. Its equals matches another InlineSignature by name, lazy
 * field arrays, field count and each field's name and kind.
 */
package unnamed;

import java.util.Arrays;

public final class InlineSignature extends BaseSignature
{
    public final boolean inline;
    
    public InlineSignature(final String s, final WrapperSerializer wrapperSerializer) {
        super(s, wrapperSerializer, 1);
        this.inline = true;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof InlineSignature)) {
                return false;
            }
            final FieldDescriptor2 descriptor = (FieldDescriptor2)o;
            if (!this.name.equals(descriptor.getName())) {
                return false;
            }
            final InlineSignature inlineSignature = (InlineSignature)o;
            // The other side must also report inline, and the two lazyFields values must be equal
            // element by element as FieldDescriptor2 arrays.
            if (!inlineSignature.inline || !Arrays.equals((FieldDescriptor2[])this.lazyFields.getValue(), (FieldDescriptor2[])inlineSignature.lazyFields.getValue())) {
                return false;
            }
            if (this.count != descriptor.getCount()) {
                return false;
            }
            // Fields are compared pairwise by position, so the same fields in a different order
            // make the signatures unequal.
            for (int i = 0; i < this.count; ++i) {
                if (!Strings.equal(this.getField(i).getName(), descriptor.getField(i).getName()) || !Strings.equal(this.getField(i).getKind(), descriptor.getField(i).getKind())) {
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return super.hashCode() * 31;
    }
    
    @Override
    public final boolean isInline() {
        return this.inline;
    }
}
