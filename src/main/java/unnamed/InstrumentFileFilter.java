/*
 * Filename filter that hands accept to one of four static predicates, chosen by kind. Kind 0 uses
 * ErrorReportHandler.b, kinds 1 and 2 use InstrumentUtility.b and c, and any other value uses
 * InstrumentUtility.a.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {

    public final int kind;

    public InstrumentFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                return ErrorReportHandler.b(file, str);
            case 1:
                return InstrumentUtility.b(file, str);
            case 2:
                return InstrumentUtility.c(file, str);
            default:
                return InstrumentUtility.a(file, str);
        }
    }
}
