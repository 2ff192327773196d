/*
 * requestData shows the view's loading state and records the request time. It then asks
 * RankNetClient for the top 5 players of the configured champion, passing a ResultHandler built
 * around this group.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.net.RankNetClient;

public final class DataRequestPresenter extends Group {
    public ChampionRank config;
    public ActorPanel session;
    public DataView view;
    public StyledLabel cache;

    public long lastRequestTime;

    public final void requestData() {
        view.showLoading();
        // The timestamp is taken before the network call starts, so it marks when the request was
        // sent.
        this.lastRequestTime = TimeUtil.now();
        RankNetClient.getTopPlayer(this.config.championId, 5, new ResultHandler(0, new Stage(this, 0)));
    }
}
