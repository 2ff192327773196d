#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform vec2 u_pos;
uniform float u_power;
uniform float u_range;
uniform float u_yScale;

// Pushes the picture away from u_pos inside u_range.
void main() {
    vec2 d = v_texCoords - u_pos;
    d.y *= u_yScale;
    float k = u_power * max(0.0, 1.0 - length(d) / u_range);
    gl_FragColor = v_color * texture2D(u_texture, v_texCoords - d * k * 0.1);
}
