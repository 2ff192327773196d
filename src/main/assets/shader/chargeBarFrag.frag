#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_time;
uniform float u_wavePercent;
uniform float u_showPercent;
uniform float u_diffLen;
uniform vec4 u_topColor;

// Fills the bar up to a wavy top edge; the top band takes u_topColor.
void main() {
    float top = u_showPercent + u_wavePercent * sin(v_texCoords.x * 12.0 + u_time);
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    float filled = step(top, v_texCoords.y);
    float band = filled * (1.0 - step(top + u_diffLen, v_texCoords.y));
    gl_FragColor = mix(c, u_topColor, band) * vec4(1.0, 1.0, 1.0, filled);
}
