package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {

    /**
     * A single shared handler instance.
     */
    public static final AndroidLogHandler instance = new AndroidLogHandler();

    @Override public final void publish(LogRecord record) {
        record.getClass();

        CopyOnWriteArraySet configuredLoggers = LogTags.configuredLoggers;
        var realTag = record.getLoggerName();
        realTag.getClass();

        int level;
        if (record.getLevel().intValue() > Level.INFO.intValue()) { // WARNING or SEVERE.
            level = 5; //Log.WARN;
        } else if (record.getLevel().intValue() == Level.INFO.intValue()) {
            level = 4; //Log.INFO;
        } else {
            level = 3; //Log.DEBUG;
        }

        var message = record.getMessage();
        // A null message fails here, before any logging.
        message.getClass();

        var t = record.getThrown();

        // Check isLoggable first so the message is only built when it will be logged.
        var tag = (String) LogTags.tagsByLogger.get(realTag);
        if (tag == null) {
            // A logger without a configured tag uses its name cut to 23 characters, the tag length
            // limit that older Android releases enforce.
            tag = StringUtils.truncate(23, realTag);
        }
        if (!Log.isLoggable(tag, level)) {
            return;
        }

        // Append the stack trace to the message.
        if (t != null) message = new StringBuilder(message).append('\n')
                .append(Log.getStackTraceString(t)).toString();

        // Split by line, then ensure each line can fit into Log's max length.
        for (int i = 0, length = message.length(); i < length; i++) {
            // Each line is logged in chunks of at most 4000 characters: a 9000-character line
            // becomes 4000, 4000 and 1000. The for loop's increment then skips the newline. An
            // empty message logs nothing.
            int newline = StringUtils.indexOf(message, '\n', i, 4);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + 4000);
                Log.println(level, tag, message.substring(i, end));
                i = end;
            } while (i < newline);
        }
    }

    @Override public final void flush() {}

    @Override public final void close() {}

}
