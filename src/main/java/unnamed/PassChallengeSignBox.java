/*
 * Builds one day box for the pass challenge. It lays the page JSON into this group and inserts a
 * background image, chosen by the day number, as the first child. The background goes where the
 * zPic placeholder was, and the placeholder is removed. The group's height is then fitted to the
 * background, and the sign box, carrying the day number, is set just above it.
 */
package unnamed;

import com.badlogic.gdx.eui.utils.EUIHelper;

import java.util.Locale;

public final class PassChallengeSignBox extends ActorGroup {
    public final ImageActor backgroundImage;
    public final ActorGroup signBox;
    public final ImageActor signPassedIcon;
    public final ImageActor signCurrentIcon;
    public final StyledLabel dayNumberLabel;

    public PassChallengeSignBox(int number) {
        setTransform(false);

        EUIHelper.buildPageTo("pages/actives/passchallenge/pageBoxZhuNum.json", this, true, null);

        Locale locale = Locale.ENGLISH;

        // The image suffix counts down from 7, e.g. number 2 loads lx-dizuo5.png.
        backgroundImage = ImageFactory.createImage("images/ui/actives/passchallenge/lx-dizuo" + (7 - number) + ".png");
        addActorAt(0, backgroundImage);

        ImageActor yPic = (ImageActor) findActor("zPic");
        signBox = (ActorGroup) findActor("signBox");
        signPassedIcon = (ImageActor) signBox.findActor("signPassed");
        signCurrentIcon = (ImageActor) signBox.findActor("signCurrent");
        dayNumberLabel = (StyledLabel) signBox.findActor("lbNum");

        yPic.remove();

        backgroundImage.setPosition(yPic.getX(1), yPic.getY(), 4);
        setHeight(backgroundImage.getHeight());

        signBox.setY(getHeight() + 2.0F, 2);
        dayNumberLabel.setNumber(number);
    }
}
