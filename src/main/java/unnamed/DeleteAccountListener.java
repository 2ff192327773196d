/*
 * Handles the delete-account action. With no network it shows a no-network toast and stops.
 * Otherwise it sends a deleteuser.jsp request when an account key is set and shows a centred tip
 * panel. It then clears and flushes the local save stores and resets the level, champion-level,
 * event and cached-data managers. Last, it schedules a SwitchCallback four seconds later on the
 * parent's stage.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;

import java.util.HashMap;

public final class DeleteAccountListener implements Action1 {

    /**
     * May be null; in that case no server request is sent, but the local data below is still
     * wiped.
     */
    public final String accountKey;

    public final AttachedState parent;

    public DeleteAccountListener(AttachedState attachedState, String str) {
        this.parent = attachedState;
        this.accountKey = str;
    }

    @Override
    public final void call(Object obj) {
        Actor actor = (Actor) obj;
        if (!App.instance.platform.isNetworkAvailable()) {
            Toast2.show(GameContext.stage.getRoot(), R.strings.nonetwork);
            return;
        }
        // The request is handed to NetResultHandler and not awaited, so the local wipe below goes
        // ahead whatever the server answers.
        if (this.accountKey != null) {
            final QueryBuilder helper = new QueryBuilder();
            helper.setPath("deleteuser.jsp");
            helper.addParam("uuId", App.instance.getAccount().getUuid());
            helper.addParam("xxx", this.accountKey);
            helper.addParam("yyy", "");
            ArrayUtil.sendRequest(helper, new NetResultHandler("UCD", 3));
        }
        final String deleteTips = R.strings.deletetips;
        final Actor root = GameContext.stage.getRoot();
        // The panel takes the size of its background image, which lets the label be centred
        // horizontally at half the panel width.
        final ActorGroup tipGroup = new ActorGroup();
        final Actor background = ImageFactory.create("images/ui/tishidi.png");
        tipGroup.setSize(background.getWidth(), background.getHeight());
        tipGroup.addActor(background);
        final TextLabel tipLabel = LabelFactory.create(deleteTips, 1, 1.0f);
        LayoutUtils.place(tipGroup, 2.0f, tipLabel, tipGroup.getWidth() / 2.0f, 1);
        tipGroup.addActor(tipLabel);
        // Placed at half the world width and height.
        tipGroup.setPosition(NumberParser.worldWidth / 2, NumberParser.worldHeight / 2, 1);
        // Falls back to GameContext.stage when the root actor is not attached to a stage.
        if (root.getStage() == null) {
            GameContext.stage.addActor(tipGroup);
        } else {
            root.getStage().addActor(tipGroup);
        }
        ((FileSaveStore) AdConfig.getInstance().saveHolder.save).clear();
        ((FileSaveStore) AdConfig.getInstance().saveHolder.save).flush();
        com.badlogic.gdx.battlepass.data.a.a();
        ((FileSaveStore) com.badlogic.gdx.data.a.None.a.save).clear();
        ((FileSaveStore) com.badlogic.gdx.data.a.None.a.save).flush();
        ((FileSaveStore) App.instance.getUserPrefs()).clear();
        ((FileSaveStore) App.instance.getUserPrefs()).flush();
        ((FileSaveStore) App.instance.getGamePrefs()).clear();
        ((FileSaveStore) App.instance.getGamePrefs()).flush();
        ((FileSaveStore) App.instance.getMiscPrefs()).clear();
        ((FileSaveStore) App.instance.getMiscPrefs()).flush();
        // Stores opened by name are cleared and flushed through a local reference; the others are
        // reached through their owners' save fields, and each one is cleared before it is flushed.
        final FileSaveStore tokenSave = (FileSaveStore) ConfigStore.open(".gdxFacebookTokenData");
        tokenSave.clear();
        tokenSave.flush();
        LevelManager.reset();
        ((FileSaveStore) com.badlogic.gdx.mail.a.c().a).clear();
        ((FileSaveStore) com.badlogic.gdx.mail.a.c().a).flush();
        final FileSaveStore pcSave = (FileSaveStore) ConfigStore.open("ZMPCSAV");
        pcSave.clear();
        pcSave.flush();
        ((FileSaveStore) com.badlogic.gdx.net.a.j()).clear();
        ((FileSaveStore) com.badlogic.gdx.net.a.j()).flush();
        ChampionLevelManager.reset();
        Utils.flushCaches();
        ActivesAPIM.clearData();
        ((FileSaveStore) ConfigStore.open("SaveAppend")).clear();
        ((FileSaveStore) ConfigStore.open("SaveAppend")).flush();
        ((FileSaveStore) ActiveOverpassM.saveFile()).clear();
        ((FileSaveStore) ActiveOverpassM.saveFile()).flush();
        ActiveBPassLvM.clearData();
        ActiveExchangeM.clearData();
        ((FileSaveStore) GameDataHub.getInstance().save).clear();
        ((FileSaveStore) GameDataHub.getInstance().save).flush();
        ((FileSaveStore) AnalyticsReporter.getInstance().save).clear();
        ((FileSaveStore) AnalyticsReporter.getInstance().save).flush();
        ((FileSaveStore) AndroidPlatform.getInstance().save).clear();
        ((FileSaveStore) AndroidPlatform.getInstance().save).flush();
        ((FileSaveStore) GameProgress.getInstance().save).clear();
        ((FileSaveStore) GameProgress.getInstance().save).flush();
        ((FileSaveStore) TreeConfigStore.getInstance().save).clear();
        ((FileSaveStore) TreeConfigStore.getInstance().save).flush();
        ((FileSaveStore) PigBankManager.getInstance().save).clear();
        ((FileSaveStore) PigBankManager.getInstance().save).flush();
        final SaveStore taskSave = ConfigStore.open("TaskSaveFix");
        new HashMap<>();
        ((FileSaveStore) taskSave).clear();
        ((FileSaveStore) taskSave).flush();
        // Runs only after every store above has been emptied and every manager above has been
        // reset.
        DataResetter.reset();
        // The four-second delay keeps the tip panel on screen before SwitchCallback(0) runs on the
        // stage that the parent returns at click time.
        UiUtils.schedule(parent.getStage(), 4.0f, new SwitchCallback(0));
    }
}
