/*
 * Keeps vertex data in a direct byte buffer with a float view over the same memory. Vertex counts
 * come from the float view's limit or the byte capacity divided by the attributes' vertexSize in
 * bytes. setVertices replaces the contents and resets the limit; updateVertices overwrites a range
 * in place.
 */
package unnamed;

import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class VertexArray implements VertexData {
    public final VertexAttributes attributes;
    public final FloatBuffer floatBuffer;
    public final ByteBuffer byteBuffer;
    /**
     * One shared single-int buffer, cleared in the constructor after a buffer is generated.
     */
    public static final IntBuffer tmpHandle = BufferUtils.newIntBuffer(1);

    public VertexArray(boolean isStatic, int numVertices, VertexAttributes attributes) {
        this.attributes = attributes;
        this.byteBuffer = BufferUtils.h(this.attributes.vertexSize * numVertices);
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        // Flipping both fresh buffers sets their limits to zero, so getNumVertices reports 0 until
        // setVertices is called.
        this.floatBuffer.flip();
        this.byteBuffer.flip();
        GraphicsContext.gl20.glGenBuffer();
        tmpHandle.clear();
        throw null;
    }

    @Override
    public final VertexAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final int getNumVertices() {
        // The float limit times 4 gives bytes; with a 20-byte vertex and a limit of 15 floats, 60
        // / 20 gives 3 vertices.
        return this.floatBuffer.limit() * 4 / this.attributes.vertexSize;
    }

    @Override
    public final int getMaxVertices() {
        return this.byteBuffer.capacity() / this.attributes.vertexSize;
    }

    @Override
    public final void setVertices(float[] vertices, int offset, int count) {
        // count is a number of floats; setting the float view's limit to it afterwards is what
        // getNumVertices reads.
        BufferUtils.copy(vertices, this.byteBuffer, count, offset);
        Buffer buffer = this.floatBuffer;
        buffer.position(0);
        buffer.limit(count);
    }

    @Override
    public final void updateVertices(int targetOffset, int sourceOffset, int count, float[] vertices) {
        Buffer buffer = this.byteBuffer;
        int position = buffer.position();
        // targetOffset counts floats, so it is multiplied by 4 for the byte position; the previous
        // position is restored so other readers are unaffected.
        buffer.position(targetOffset * 4);
        BufferUtils.copy(vertices, sourceOffset, count, buffer);
        buffer.position(position);
        this.floatBuffer.position(0);
    }

    @Override
    public final FloatBuffer getBuffer(boolean forWriting) {
        return this.floatBuffer;
    }

    @Override
    public final void bind(CompiledShader shader, int[] locations) {
        throw null;
    }

    @Override
    public final void unbind(CompiledShader shader, int[] locations) {
        throw null;
    }

    @Override
    public final void invalidate() {
        throw null;
    }

    @Override
    public final void dispose() {
        throw null;
    }
}
