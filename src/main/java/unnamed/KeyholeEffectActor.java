/*
 * Shows a keyhole marker: a four-frame ring animation with a looping Spine effect centred over it,
 * placed by its centre and rotated. playAbsorbEffect starts the ring, spawns a one-shot glow on
 * the grandparent, and adds a particle effect the first time it is called.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class KeyholeEffectActor extends ActorGroup {
   public final FrameAnimationActor kongkouRing;
   public ParticleActor kongkouEffect;

   public KeyholeEffectActor(float x, float y, float rotation) {
      super();
      this.setTransform(false);
      FrameAnimationActor ring = new FrameAnimationActor();
      ring.frameDuration = 0.08F;
      // Frames are loaded from kongkou-gai1.png to kongkou-gai4.png into slots 0 to 3.
      ring.frames = new ImageRegion[4];
      for (int i = 1; i <= 4; i++) {
         ring.frames[i - 1] = RegionCache.getInstance().getRegion("images/game/ingameui/kongkou-gai" + i + ".png");
      }

      if (ring.frames != null) {
         ImageRegion first = ring.frames[0];
         ring.setSize(first.width, first.height);
         // Origin alignment 1 is the centre, so the rotation set at the end of the constructor
         // turns the ring about its middle.
         ring.setOrigin(1);
      }

      this.kongkouRing = ring;
      this.addActor(this.kongkouRing);
      this.setSize(this.kongkouRing.getWidth(), this.kongkouRing.getHeight());
      // This overrides the 0.08 set above, so the ring advances every 0.04 seconds once it plays.
      this.kongkouRing.frameDuration = 0.04F;
      SkeletonActor spine = SpineLoader.createActor("images/game/ingameui/dongkou-texiao.json");
      this.addActor(spine);
      spine.setAnimation(((SpineAnimation) spine.skeleton.data.animations.get(0)).name, true);
      spine.setPlayMode(1, true);
      Layouts.center(spine, this);
      // Alignment 1 makes (x, y) the centre of the whole group.
      this.setPosition(x, y, 1);
      this.kongkouRing.setRotation(rotation);
   }

   public final void playAbsorbEffect() {
      this.kongkouRing.playing = true;
      // Requires the actor to have both a parent and a grandparent; the glow is added two levels
      // up but centred on this actor.
      ActorGroup parent = this.getParent().getParent();
      SceneActor guang = ImageFactory.create("images/game/ingameui/kongkou-guang.png");
      parent.addActor(guang);
      Layouts.centerOn(guang, this);
      // The glow doubles in scale while fading out over 0.2 seconds, then removes itself.
      guang.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(2.0F, 2.0F, 0.2F), Actions.fadeOut(0.2F)),
            Actions.removeActor()));
      // Only the first call creates and adds the particle actor; later calls keep the existing
      // one.
      if (this.kongkouEffect == null) {
         this.kongkouEffect = ParticleFactory.create("particles/dongkouxishou-xinlizi");
         this.addActor(this.kongkouEffect);
         this.kongkouEffect.setPosition(this.getX(1), this.getY(1));
      }
   }
}
