/*
 * Contract for a managed vertex store. It exposes its attributes and counts, bulk and ranged
 * vertex writes, direct access to the underlying float buffer, binding to and unbinding from a
 * shader with attribute locations, and invalidation.
 */
package unnamed;

import com.badlogic.gdx.graphics.VertexAttributes;

import java.nio.FloatBuffer;

public interface VertexData extends ManagedResource {
   VertexAttributes getAttributes();

   int getNumVertices();

   int getMaxVertices();

   void setVertices(float[] vertices, int offset, int count);

   void updateVertices(int targetOffset, int vertexStart, int vertexEnd, float[] vertexData);

   FloatBuffer getBuffer(boolean forWriting);

   void bind(CompiledShader shader, int[] locations);

   void unbind(CompiledShader shader, int[] locations);

   void invalidate();
}
