/*
 * Growable boolean array: ensureCapacity enlarges d_values, size is the used count and also the
 * reported position, and build copies out exactly size elements.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanList extends ArrayBuilder
{
    public boolean[] d_values;

    public int          size;

    @Override
    public final Object build()
    {
        return Arrays.copyOf( d_values, size);
    }

    @Override
    public final void ensureCapacity( final int p_capacity)
    {
        final var elementData  = d_values;

        if( elementData.length >= p_capacity)
        {
            return;
        }

        // Length 4 asked for 6 grows to 8; asked for 10 it grows to 10, because the request beats
        // the doubled length.
        var newCapacity = elementData.length* 2;

        if( p_capacity >= newCapacity)
        {
            newCapacity = p_capacity;
        }

        d_values = Arrays.copyOf( elementData, newCapacity);
    }

    @Override
    public final int getPosition()
    {
        return size;
    }
}
