package unnamed;

// Callback for the score report request; remembers the reported MD5 on success.
public final class ScoreReportCallback extends NetCallback 
{
    public final SaveFile callback;
    public final String md5;

    public ScoreReportCallback(SaveFile callback, String md5) 
    {
        super("RS");
        this.callback = callback;
        this.md5 = md5;
    }

    // handle a successful callback
    @Override
    public final void resultDone(NetResponse response) 
    {
        SaveFile callback = this.callback;
        // Any body containing "true" counts as success. Only then is the md5 stored, so a failed
        // report keeps the previous value.
        if (response.body.contains("true")) {
            // callback must be a PreferencesEditor here, or this throws ClassCastException.
            PreferencesEditor saveFile = (PreferencesEditor)callback;
            saveFile.putString("scoreLastMd5", md5);
            saveFile.commit();
        }
        Logger2.log(":NetResultPostRun", new Object[]{"reportScoreResult:", response.body}, 0);
    }

    // handle a failed callback
    @Override
    public final void resultFaild() {
        Logger2.log(":NetResultPostRun", new Object[]{"reportScore fail"}, 0);
    }
}
