#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform vec2 uv_center;
uniform float start_radians;
uniform float end_radians;

// Shows the part of the region whose angle around uv_center lies between the two angles.
void main() {
    vec2 d = v_texCoords - uv_center;
    float a = atan(d.y, d.x);
    float show = step(start_radians, a) * step(a, end_radians);
    gl_FragColor = v_color * texture2D(u_texture, v_texCoords) * vec4(1.0, 1.0, 1.0, show);
}
