/*
 * Dialog telling the player the treasure gift star activity has ended. Its layout is built against
 * an invisible reward frame: a hint image, a time box reading "end", a message label and an info
 * tip, with an OK button and a close icon that both leave through backCall. On show it clears the
 * saved "end not yet hinted" flag, so the notice is marked as seen whether it was opened from the
 * pop flow or from the menu button.
 */
package com.badlogic.gdx.activesapi.treasuregiftstar.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import unnamed.ActorPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.ListenerAdapter;
import unnamed.ActorUtils;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;

public class DialogTreasureGiftStarEnd extends OnceDialog
{
    Container dialogBox;

    public DialogTreasureGiftStarEnd()
    {
        setName("DialogTreasureGiftStarEnd");

        addActor(dialogBox = new Container(R.strings.treasureGiftStarTitle, 675, 460));
        ActorUtils.centerIn(dialogBox, this);

        // A frame of 630 by 326 is placed 30 units below the top of the 675 by 460 box. The other
        // elements are positioned from its bounds.
        final Image frame = RewardBoxImages.createFrame(630, 326);
        dialogBox.addActorAfter(dialogBox.bg, frame);
        Utils.setPositionFromTop(dialogBox, 30, frame, dialogBox.getWidth() / 2, Align.top);

        // the frame only serves as a layout reference
        frame.setVisible(false);



        final Image tishiImage = UIUtils.getImage("images/ui/actives/treasurestarlevel/star-tishitu.png");
        dialogBox.addActorAfter(frame, tishiImage);
        ActorUtils.centerOn(tishiImage, frame);



        ActiveTimeBox timeBox = new ActiveTimeBox();
        dialogBox.addActor(timeBox);
        // With Align.center at frame.getY(), the time box sits centred on the frame's bottom edge.
        // Its label is fixed to the "end" text, so no countdown runs here.
        timeBox.setPosition(dialogBox.getWidth() / 2, frame.getY(), Align.center);
        timeBox.lbTime.setText(R.strings.end);

        final VLabel label = LabelFactory.createLabel(R.strings.treasureGiftEndTxt, 30, Color.WHITE, UiUtils.newColor(59, 55, 27), Align.center);
        dialogBox.addActor(label);
        label.fillSize(535, 30);
        // The label is fixed to a 535 by 30 area and centred 56 units below the frame's top.
        label.setPosition(dialogBox.getWidth() / 2, frame.getTop() - 56, Align.center);

        // 活动说明
        Actor info = UiHelper.createInfoTip(R.strings.treasureGiftStarInfo);
        dialogBox.addActor(info);
        info.setPosition(dialogBox.getWidth() / 2, 50, Align.center);

        // The content is laid out before the header is raised. The header therefore draws above
        // everything added so far. The buttons added afterwards still draw on top of it.
        dialogBox.layoutContent();
        dialogBox.header.toFront();

        ActorPanel continuBtn = UiHelper.createButton(250, R.strings.oKay);
        dialogBox.addActor(continuBtn);
        continuBtn.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        continuBtn.setClick(new CallBackObj<Actor>()
        {
            @Override
            public void call(Actor p)
            {
                backCall();
            }
        });

        final Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(closeBtn);
        // The close icon is centred 10 units beyond the box's top-right corner, so it overhangs
        // the border.
        closeBtn.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
        closeBtn.addListener(new ListenerAdapter(new CallBackObj<Actor>()
        {
            @Override
            public void call(Actor b)
            {
                backCall();
            }
        }));
    }

    @Override
    public void show()
    {
        super.show();


        // The flag defaults to false when unset. It is written and saved only while it is still
        // true, so repeat showings cause no extra save.
        if(TreasureGiftStarM.sdIsNotEndHinted().getValue(false))
        {
            TreasureGiftStarM.sdIsNotEndHinted().setValue(false).save();
        }
    }
}
