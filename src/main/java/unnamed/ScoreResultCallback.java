/*
 * Handles the outcome of a score request. On success the response body is parsed with Gson into a
 * ScoreResult and passed to the stored callback; on failure the callback gets null. kind chooses
 * the request code given to the superclass and the log text, while rank is only logged.
 */
package unnamed;

import com.badlogic.gdx.data.ScoreResult;
import com.google.gson.Gson;

public final class ScoreResultCallback extends NetCallback
{
    public final int kind;
    public final Callback2 callback;
    public final int rank;
    
    /**
     * Kind 1 sends code GRN and every other kind GR0; a kind other than 0 or 1 reaches the default
     * branches, which require the callback to be a ChallengeRankCallback.
     */
    public ScoreResultCallback(int rank, int kind, Callback2 callback) {
        super(kind == 1 ? "GRN" : "GR0");
        this.kind = kind;
        this.callback = callback;
        this.rank = rank;
    }
    
    /**
     * Kinds 0 and 1 differ only in log text; the default branch is the one reached through the
     * ChallengeRankCallback constructor.
     */
    @Override
    public final void resultDone(NetResponse response) {
        final int kind = this.kind;
        final int rank = this.rank;
        final Callback2 callback = this.callback;
        switch (kind) {
            case 0: {
                callback.call((ScoreResult)new Gson().fromJson(response.body, ScoreResult.class));
                Logger2.log(":NetResultPostRun", new Object[]{"get ChallengeRank[", rank, "] success"}, 0);
                break;
            }
            case 1: {
                callback.call((ScoreResult)new Gson().fromJson(response.body, ScoreResult.class));
                Logger2.log(":NetResultPostRun", new Object[]{"getList", rank, " success"}, 0);
                break;
            }
            default: {
                final ScoreResult result = new Gson().fromJson(response.body, ScoreResult.class);
                ((ChallengeRankCallback)callback).call(result);
                Logger2.log(":NetResultPostRun", new Object[]{"get ChallengeRank[", rank, "] success"}, 0);
                break;
            }
        }
    }
    
    /**
     * Passes null so the callback can tell failure apart from a parsed result.
     */
    @Override
    public final void resultFaild() {
        final int kind = this.kind;
        final int rank = this.rank;
        final Callback2 callback = this.callback;
        switch (kind) {
            case 0: {
                callback.call(null);
                Logger2.log(":NetResultPostRun", new Object[]{"get ChallengeRank[", rank, "] onError"}, 0);
                break;
            }
            case 1: {
                callback.call(null);
                Logger2.log(":NetResultPostRun", new Object[]{"getList", rank, " onError"}, 0);
                break;
            }
            default: {
                ((ChallengeRankCallback)callback).call(null);
                Logger2.log(":NetResultPostRun", new Object[]{"get ChallengeRank[", rank, "] onError"}, 0);
                break;
            }
        }
    }
    
    /**
     * Fixes kind at 2 with code GR1, so both result paths take the default branch.
     */
    public ScoreResultCallback(ChallengeRankCallback challengeCallback, int rank) {
        super("GR1");
        this.kind = 2;
        this.callback = challengeCallback;
        this.rank = rank;
    }
}
