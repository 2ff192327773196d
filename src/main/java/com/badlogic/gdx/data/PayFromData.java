/*
 * Mutable record of a purchase source, holding a tag text plus an optional activity id or level;
 * only inGame sets isInGame, and the Level constructor calls it.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.level.Level;

public class PayFromData {
    public String from;
    public boolean isInGame;
    public int activeId;
    public Level level;

    public PayFromData(String from) {
        this.from = from;
    }

    public void inGame(Level level) {
        this.isInGame = true;
        this.level = level;
    }

    public PayFromData(String from, int activeId) {
        this.from = from;
        this.activeId = activeId;
    }

    public PayFromData(String from, Level level) {
        this.from = from;
        this.inGame(level);
    }
}
