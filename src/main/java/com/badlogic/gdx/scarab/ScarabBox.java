/*
 * Builds a clickable badge that shows a level from 0 to 3 together with three star slots, and
 * opens the main dialog when tapped. Level 0 shows a static icon, while levels 1 to 3 show the
 * matching animation of a spine actor. showScarabLvUpdate animates a change from the level given
 * to the constructor, either raising to a new animation or dropping back to the static icon.
 */
package com.badlogic.gdx.scarab;

import com.badlogic.gdx.action.SkeletonPlayAction;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class ScarabBox extends Group {
	Image box;
	int scarabLv;
	Actor icon;
	public ScarabBox(int lv){
		setTransform(false);
		// The level is clamped into 0..3, so 5 becomes 3 and -1 becomes 0.
		if (lv>3)lv=3;
		if (lv<0)lv=0;
		this.scarabLv = lv;
		Actor bg = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban.png");
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		if (lv<1){
			icon = UIUtils.getImage(ScarabSet.getSLvIcon(lv));
			icon.setPosition(getWidth()/2, 105,Align.center);
		}
		else{
			SkeletonActorExtend a = RM.loadSpine("images/ui/actives/scarab/spine/zuma_lianshengdiaopai.json");
			a.playAnimation(lv-1, false);
			// The actor is advanced by getAnimationDelay(0) right away, so it shows at that point
			// of the animation rather than from its start.
			a.act(a.getAnimationDelay(0));
			icon = a;
			a.setPosition(getWidth()/2, 95,Align.center);
		}
		addActor(icon);
		
		// The number of filled stars comes from ScarabSet and not from lv: a value of 2 fills only
		// the first two slots.
		int slvLv = ScarabSet.getScarabLevel();
		for (int i=0;i<3;i++){
			Image temp = UIUtils.getImage("images/ui/actives/treasurestarlevel/lihe-xingxingjindudi2-2.png");
			addActor(temp);
			// (i-1)*46 places the slots at -46, 0 and +46 pixels from the center.
			temp.setPosition(getWidth()/2+(i-1)*46, 39,Align.top);
			if (slvLv>i){
				Image inner = UIUtils.getImage("images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao2.png");
				addActor(inner);
				inner.setPosition(temp.getX(Align.center), temp.getTop()-1,Align.top);
			}
		}
		// Children take no touches, so taps reach the group's ClickListener.
		UU.distouchChilds(this);
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				FocusDialog d = new ScarabMainDialog();
				getStage().addActor(d);
				d.show();
			}
		});
	}
	
	/**
	 * Only the upper bound is clamped, so any value of 0 or less takes the drop-back branch.
	 */
	public void showScarabLvUpdate(int lvnew){
		if (lvnew>3)lvnew=3;
		if (scarabLv==lvnew) return;
		// On a rise, the new spine is placed above the old icon, which fades out after 0.2 s.
		if (lvnew>0){
			SkeletonActorExtend a = RM.loadSpine("images/ui/actives/scarab/spine/zuma_lianshengdiaopai.json");
			icon.getParent().addActorAfter(icon, a);
			U.centerTo(a, icon);
			if (lvnew==1) a.moveBy(0, -10);
			a.playAnimation(lvnew-1, false);
			icon.addAction(Actions.sequence(Actions.delay(0.2f),Actions.fadeOut(0.1f)));
			U.disTouch(a);
			
		}
		else{
			Actor icon = UIUtils.getImage(ScarabSet.getSLvIcon(0));
			this.icon.getParent().addActorAfter(this.icon, icon);
			U.centerTo(icon, this.icon);
			icon.moveBy(0, 10);
			icon.setVisible(false);
			icon.setScale(0);
			SkeletonActorExtend a = RM.loadSpine("images/ui/game/gamestart/scarab/zuma_lianshengdiaopai.json");
			this.icon.getParent().addActorAfter(this.icon, a);
			U.centerTo(a, this.icon);
			this.icon.setVisible(false);
			// The spine plays the old level's animation, which is scarabLv-1, and then removes
			// itself.
			a.addAction(Actions.sequence(SkeletonPlayAction.of(a, scarabLv-1, true),Actions.removeActor()));
			// The static icon appears 0.1 s before the spine's animation delay ends and then
			// bounces from scale 0 to 1.
			icon.addAction(Actions.sequence(Actions.delay(a.getAnimationDelay(0)-0.1f),Actions.visible(true),Actions.scaleTo(1, 1, 0.3f,Interpolation.bounceOut)));
			U.disTouch(a);
			U.disTouch(icon);
		}
	}
}
