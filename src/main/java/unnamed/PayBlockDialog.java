/*
 * Modal payment wait dialog: a spinning ring on a base image with a logo, centred on screen, that
 * blocks the back key. A close button sits in the top-right corner and stays hidden for the first
 * 30 seconds of each showing.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public final class PayBlockDialog extends BaseDialogPanel {
    public final ButtonBase closeButton;

    public PayBlockDialog() {
        isBlockBackKey = true;
        setName("DialogPayBlock");
        dialogBg.getColor().a = 0.45f;
        // 使用 group 包装主要组件
        ActorGroup group = ActorUtils.createGroup();
        // 转盘底
        Actor rotationLayerBg = ImageFactory.createImage("images/ui/pay/shop-zhuan-diban.png");
        group.addActor(rotationLayerBg);
        // The group takes the base image's size, so the ring and logo centred afterwards sit on
        // the base's centre.
        group.setSize(rotationLayerBg.getWidth(), rotationLayerBg.getHeight());
        // 转圈
        Actor rotationLayerActor = ImageFactory.createImage("images/ui/pay/shop-zhuanquan.png");
        group.addActor(rotationLayerActor);
        ActorUtils.centerIn(rotationLayerActor, group);
        rotationLayerActor.setOrigin(Align.center);
        // Rotates -60 degrees every 0.2 s, one full clockwise turn every 1.2 s, for as long as the
        // ring exists.
        rotationLayerActor.addAction(Actions.forever(Actions.rotateBy(-60, 0.2f)));

        // logo
        ImageActor logoImage = ImageFactory.createImage("images/ui/pay/shop-logo2.png");
        group.addActor(logoImage);
        ActorUtils.centerIn(logoImage, group);

        // 居中
        addActor(group);
        ActorUtils.centerIn(group, this);
        closeButton = UiHelper.createCloseButton();
        addActor(closeButton);
        // The button's top-right corner sits 40 units inside the top-right corner of dialogBg.
        closeButton.setPosition(dialogBg.getRight() - 40, dialogBg.getTop() - 40, Align.topRight);
        closeButton.setClick(new MultiCaseCallback(this, 8));
    }

    @Override
    public final void show() {
        super.show();

        Actor actor = this.closeButton;
        // the close button only appears after 30 seconds
        actor.clearActions();
        actor.setVisible(false);
        actor.addAction(Actions.delay(30.0F, Actions.visible(true)));
    }
}
