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
uniform float u_baseP;
uniform float u_appendP;
uniform float u_off_x;
uniform float u_sin_r;
uniform float u_cos_r;

// The ball: its base, the pattern turned and moved over it, inside the mask.
void main() {
    vec2 c = v_texCoords - 0.5;
    vec2 r = vec2(c.x * u_cos_r - c.y * u_sin_r, c.x * u_sin_r + c.y * u_cos_r) + 0.5;
    vec2 f = vec2(r.x * u_xs + u_off_x + u_baseP + u_appendP, r.y * u_ys);
    vec4 base = texture2D(u_texture, v_texCoords);
    vec4 face = texture2D(u_texture_face, fract(f));
    float m = texture2D(u_texture_mask, v_texCoords).a;
    gl_FragColor = v_color * vec4(mix(base.rgb, face.rgb, 0.3 * face.a * m), base.a);
}
