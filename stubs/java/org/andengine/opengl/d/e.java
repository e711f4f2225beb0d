/* Stand-in for AndEngine (not AndEngine's code): VertexBufferObjectManager (no buffers without GL). */
package org.andengine.opengl.d;

public class e {
}
