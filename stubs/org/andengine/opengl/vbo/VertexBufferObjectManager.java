// Stand-in for AndEngine: vertex buffer owner (plain object, nothing is drawn).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
