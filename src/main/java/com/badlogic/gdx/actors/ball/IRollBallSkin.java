/*
 * Two integer skin ids, 0 and 1.
 */
package com.badlogic.gdx.actors.ball;

public interface IRollBallSkin {
	final static int DragonFly = 0;
	final static int Owl = 1; 
	
}
