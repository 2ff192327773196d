/*
 * Handles network request results, with the behaviour chosen by kind. Kind 0 only logs the
 * response text. Kind 1 parses an undelivered-order reply. Kind 2 stores a downloaded config in
 * preferences. On success, on a short unchanged reply and on failure, kind 2 clears
 * com.badlogic.gdx.net.a.b_3 and calls a.l(true), so its update finishes the same way whether or
 * not new data arrived.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class NetResultHandler extends NetCallback {

    public final int kind;

    public NetResultHandler(String str, int kind) {
        super(str);
        this.kind = kind;
    }

    private final void onNetResultIgnoredA(NetResponse ret) {
    }

    private final void onNetResultIgnoredB() {
    }

    private final void onNetResultIgnoredC() {
    }

    private final void onNetResultIgnoredD() {
    }

    @Override
    public final void resultDone(NetResponse resp) {
        int kind = this.kind;
        byte[] data = resp.bytes;
        switch (kind) {
            case 0:
                Logger2.log(":NetResultPostRun", new Object[]{resp.text}, 0);
                return;
            case 1:
                Logger2.log(":NetResultPostRun", new Object[]{"checkUnDeliveOrders:", resp.text}, 0);
                try {
                    // The reply must be two fields separated by ';'. For example, "A;B" splits
                    // into 2 and schedules a task for A and B, while any other count schedules
                    // nothing.
                    String[] split = NumberParser.split(resp.text, ";");
                    Logger2.log(":NetResultPostRun", new Object[]{"str:", split.length}, 0);
                    if (split.length == 2) {
                        // The task is only stored in DelayActionCache.pendingAction as a 0.1s
                        // delayed run action; this handler does not attach it to any actor.
                        DelayActionCache.pendingAction = Actions.delay(0.1f, Actions.run(new UndeliveredOrderTask(split[0], split[1], 0)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                com.badlogic.gdx.net.a.b_3 = false;
                // A body of 30 bytes or fewer is taken as the config being unchanged from the
                // cache, so nothing is stored.
                if (data.length <= 30) {
                    Logger2.log(":NetResultPostRun", new Object[]{"#NetsUtil# updateConfigFromNet Same with cache."}, 0);
                    com.badlogic.gdx.net.a.l(true);
                    return;
                }
                try {
                    // ISO-8859-1 maps each byte to one char without loss before decryption. The
                    // decrypted text is a 32-character prefix followed by Base64 that decodes to
                    // the config text.
                    String sResult = CryptoUtil.decrypt(new String(data, "ISO-8859-1"));
                    String sRandomKey = sResult.substring(0, 32);
                    String configText = Base64Codec.decode(sResult.substring(32), true);
                    ((PreferencesEditor) com.badlogic.gdx.net.a.j()).putString("aZUc6", configText);
                    PreferencesEditor editor = (PreferencesEditor) com.badlogic.gdx.net.a.j();
                    editor.putString("bWXUdi", sRandomKey);
                    // Both strings are written before one commit, so they are saved together.
                    editor.commit();
                    Logger2.log(":NetResultPostRun", new Object[]{"#NetsUtil# updateConfigFromNet update>>."}, 0);
                    com.badlogic.gdx.net.a.l(true);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void resultFaild() {
        // Failures are ignored for kinds 0 and 1. Kind 2 still clears b_3 and calls l(true) before
        // logging the error.
        switch (this.kind) {
            case 0:
            case 1:
                break;
            case 2:
                com.badlogic.gdx.net.a.b_3 = false;
                com.badlogic.gdx.net.a.l(true);
                Logger2.log(":NetResultPostRun", new Object[]{"#NetsUtil# updateConfigFromNet onError"}, 0);
                break;
            default:
                return;
        }
    }
}
