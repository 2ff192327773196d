#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_time;
uniform vec2 u_vLen;
uniform float u_yScale;

// The beam texture running along its length.
void main() {
    float v = u_vLen.x + fract((v_texCoords.y - u_vLen.x) / (u_vLen.y - u_vLen.x) * u_yScale - u_time) * (u_vLen.y - u_vLen.x);
    gl_FragColor = v_color * texture2D(u_texture, vec2(v_texCoords.x, v));
}
