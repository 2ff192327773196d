/*
 * Builds a 60x60 ball actor whose look is chosen by an integer skin passed at construction: a skin
 * actor, a texture image scaled by height, or a looping spine animation. Only the TNT skin also
 * gets a flame particle. The skin is kept for later reads through getSkin.
 */
package com.badlogic.gdx.actors.shooter;

import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.shooter.skin.BoomBallSkin1;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

/**
 * 炸弹球，按皮肤区分外观
 */
public class BoomBall extends BaseBall {
  public static final int SKIN_PROP_BOMB = 1;//道具炸弹
  public static final int SKIN_GSP_TNT = 2;//开局TNT球
  public static final int SKIN_CHARGE_BOMB = 3;//蓄力球
  /**
   * Set once in the constructor; a value other than the three constants matches no branch.
   */
  int skin;

  Actor pic;

  public BoomBall(int skin) {
    isClearTypePropBall = true;
    setSize(60, 60);
    setOrigin(Align.center);

    this.skin = skin;
    if (skin == SKIN_PROP_BOMB) {
      pic = new BoomBallSkin1();
    } else if (skin == SKIN_GSP_TNT) {
      pic = new Image(TextureMgr.getInstance().getTexture("images/ui/game/gamestart/start-startbomb-icon.png"));
      // Scales the image to height 75 (60 + 15), a bit larger than the ball.
      UU.resizeByHeight(pic, getHeight() + 15);
      pic.setOrigin(Align.center);
    } else if (skin == SKIN_CHARGE_BOMB) {
      SkeletonActorExtend pic2 = RM.loadSpine("images/ui/game/chargeball/glow_ball_skill.json");
      pic2.playAnimation(0, true);
      pic = pic2;
    }
    addActor(pic);
    // Centering comes after each branch has sized its picture, so it uses the final size.
    U.centerBy(pic, this);

    if (skin == SKIN_GSP_TNT) {
      SParticleActor nwFlame = RM.createParticleS("images/ui/game/gamestart/startbomb/particle/dilei_daiji_particle");
      addActor(nwFlame);
      U.centerTo(nwFlame,pic);
      // After centering on the picture, the flame shifts 16 right and 26 up.
      nwFlame.moveBy(16f, 26f);
      nwFlame.start(false);
    }
  }

  public int getSkin() {
    return skin;
  }
}
