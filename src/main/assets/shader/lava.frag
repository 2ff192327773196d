#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_h;

// Shows the picture below the height u_h.
void main() {
    gl_FragColor = v_color * texture2D(u_texture, v_texCoords) * vec4(1.0, 1.0, 1.0, step(v_texCoords.y, u_h));
}
