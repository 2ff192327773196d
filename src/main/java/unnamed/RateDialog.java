/*
 * Builds a full-screen rating dialog that blocks the back key. A centered titled container holds
 * an inner box, a star, a message label and three buttons. Each button is wired to a
 * RateDialogAction with its own code: 0, 1 or 2.
 */
package unnamed;

import com.badlogic.gdx.R;

public final class RateDialog extends BaseDialogPanel {
    public RateDialog() {
        isBlockBackKey = true;
        setName("RateDialog");
        setSize(NumberParser.screenWidth, NumberParser.screenHeight);
        setOrigin(1);
        Container root = new Container(R.strings.rate, 450.0f, 320.0f);
        root.setPosition(getWidth() / 2.0f, getHeight() / 2.0f, 1);
        addActor(root);

        ImageActor imageActor = UiUtils.createCommonBox(410.0f, 250.0f);
        Utils.setPositionFromTop(root, 30.0f, imageActor, root.getWidth() / 2.0f, 2);
        root.addActor(imageActor);

        ButtonBase closeBtn = UiHelper.createCloseButton();
        root.addActor(closeBtn);
        // Placed 10 beyond the container's width and height, so it overhangs the top-right corner.
        closeBtn.setPosition(root.getWidth() + 10.0f, root.getHeight() + 10.0f, 1);
        closeBtn.setClick(new RateDialogAction(this, 0));

        Actor star = ImageFactory.create("images/ui/game/reviverate/rate-star.png");
        root.addActor(star);
        star.setPosition(root.getWidth() / 2.0f, imageActor.getTop() - 20.0f, 2);

        StyledLabel label = FontLabels.createHighlightLabelWithBorder(R.strings.ifyoulikegame + ",\n" + R.strings.rateus + "!\n" + R.strings.thankyou + "!", 1, 0.6f);
        label.setWrapWidth(310.0f);
        float labelX = root.getWidth() / 2.0f;
        // The label sits midway between the box's y and the star's y, e.g. box y 40 and star y 200
        // give 40 + 80 = 120.
        float gap = (star.getY() - imageActor.getY()) / 2.0f;
        label.setPosition(labelX, imageActor.getY() + gap, 1);
        root.addActor(label);

        ButtonBase rateBtn = new ButtonBase(ImageFactory.create("images/ui/game/reviverate/rate-anniu1.png"));
        root.addActor(rateBtn);
        ButtonBase cancelBtn = new ButtonBase(ImageFactory.create("images/ui/game/reviverate/rate-anniu2.png"));
        root.addActor(cancelBtn);

        // The two buttons sit 10 either side of the center line at y -13, leaving a 20 gap between
        // them; the different alignment codes put one on each side.
        rateBtn.setPosition(root.getWidth() / 2.0f - 10.0f, -13.0f, 16);
        cancelBtn.setPosition(root.getWidth() / 2.0f + 10.0f, -13.0f, 8);

        rateBtn.setClick(new RateDialogAction(this, 1));
        cancelBtn.setClick(new RateDialogAction(this, 2));
    }
}
