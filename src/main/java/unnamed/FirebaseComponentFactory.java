/*
 * A Firebase ComponentFactory that builds a component from the container through one of two static
 * methods, passing each the stored Qualified. The int given at construction picks the method: 0
 * goes to DefaultHeartBeatController, and every other value goes to FirebaseMessagingRegistrar.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class FirebaseComponentFactory implements ComponentFactory {
    public final int type;
    public final Qualified qualified;

    public FirebaseComponentFactory(Qualified qualified, int i){
        this.type = i;
        this.qualified = qualified;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        int i = type;
        Qualified qualified = this.qualified;
        switch (i) {
            case 0:
                return DefaultHeartBeatController.c(qualified, componentContainer);
            default:
                return FirebaseMessagingRegistrar.a(qualified, componentContainer);
        }
    }
}
