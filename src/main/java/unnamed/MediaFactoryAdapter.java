/*
 * Gathers small adapters behind one class: two media3 extractor factories, an array creator, a
 * value mapper and an ID3 frame predicate. Each instance method delegates to a single library call
 * or constructor, and only get reads kind. The static helpers return file-option constants or
 * class literals, cast an Object to an Android media or measurement type, or throw an exception
 * with a built message.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.media.MediaCodecInfo;
import android.media.MediaParser;
import android.media.metrics.MediaMetricsManager;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.badlogic.gdx.math.Matrix4;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.nio.file.LinkOption;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

public final class MediaFactoryAdapter implements ChunkExtractor.Factory, ProgressiveMediaExtractor.Factory, ValueMapper, ArrayCreator, Id3Decoder.FramePredicate {
    public final int kind;

    public MediaFactoryAdapter(int kind) {
        this.kind = kind;
    }

    public static long getPosition(MediaParser.SeekPoint seekPoint) {
        return seekPoint.position;
    }

    /**
     * These casts throw ClassCastException on a wrong type and pass null through unchanged.
     */
    public static MeasurementManager asMeasurementManager(Object obj) {
        return (MeasurementManager) obj;
    }

    public static Class<MeasurementManager> getMeasurementManagerClass() {
        return MeasurementManager.class;
    }

    public static LinkOption noFollowLinks() {
        return LinkOption.NOFOLLOW_LINKS;
    }

    public static StandardCopyOption replaceExistingOption() {
        return StandardCopyOption.REPLACE_EXISTING;
    }

    public static StandardCopyOption atomicMoveOption() {
        return StandardCopyOption.ATOMIC_MOVE;
    }

    public static StandardOpenOption createOption() {
        return StandardOpenOption.CREATE;
    }

    public static StandardOpenOption readOption() {
        return StandardOpenOption.READ;
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    /**
     * Always throws, without comparing the bounds: start 5 and end 3 give "Start (5) is more than
     * end (3)".
     */
    public static void throwInvalidRange(int start, int end) {
        throw new IllegalArgumentException("Start (" + start + ") is more than end (" + end + ")");
    }

    public static void throwUnsupported(String str) {
        throw new TaskException(str);
    }

    /**
     * Parts are joined with no separator, so "bad ", 1 and 2 give "bad 12"; a null part appears as
     * "null". throwIllegalState joins its four parts the same way.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalState(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    /**
     * For example, i = 2 and "x" give "Source subfield 2 is present but null: x".
     */
    public static void throwNullSubfield(int i, Object obj) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj);
    }

    /**
     * The given throwable becomes the cause, and its toString becomes the message.
     */
    public static void throwWrapped(Throwable e) {
        throw new IllegalArgumentException(e);
    }

    public static Class<BasicFileAttributes> getBasicFileAttributesClass() {
        return BasicFileAttributes.class;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint asPerformancePoint(Object obj) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) obj;
    }

    public static StandardOpenOption createNewOption() {
        return StandardOpenOption.CREATE_NEW;
    }

    public static MediaParser.SeekPoint asSeekPoint(Object obj) {
        return (MediaParser.SeekPoint) obj;
    }

    public static MediaMetricsManager asMetricsManager(Object obj) {
        return (MediaMetricsManager) obj;
    }

    /**
     * Passes all six arguments unchanged to MediaParserChunkExtractor.a. This overload is told
     * apart from the other createProgressiveMediaExtractor by its parameter list.
     */
    @Override // androidx.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List<Format> list, TrackOutput trackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    @Override // unnamed.ArrayCreator
    public Object get(int size) {
        // kind selects the element type of the created array
        switch (this.kind) {
            // Kind 13 gives a DataItem array and every other kind a Matrix4 array. Both have size
            // elements, all null, and a negative size throws NegativeArraySizeException.
            case 13:
                return new DataItem[size];
            default:
                return new Matrix4[size];
        }
    }

    @Override // unnamed.ValueMapper
    public Object apply(Object obj) {
        // Accepts only MessagingClientEventExtension values; anything else throws
        // ClassCastException.
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Only the player id is passed on.
        return MediaParserExtractorAdapter.a(playerId);
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // The five ints go to Mp3Extractor.b in the same order, and its result is returned.
        return Mp3Extractor.b(i, i2, i3, i4, i5);
    }
}
