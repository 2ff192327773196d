/*
 * Builds a 420 by 420 avatar picker popup with a 4 by 4 grid of avatar images, numbered 1 to 16.
 * Clicking an avatar moves a highlight frame onto it, stores its number as the user's head
 * picture, and passes the number to an optional callback. A large invisible mask behind the panel
 * closes the popup when clicked. The frame is placed on the current avatar after a short delay.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class HeadGroup extends Group {

	private TextureMgr mgr = TextureMgr.getInstance();

	public HeadGroup(final CallBackObj<Integer> callback) {
		this.setTransform(false);
		this.setSize(420, 420);
		// The 20000 square mask is added first, so it sits behind every other child. Clicks
		// outside the panel land on it and remove the whole group.
		Actor mask = new Actor();
		mask.setSize(20000, 20000);
		this.addActor(mask);
		U.centerBy(mask, this);
		mask.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				remove();
			}
		});
		// The 15 pixel insets keep the frame's corners unstretched when it is sized to the group.
		NinePatch patch = new NinePatch(mgr.getTexture("images/ui/setting/aocao-sangong.png"), 15, 15, 15, 15);
		NinePatchDrawable blackFrame = new NinePatchDrawable(patch);
		Image img = new Image(blackFrame);
		img.setSize(getWidth(), getHeight());
		this.addActor(img);
		
		final Image frame = UIUtils.getImage("images/ui/setting/avatar/xuankuang.png");
		// Without this, the frame lying over the selected avatar would take that avatar's clicks.
		frame.setTouchable(Touchable.disabled);
		
		final Table table = new Table();
		table.defaults().pad(8, 8, 8, 8);
		table.setSize(getWidth(), getHeight());
		// j runs from 1 to 16 across the rows. Each image is named with its number so the delayed
		// action can find it with findActor.
		for (int i = 1, j = 1; i <= 4; i++) {
			table.row();
			for (int k = 1; k <= 4; k++) {
				final Image item = UIUtils.getImage(StringUtil.format("images/ui/setting/avatar/touxiang-%d.jpg", j));
				item.setName("" + j);
				final int index = j;
				item.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// item's centre is in table coordinates. This matches the frame only
						// because the table is sized to the group at its origin.
						frame.setPosition(item.getX(Align.center), item.getY(Align.center), Align.center);
						MainGame.instance.getUser().setHeadPic(index);
						if (callback != null) {
							callback.call(index);
						}
					}
				});
				table.add(item);
				j++;
			}
		}
		this.addActor(table);
		
		// Cell positions are set when the table lays itself out, which happens after construction.
		// The 0.1 s delay lets that happen before the selected avatar's centre is read.
		this.addAction(Actions.delay(0.1F, Actions.run(new Runnable() {
			@Override
			public void run() {
				Actor find = table.findActor(""+MainGame.instance.getUser().getHeadPic());
				frame.setPosition(find.getX(Align.center), find.getY(Align.center), Align.center);
				HeadGroup.this.addActor(frame);
			}
		})));
		
		Actor jt = UIUtils.getImage("images/ui/touxiang-jt.png");
		// The arrow's bottom-left sits on the panel's top edge, 30 px in from the left. A Y scale
		// of -1 flips it vertically.
		jt.setPosition(30, getHeight(), Align.left | Align.bottom);
		jt.setScaleY(-1);
		this.addActor(jt);
	}

}
