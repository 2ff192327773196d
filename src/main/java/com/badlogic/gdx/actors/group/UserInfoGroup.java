/*
 * Declares an empty scene2d Group with no behaviour beyond Group's own.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.scenes.scene2d.Group;

public class UserInfoGroup extends Group {
}
