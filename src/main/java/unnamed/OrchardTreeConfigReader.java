/*
 * Line handler that turns each valid row of the orchard tree config into a TreeLevel and stores it
 * in the store's levelMap under its level. It then builds that level's page layout once, only to
 * count its fruit slots.
 */
package unnamed;

import com.badlogic.gdx.eui.utils.EUIHelper;

import java.util.Locale;

public final class OrchardTreeConfigReader implements LineHandler {
    public final TreeConfigStore orchardManager;

    public OrchardTreeConfigReader(TreeConfigStore orchardManager) {
        this.orchardManager = orchardManager;
    }

    @Override
    public final void readLine(int lineNum, String line, String[] words) {
        TreeLevel treeLevel;
        int id;
        // Rows that are null, or whose first column reads below 1 (its default is -1), are
        // skipped; columns 1 to 3 default to 0.
        if (words != null && (id = ArrayUtil.intAt(words, 0, -1)) >= 1) {
            int param1 = ArrayUtil.intAt(words, 1, 0);
            int param2 = ArrayUtil.intAt(words, 2, 0);
            int param3 = ArrayUtil.intAt(words, 3, 0);
            String rewards;
            // A missing fifth column leaves the reward text empty.
            if (4 >= words.length) {
                rewards = "";
            } else {
                rewards = words[4];
            }

            String[] items = rewards.split(",");
            for (String item : items) {
                // One reward item that fails to parse rejects the whole row, after the raw reward
                // text is reported.
                if (RewardConfig.parseDataStrNoIds(item, "_") == null) {
                    com.facebook.appevents.a.l(StringUtil.concat("orchard tree config error!果园树配置错误![", rewards, "]"));
                    return;
                }
            }

            Logger2.log("果园树配置", new Object[]{"读取配置 level[", id, "] params:", words}, 0);
            treeLevel = new TreeLevel(id, param1, param2, param3, items);
        } else {
            treeLevel = null;
        }

        if (treeLevel != null) {
            int key = treeLevel.level;
            this.orchardManager.levelMap.put(key, treeLevel);
            Locale locale = Locale.ENGLISH;
            treeLevel.pagePath = StringUtil.joinNumber(key, "pages/orchard/pageBoxTree", ".json");
            ActorGroup page = ActorUtils.createGroup();
            EUIHelper.buildPageTo(treeLevel.pagePath, page, true, null);
            ChildIterator children = page.getChildren().iterator();

            // fruitCount is the number of direct children named pos; e.g. three pos markers give
            // 3.
            int fruitCount = 0;
            while (children.hasNext()) {
                if ("pos".equals(((SceneActor) children.next()).getName())) {
                    fruitCount++;
                }
            }

            treeLevel.fruitCount = fruitCount;
            Logger2.log("果园", new Object[]{"读取果园树配置 line[" + lineNum + "][" + line + "]:" + treeLevel + " 果实数量:" + fruitCount}, 0);
        }
    }
}
