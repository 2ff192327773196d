// Stand-in for the gdx-facebook extension's permission kind (not served here).
package com.badlogic.gdx.facebook;

public enum SignInMode {
    READ
}
