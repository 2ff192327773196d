package com.badlogic.gdx.action;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Move-to action of the flying birds and bees, pooled by Actions.action apart from plain moves.
 */
public class BirdMoveAction extends MoveToAction {
}
