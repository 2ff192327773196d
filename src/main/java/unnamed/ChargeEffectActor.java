/*
 * Supplies the four charge-meter image paths to the base class and drives a FillImage whose fill
 * level and marker height follow item progress.
 */
package unnamed;

public final class ChargeEffectActor extends BallColorSet {
    public FillImage chargeEffect;

    @Override
    public final void loadImagePaths() {
        fillImagePath = "images/ui/game/gamestart/charge1/jn1-3.png";
        firstImagePath = "images/ui/game/gamestart/charge1/jn1-1.png";
        fourthImagePath = "images/ui/game/gamestart/charge1/jn1-4.png";
        secondImagePath = "images/ui/game/gamestart/charge1/jn1-2.png";
    }

    @Override
    public final void createEffect() {
        chargeEffect = new FillImage(EffectFactory.create(fillImagePath), 1);
        addActor(chargeEffect);
    }

    @Override
    public final void updateLayout(float itemProgress) {
        // Marker y is the fill image height times fillScale times progress, less 20; with height
        // 200, fillScale 0.8 and progress 0.5 it lands at 60.
        float chargeHeight = fillScale * itemProgress;
        this.marker.setY(chargeEffect.getHeight() * chargeHeight + -20.0f);
        float fillHeight = itemProgress * fillScale + fillOffset;
        chargeEffect.setFill(fillHeight, true);
    }

    @Override
    public final void updateEffect(float itemProgress) {
        chargeEffect.setFill(itemProgress, false);
    }

    @Override
    public final void playEffect() {
        // getX(1) and getY(1) give this actor's center, so effect 9 spawns there on the effect
        // layer.
        levelStage.effectLayer.spawnEffect(this.getX(1), this.getY(1), 9, false);
    }

    public ChargeEffectActor(LevelStage stage) {
        super(stage);
    }
}
