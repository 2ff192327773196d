/*
 * Stores a score result's rank on a challenge when the result arrives as the callback argument.
 * The mode chosen at construction decides whether the result also marks the challenge as able to
 * give its reward.
 */
package unnamed;

import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.level.ChallengeData;

public final class ChallengeRankCallback implements Callback2
{
    public final int mode;
    public final ChallengeData challenge;
    
    public ChallengeRankCallback(final ChallengeData challenge, final int mode) {
        this.mode = mode;
        this.challenge = challenge;
    }
    
    @Override
    public final void call(final Object o) {
        final int mode = this.mode;
        final ChallengeData challenge = this.challenge;
        // Mode 0 sets canReward for any non-null result, even one with a rank of 0 or less. Every
        // other mode only copies a positive rank and never touches canReward.
        switch (mode) {
            default: {
                final ScoreResult scoreResult = (ScoreResult)o;
                if (scoreResult != null && scoreResult.getRank() > 0) {
                    challenge.rank = scoreResult.getRank();
                }
                return;
            }
            case 0: {
                final ScoreResult scoreResult2 = (ScoreResult)o;
                if (scoreResult2 != null) {
                    if (scoreResult2.getRank() > 0) {
                        challenge.rank = scoreResult2.getRank();
                    }
                    challenge.canReward = true;
                }
                return;
            }
        }
    }
}
