/*
 * Acts as the completion callback of a Graph API request. It hands the response and the captured
 * report list to ANRHandler.b when mode is 0, and to CrashHandler.Companion.a for any other mode.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class FacebookReportCallback implements GraphRequest.Callback {
    public final int mode;
    public final List reports;

    public FacebookReportCallback(List list, int n2) {
        this.mode = n2;
        this.reports = list;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        int n2 = this.mode;
        List reports = this.reports;
        // Only the value 0 selects the ANR path, so any other mode value goes to the crash path.
        switch (n2) {
            case 0: {
                ANRHandler.b(reports, response);
                return;
            }
            default: {
                CrashHandler.Companion.a(reports, response);
                return;
            }
        }
    }
}
