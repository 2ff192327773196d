/*
 * Runs one of four static FirebaseMessaging helpers with the stored FirebaseMessaging and
 * TaskCompletionSource, picked by the kind given to the constructor. Kinds 0, 1 and 2 each select
 * their own helper, and every other value falls to the last one. All three fields are final, so
 * one instance makes the same call every time run() is invoked.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingTaskRunnable implements Runnable {
    public final int kind;
    public final TaskCompletionSource completionSource;
    public final FirebaseMessaging messaging;

    public MessagingTaskRunnable(FirebaseMessaging firebaseMessaging, TaskCompletionSource taskCompletionSource, int i) {
        this.kind = i;
        this.messaging = firebaseMessaging;
        this.completionSource = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        FirebaseMessaging firebaseMessaging = this.messaging;
        switch (i) {
            case 0:
                FirebaseMessaging.i(firebaseMessaging, taskCompletionSource);
                return;
            case 1:
                FirebaseMessaging.h(firebaseMessaging, taskCompletionSource);
                return;
            case 2:
                FirebaseMessaging.e(firebaseMessaging, taskCompletionSource);
                return;
            // Negative kinds also land here.
            default:
                FirebaseMessaging.d(firebaseMessaging, taskCompletionSource);
                return;
        }
    }
}
