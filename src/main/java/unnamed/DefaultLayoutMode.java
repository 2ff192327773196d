/*
 * A rule group that is always enabled. It hands out the level's own glowworm count and PR arrays,
 * uncopied, as its two index arrays, and resets a card by starting its particle effect.
 */
package unnamed;

public final class DefaultLayoutMode
extends RuleGroup {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int[] getFirstIndices(LevelData data) {
        return data.glowwormCounts;
    }

    @Override
    public final int[] getSecondIndices(LevelData data) {
        return data.glowwormPRs;
    }

    @Override
    public final void resetCard(RollBall card) {
        card.startParticleEffect();
    }
}
