/*
 * Implements a rotating arc shield for the boss. The constructor puts a scaled shield image inside
 * a 175x82 actor and lines a curve with small invisible box actors. checkHitByRange tests a ball's
 * stage position against those boxes in the actor's local space. shieldShow spins the actor one
 * full turn over showDt while fading the image in, and shieldHide only fades the image out.
 */
package com.badlogic.gdx.boss.actor.shield;

import com.badlogic.gdx.boss.actor.ActorBossShield;
import com.badlogic.gdx.boss.data.BossDefenceType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

public class ActorBossShieldRotate extends ActorBossShield {

	Image shield;
	Array<Actor> checkBoxs=new Array<Actor>();
	public ActorBossShieldRotate(BossDefenceType defenceType, float showDt,float hideDt) {
		super(defenceType,showDt,hideDt);

		setSize(175,82);
		// Rotation pivots on the top centre, which childInitShield places on the boss's centre, so
		// the arc swings around the boss.
		setOrigin(Align.top);
		shield=UIUtils.getImage("images/game/boss/boss_shield2.png");
		UU.resizeByScale(shield, 0.66f);
		addActor(shield);
		shield.setVisible(false);
		shield.getColor().a=0;
		U.centerBy(shield,this);
		shield.moveBy(0,29.7f);

		// hit boxes placed along the arc of the shield
		float x=0;
		// The 5-unit step from x=0 to x=175 inclusive gives 36 boxes.
		float dt=5;
		float a=getWidth()/2;
		while (x<=getWidth()) {
			float b= Math.abs(x-a);
			// Uses a circle of radius a=87.5 centred a radius below the top edge: at x=0, b=87.5
			// gives y=82, and at x=85, b=2.5 gives y≈-5.5. The boxes run from the top corners down
			// to just below the bottom centre.
			float y=getHeight()-(float) Math.sqrt(a*a-b*b);
			Actor box = new Actor();
			box.setSize(dt,dt);
			addActor(box);
			box.setPosition(x,y, Align.center);
			checkBoxs.add(box);
			x+=dt;
		}
	}
	

	@Override
	public boolean checkHitByRange(float x, float y, float fireballR,boolean resetPos) {
		if(!isShowing){
			return false;
		}
		float r2=fireballR/2;
		Vector2 v = UU.tmpPos.set(x, y);
		// stageToLocalCoordinates undoes the actor's rotation as well as its position, so the
		// fixed box positions still match the spinning arc.
		stageToLocalCoordinates(v);
		// Cheap reject: a point beyond the width plus the box size and ball radius cannot reach any box.
		if(v.x<-5-r2||v.x>getWidth()+5+r2){
			return false;
		}
		for(Actor ac:checkBoxs){
			// A hit means the ball lies closer than 5 plus half of fireballR to some box centre;
			// for example, fireballR 20 reaches 15 units.
			if(Vector2.len(v.x-ac.getX(Align.center),v.y-ac.getY(Align.center))<5+r2){
				return true;
			}
		}
		return false;
	}

	@Override
	protected void shieldShow(){
		shield.clearActions();
		this.clearActions();
		shield.setVisible(true);
		shield.addAction(Actions.fadeIn(0.1f));
		// Wrapping into one turn lets rotateTo(360) move again after a previous show. Without it,
		// a rotation already at 360 would give no spin; with it, 360 becomes 0 and turns a full
		// circle.
		setRotation(getRotation() % 360);
		addAction(Actions.rotateTo(360, showDt));
	}

	@Override
	protected void shieldHide(){
		shield.clearActions();
		shield.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.visible(false)));
	}

	@Override
	protected void childInitShield() {
		setPosition(actorBoss.getWidth()/2,actorBoss.getHeight()/2,Align.top);
	}
}
