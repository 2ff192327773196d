#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float box_len;
uniform float line_width;
uniform float y_scale;
uniform float time;
uniform vec3 flow_color;
uniform vec2 coord_scale;
uniform vec2 coord_off;

// A light line moving along the box edge.
void main() {
    vec2 p = (v_texCoords - coord_off) * coord_scale;
    float d = abs(fract((p.x + p.y * y_scale) / box_len - time) - 0.5) * box_len;
    float light = 1.0 - step(line_width, d);
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(mix(c.rgb, flow_color, light), c.a);
}
