/*
 * Holds sound and music switches, both on by default, alongside the scores and stats containers.
 */
package unnamed;

public final class SettingsStore {

    public boolean soundOn = true;
    public boolean musicOn = true;
    public final DebugUtil scores = new DebugUtil(11);
    public final MissingValue stats = new MissingValue(14);

}
