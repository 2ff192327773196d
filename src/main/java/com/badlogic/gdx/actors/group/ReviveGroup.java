/*
 * Shows the number of revive items from ItemData.Revive beside an icon on the shared item
 * background. It rewrites the label only when the count differs from the last value shown.
 * gethpImgPosVector returns the icon's center in an ancestor's coordinates.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

// 显示复活道具的数量
public class ReviveGroup extends Group {
	private Image img;
	private Label numberActor;
	/**
	 * Starts at -1, so the first act call replaces the 9999 placeholder unless the count is itself
	 * -1.
	 */
	private int reviveHp =-1;

	public ReviveGroup() {
		Image bg = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
		addActor(bg);
		setSize(bg.getWidth() + 10, bg.getHeight());
		setOrigin(Align.center);
		img = UIUtils.getImage("images/ui/game/reviverate/fuhuo-icon.png");
		CoinsGroup.itemIcon(img, this);
		
		numberActor = UIC.lbItemBox("9999");
		// The count sits 15 right of the background's center, clear of the icon.
		numberActor.setPosition(bg.getWidth() / 2 + 15, bg.getHeight() / 2, Align.center);
		addActor(numberActor);
	}

	@Override
	public void act(float delta) {
		super.act(delta);		
		// 数量变化时更新显示
		if(reviveHp != ItemData.Revive.getItemCount()){
			reviveHp = ItemData.Revive.getItemCount();
			numberActor.setText(Integer.toString(reviveHp));
		}		
	}

	/**
	 * target must be an ancestor of the icon for the conversion to reach it.
	 */
	public Vector2 gethpImgPosVector(Actor target) {
		return img.localToAscendantCoordinates(target,
				new Vector2(img.getWidth() / 2, img.getHeight() / 2));
	}

}
