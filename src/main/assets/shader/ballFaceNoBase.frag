#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_texture_face;
uniform sampler2D u_texture_mask;
uniform float u_xs;
uniform float u_ys;
uniform float u_off_x;
uniform float u_sin_r;
uniform float u_cos_r;

// The pattern alone, turned and moved, inside the mask.
void main() {
    vec2 c = v_texCoords - 0.5;
    vec2 r = vec2(c.x * u_cos_r - c.y * u_sin_r, c.x * u_sin_r + c.y * u_cos_r) + 0.5;
    vec4 face = texture2D(u_texture_face, fract(vec2(r.x * u_xs + u_off_x, r.y * u_ys)));
    float m = texture2D(u_texture_mask, v_texCoords).a;
    gl_FragColor = v_color * vec4(face.rgb, face.a * m) * texture2D(u_texture, v_texCoords).a;
}
