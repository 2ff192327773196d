/*
 * Forwards a config component result to one of two static handlers, chosen by kind. Kind 0 goes to
 * com.mbridge.msdk.system.a.d and any other value goes to com.mbridge.msdk.config.activity.b.b.
 */
package unnamed;

public final class ConfigStatusListener implements com.mbridge.msdk.config.component.status.a {

    public final int kind;

    public ConfigStatusListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(com.mbridge.msdk.config.component.base.d result) {
        switch (this.kind) {
            case 0:
                com.mbridge.msdk.system.a.d(result);
                return;
            default:
                com.mbridge.msdk.config.activity.b.b(result);
                return;
        }
    }
}
