/*
 * Collectible goal kinds for a level. Each kind pairs an icon path with two Level queries: whether
 * the level uses it as a target, and how many must be collected. Most kinds add a base count from
 * Level to the sum of a per-kind counts array through totalCount. KeyBird and Owl use the base
 * count alone, and the two local-activity kinds derive their count from the boss position list.
 * Because both methods are abstract, every constant has to supply both queries.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.level.Level;

public enum TargetType {
    /**
     * Stone adds the base stone count to the summed stoneCounts; for example, 5 and {2,3} give 10.
     */
    Stone("images/game/collecttarget/stonetarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getStoneNum() + totalCount(level.stoneCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isStoneIsTarget();
        }
    },
    Dragonfly("images/game/balls_append/dragonfly/qingting-1.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getDragonflyNum() + totalCount(level.dragonflyCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isDragonflyIsTarget();
        }
    },
    Bird("images/game/collecttarget/birdtarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getBirdNum() + totalCount(level.birdCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isBirdIsTarget();
        }
    },
    /**
     * Only the key count is used here; no counts array is added.
     */
    KeyBird("images/game/collecttarget/keybirdtarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getKeyNum();
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isKeyIsTarget();
        }
    },
    /**
     * Lava, Tricolor, BlueStone and Spider read their counts arrays through getters, while the
     * other summing kinds read public Level fields.
     */
    Lava("images/game/collecttarget/lavatarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getLavaNum() + totalCount(level.getLavaCounts());
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isLavaIsTarget();
        }
    },
    Tricolor("images/game/collecttarget/tricolortarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getTricolorNum() + totalCount(level.getTriColorCounts());
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isTricolorIsTarget();
        }
    },
    Butterfly("images/game/collecttarget/hudietarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getButterFlyNum() + totalCount(level.butterFlyCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isButterFlyIsTarget();
        }
    },
    Bee("images/game/collecttarget/beetarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getBeeNum() + totalCount(level.beeCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isBeeIsTarget();
        }
    },
    BlueStone("images/game/collecttarget/shuijingtarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getBlueStoneNum() + totalCount(level.getBlueStoneCounts());
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isBlueStoneIsTarget();
        }
    },
    Spider("images/game/collecttarget/zhizhutarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getSpiderNum() + totalCount(level.getSpiderCounts());
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isSpiderIsTarget();
        }
    },
    /**
     * Uses the same icon path as Bird and only the owl count, with no counts array added.
     */
    Owl("images/game/collecttarget/birdtarget.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getOwlNum();
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isOwlIsTarget();
        }
    },
    /**
     * Counts four per boss position, so 3 positions give 12.
     */
    LocalActBird("images/ui/localact/act_save_bird/zhi1-niaoicon.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getBossPos().length * 4;
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isTargetTypeLocalActSaveBird();
        }
    },
    /**
     * Counts one per boss position, so 3 positions give 3.
     */
    LocalActStone("images/ui/localact/act_stone/zhi2-shitou6.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.getBossPos().length;
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.isTargetTypeLocalActStoneStatue();
        }
    },
    /**
     * Flower, Diamond, Shell and Dinosaur read both the base number and the target flag straight
     * from Level fields instead of getters.
     */
    Flower("images/game/collecttarget/nei-flower-color.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.flowerNum + totalCount(level.flowerCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.flowerIsTarget;
        }
    },
    Diamond("images/game/collecttarget/nei-zuanshi-color.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.diamondNum + totalCount(level.diamondCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.diamondIsTarget;
        }
    },
    Shell("images/game/balls_append/shell/nei-beike3.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.shellNum + totalCount(level.shellCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.shellIsTarget;
        }
    },
    Dinosaur("images/game/balls_append/dinosaur/dragon-taskicon.png") {
        @Override
        public int getTargetCount(Level level) {
            return level.dinosaurNum + totalCount(level.dinosaurCounts);
        }

        @Override
        public boolean isHasThisTarget(Level level) {
            return level.dinosaurIsTarget;
        }
    },;
    /**
     * Icon path set once by the constructor and returned by getIcon.
     */
    String icon;

    /**
     * A null or empty array counts as 0, so a level without a counts array adds nothing to the
     * base number; otherwise the values are summed, e.g. {2,3,5} gives 10.
     */
    public static int totalCount(int[] counts) {
        if (counts == null || counts.length <= 0) return 0;
        int t = 0;
        for (int i : counts) {
            t += i;
        }
        return t;
    }

    public String getIcon() {
        return icon;
    }

    TargetType(String icon) {
        this.icon = icon;
    }

    /**
     * Computed whether or not isHasThisTarget is true, so a kind that is not a target can still
     * report a nonzero count.
     */
    public abstract int getTargetCount(Level level);

    public abstract boolean isHasThisTarget(Level level);
}
