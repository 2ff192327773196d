/*
 * Serves several unrelated roles through one class: kind records the role, and each method casts
 * the untyped slots first and second to whatever the matching constructor stored there. The
 * GaloisField constructor pairs with correctErrors, holding a field and a cache of generator
 * polynomials. The atlas constructor fills first with pages and second with regions. call(Object),
 * call() and get() cast the slots set by the remaining constructors. The lazily created shared
 * instance keeps the current tooltip dialog in second. Calling a method on a Hub built for another
 * role fails at its casts.
 */
package unnamed;

import android.content.Context;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Provider;

public final class Hub implements Callback2, Action, Provider {
    public static Hub sharedInstance;
    /**
     * Untyped slots whose meaning is fixed by the constructor; methods cast them without checking
     * kind.
     */
    public Object first;
    public Object second;
    public final int kind;        // selects which behaviour call(Object) runs

    /** Main shared singleton instance, lazy-initialized. */
    public static Hub getInstance() {
        // Creates the instance with kind 1 on the first call and returns that same object
        // afterwards.
        Hub inst = instance;
        if (inst == null) {
            inst = new Hub(1);
            instance = inst;
        }
        return inst;
    }

    public static void dismissTooltip() {
        // Schedules the dismissal 0.3 seconds later but clears the slot at once, so a showTooltip
        // call in between builds a new dialog instead of reusing the closing one.
        if (getInstance().second != null) {
            PayBlockDialog tooltipActor = (PayBlockDialog) getInstance().second;
            tooltipActor.addAction(Actions.delay(0.3F, new DismissAction(tooltipActor, 4)));
            getInstance().second = null;
        }
    }

    public static void showTooltip() {
        // Reuses the stored dialog only while it is visible; a missing or hidden dialog is
        // replaced by a new one.
        if (getInstance().second == null || !((PayBlockDialog) getInstance().second).isVisible()) {
            getInstance().second = new PayBlockDialog();
        }
        ActionTarget root = GameContext.root;
        // Without a root the dialog is still created and stored, but it is neither attached nor
        // shown.
        if (root != null) {
            root.addActor((PayBlockDialog) getInstance().second);
            ((PayBlockDialog) getInstance().second).show();
        }
    }

    /**
     * Parses a single atlas line "key: value1, value2, ..." into index + comma tokens.
     * Returns the number of values (at most 4), or 0.
     */
    public static int parseEntry(String line, String[] indexAndValues) {
        // The caller's array needs five slots: index 0 receives the key and slots 1 to 4 the
        // trimmed values. Null, blank or colon-free lines return 0, which the atlas reader uses to
        // end a block. For "xy: 2, 4" it stores "xy", "2" and "4" and returns 2, and a line with
        // no comma returns 1.
        if (line == null) return 0;
        line = line.trim();
        if (line.length() == 0) return 0;
        int colon = line.indexOf(':');
        if (colon == -1) return 0;
        indexAndValues[0] = line.substring(0, colon).trim();
        int tokenLength = 1;
        for (int chr = colon + 1; ; tokenLength++) {
            int comma = line.indexOf(',', chr);
            if (comma == -1) break;
            indexAndValues[tokenLength] = line.substring(chr, comma).trim();
            chr = comma + 1;
            // Stops at the fourth comma, so "a: 1,2,3,4,5" keeps 1 to 4 and drops 5.
            if (tokenLength == 4) return 4;
        }
        indexAndValues[tokenLength] = line.substring(chr).trim();
        return tokenLength;
    }

    public static RewardClaimDialog showRewards(ActionTarget inputWrapper, RewardData[] rewardList) {
        // A null target falls back to GameContext.root.
        if (inputWrapper == null) {
            inputWrapper = GameContext.root;
        }
        RewardClaimDialog wrapper = new RewardClaimDialog(rewardList);
        inputWrapper.addActor(wrapper);
        wrapper.show();
        return wrapper;
    }

    /** Reed-Solomon encoder: writes the ecBytes error correction codewords into the tail of {@code received}. */
    public void correctErrors(int ecBytes, int[] received) {
        // The first received.length - ecBytes entries hold the message. The method overwrites the
        // last ecBytes entries with the remainder of the shifted message divided by the generator
        // polynomial. Each failure check hands a message to Checks.fail and returns before
        // anything is written.
        GaloisField field = (GaloisField) this.first;
        if (ecBytes == 0) {
            Checks.fail("No error correction bytes");
            return;
        }
        int k = received.length - ecBytes;       // message length
        if (k <= 0) {
            Checks.fail("No data bytes provided");
            return;
        }

        // Ensure the generator polynomial of degree ecBytes exists (cached).
        @SuppressWarnings("unchecked")
        ArrayList<GaloisPoly> genPolyCache = (ArrayList<GaloisPoly>) this.second;
        // Cache index d holds the generator of degree d. Missing degrees are built in order: each
        // multiplies the running product, started from the cache's tail, by the linear factor with
        // coefficients 1 and expTable[d - 1 + generatorBase]. Asking for 10 bytes when the cache
        // holds degrees 0 to 4 builds degrees 5 to 10.
        if (ecBytes >= genPolyCache.size()) {
            GaloisPoly lastPoly = (GaloisPoly) CommonUtils.getFromEnd(genPolyCache, 1);
            for (int d = genPolyCache.size(); d <= ecBytes; d++) {
                int[] factor = new int[2];
                factor[0] = 1;
                factor[1] = field.expTable[d - 1 + field.generatorBase];
                if (factor[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {
                    }
                    if (firstNonZero == 2) {
                        factor = new int[]{0};
                    } else {
                        int[] trimmed = new int[2 - firstNonZero];
                        System.arraycopy(factor, firstNonZero, trimmed, 0, 2 - firstNonZero);
                        factor = trimmed;
                    }
                }
                GaloisField lastField = lastPoly.field;
                if (!lastField.equals(field)) {
                    Checks.fail("GenericGFPolys do not have same GenericGF field");
                    return;
                }
                int[] lastCoeffs = lastPoly.coefficients;
                // A zero leading coefficient marks the zero polynomial, so the product is zero.
                // Otherwise coefficients are multiplied pairwise in the field and combined with
                // XOR as the field sum.
                if (lastCoeffs[0] == 0 || factor[0] == 0) {
                    lastPoly = lastField.zero;
                } else {
                    int[] product = new int[lastCoeffs.length + factor.length - 1];
                    for (int a = 0; a < lastCoeffs.length; a++) {
                        int coeff = lastCoeffs[a];
                        for (int b = 0; b < factor.length; b++) {
                            product[a + b] ^= lastField.multiply(coeff, factor[b]);
                        }
                    }
                    lastPoly = new GaloisPoly(lastField, product);
                }
                genPolyCache.add(lastPoly);
            }
        }
        GaloisPoly syndromePoly = genPolyCache.get(ecBytes);

        // Build message polynomial from the received bytes, dropping leading zeros.
        int[] messageBytes = new int[k];
        System.arraycopy(received, 0, messageBytes, 0, k);
        if (k == 0) {
            Failures.illegalArgument();
            return;
        }
        // Leading zeros are dropped so that index 0 is the leading coefficient; an all-zero
        // message becomes the single coefficient 0.
        if (k > 1 && messageBytes[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < k && messageBytes[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == k) {
                messageBytes = new int[]{0};
            } else {
                int[] trimmed = new int[k - firstNonZero];
                System.arraycopy(messageBytes, firstNonZero, trimmed, 0, k - firstNonZero);
                messageBytes = trimmed;
            }
        }
        if (ecBytes < 0) {
            Failures.illegalArgument();
            return;
        }

        // Shift to allow for the ecBytes ZERO coefficients at the end.
        int[] shiftedCoeffs = new int[messageBytes.length + ecBytes];
        for (int si = 0; si < messageBytes.length; si++) {
            shiftedCoeffs[si] = field.multiply(messageBytes[si], 1);
        }
        GaloisPoly shifted = new GaloisPoly(field, shiftedCoeffs);

        // Polynomial division of the shifted message by the generator.
        GaloisField syndromeField = syndromePoly.field;
        int[] syndromeCoeffs = syndromePoly.coefficients;
        boolean sameField = field.equals(syndromeField);
        GaloisPoly zero = field.zero;
        if (!sameField) {
            Checks.fail("GenericGFPolys do not have same GenericGF field");
            return;
        }
        if (syndromeCoeffs[0] == 0) {
            Checks.fail("Divide by 0");
            return;
        }
        // leadingTerm is the divisor's top coefficient. Its inverse comes from the tables as
        // expTable[size - 1 - log], because the field's exponents cycle with period size - 1.
        int leadingTerm = syndromeCoeffs[syndromeCoeffs.length - 1 - syndromePoly.getDegree()];
        if (leadingTerm == 0) {
            throw new ArithmeticException();
        }
        int inverseLeadingTerm = field.expTable[field.size - field.logTable[leadingTerm] - 1];
        GaloisPoly quotient = zero;
        // Long division: each pass scales the generator by the remainder's leading coefficient
        // times that inverse and shifts it up by the degree difference through trailing zeros.
        // Subtracting the result cancels the remainder's leading term. The loop stops once the
        // remainder's degree drops below the generator's or the remainder becomes zero.
        while (true) {
            int[] shiftedCoefficients = shifted.coefficients;
            if (shifted.getDegree() < syndromePoly.getDegree() || shiftedCoefficients[0] == 0) {
                break;
            }
            int degreeDifference = shifted.getDegree() - syndromePoly.getDegree();
            int scale = field.multiply(shiftedCoefficients[shiftedCoefficients.length - 1 - shifted.getDegree()], inverseLeadingTerm);
            GaloisField termField = syndromePoly.field;
            if (degreeDifference < 0) {
                Failures.illegalArgument();
                return;
            }
            GaloisPoly term;
            if (scale == 0) {
                term = termField.zero;
            } else {
                int[] termCoeffs = new int[syndromeCoeffs.length + degreeDifference];
                for (int ti = 0; ti < syndromeCoeffs.length; ti++) {
                    termCoeffs[ti] = termField.multiply(syndromeCoeffs[ti], scale);
                }
                term = new GaloisPoly(termField, termCoeffs);
            }
            if (degreeDifference < 0) {
                Failures.illegalArgument();
                return;
            }
            GaloisPoly monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                int[] monomialCoeffs = new int[degreeDifference + 1];
                monomialCoeffs[0] = scale;
                monomial = new GaloisPoly(field, monomialCoeffs);
            }
            quotient = quotient.addOrSubtract(monomial);
            shifted = shifted.addOrSubtract(term);
        }

        GaloisPoly[] quotientAndRemainder = new GaloisPoly[]{quotient, shifted};

        // Pad ECC with zeros at the front if remainder shorter than ecBytes
        int[] remainderCoeffs = quotientAndRemainder[1].coefficients;
        // The remainder can be shorter than ecBytes, so the gap is zero-filled first and the
        // codewords end at the array's end. With ecBytes 5 and a 3-coefficient remainder, entries
        // k and k + 1 become 0 and the remainder fills k + 2 to k + 4.
        int numZeroCoefficients = ecBytes - remainderCoeffs.length;
        for (int p = 0; p < numZeroCoefficients; p++) {
            received[k + p] = 0;
        }
        System.arraycopy(remainderCoeffs, 0, received, k + numZeroCoefficients, remainderCoeffs.length);
    }

    /** Localizes a name: numeric names pass through; otherwise a translation lookup. */
    public String localize(String atlasName) {
        try {
            Integer.parseInt(atlasName);
            return atlasName;
        } catch (Exception e) {
            String language = App.instance.language;
            String result = null;
            if (language == null) {
                language = "auto";
            }
            // The bundle in first is rebuilt when none is loaded or when the language differs from
            // the one recorded in second; "auto" uses the resources' default locale. Load and
            // lookup errors are swallowed, and a null result falls back to the input name.
            if (this.first == null || !language.equals((String) this.second)) {
                try {
                    FileHandle bundleHandle = TextureManager.resolveFile("values/strings");
                    if (language.equals("auto")) {
                        this.first = PanelHolder.create(bundleHandle, App.instance.resources.getDefaultLocale());
                    } else {
                        this.first = PanelHolder.create(bundleHandle, new Locale(language));
                    }
                    result = ((PanelHolder) this.first).translate(atlasName);
                } catch (Exception ignore) {
                }
            } else {
                try {
                    result = ((PanelHolder) this.first).translate(atlasName);
                } catch (Exception ignore) {
                }
            }
            // The language is recorded even when loading failed; while first is still null, the
            // next call tries to load again.
            this.second = language;
            return result != null ? result : atlasName;
        }
    }

    public Hub(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public Hub(int index) {
        this.kind = index;
    }

    /**
     * Parses a texture atlas file into pages in first and regions in second, both kept in file
     * order. Lines come in blocks separated by blank lines. The first line of a block names a page
     * image under imagesDir, and its key lines configure that page. Each following non-blank line
     * starts a region on that page, with its own key lines.
     */
    public Hub(FileHandle file, FileHandle imagesDir) {
        this.kind = 8;
        this.first = new ActorList();
        this.second = new ActorList();
        // Only IndexApplier receives this one-element array, so only it can set the flag that
        // later triggers sorting.
        boolean[] hasIndexes = {false};
        // Shared buffer: parseEntry fills it and the appliers registered below read it when
        // applied, so each applier must run before the next line is parsed.
        String[] entry = new String[1 + 4];
        ListenerList textureAtlasDataFields = new ListenerList(15, 0.99f);
        textureAtlasDataFields.put("size", new SlotApplier(entry, 3));
        textureAtlasDataFields.put("format", new FormatApplier(entry));
        textureAtlasDataFields.put("filter", new FilterApplier(entry));
        textureAtlasDataFields.put("repeat", new RepeatApplier(entry));
        textureAtlasDataFields.put("pma", new SlotApplier(entry, 4));

        ListenerList regionFields = new ListenerList(127, 0.99f);
        regionFields.put("xy", new SlotApplier(entry, 5));
        regionFields.put("size", new SlotApplier(entry, 6));
        regionFields.put("bounds", new SlotApplier(entry, 7));
        regionFields.put("offset", new SlotApplier(entry, 8));
        regionFields.put("orig", new SlotApplier(entry, 0));
        regionFields.put("offsets", new SlotApplier(entry, 1));
        regionFields.put("rotate", new SlotApplier(entry, 2));
        regionFields.put("index", new IndexApplier(entry, hasIndexes));

        BufferedReader reader = file.reader(1024);
        FormatHolder page = null;
        AtlasRegion region = null;
        ActorList names = null;
        ActorList indexValues = null;
        String line = null;
        try {
            line = reader.readLine();
            // Skip empty lines before header.
            while (line != null && line.trim().length() == 0) {
                line = reader.readLine();
            }
            // Header entries.
            while (true) {
                // Header entries are parsed but no applier is looked up for them, so their values
                // are discarded.
                if (line == null) break;
                if (line.trim().length() == 0) break;
                if (parseEntry(line, entry) == 0) break;
                line = reader.readLine();
            }
            // Page and region entries.
            while (line != null) {
                // A blank line ends the current page, so the next non-blank line names a new page.
                if (line.trim().length() == 0) {
                    page = null;
                    line = reader.readLine();
                } else if (page == null) {
                    page = new FormatHolder();
                    page.name = imagesDir.child(line);
                    // The loop stops at the first line parseEntry rejects. That line stays in line
                    // and is handled by the outer loop, so it is not lost, and end of file also
                    // ends the loop.
                    while (true) {
                        line = reader.readLine();
                        int colon = parseEntry(line, entry);
                        if (colon == 0) {
                            break;
                        }
                        // Keys without a page applier are ignored.
                        StateApplier field = (StateApplier) textureAtlasDataFields.get(entry[0]);
                        if (field != null) {
                            field.apply(page);
                        }
                    }
                    ((ActorList) this.first).add(page);
                } else {
                    region = new AtlasRegion();
                    region.index = -1;
                    region.page = page;
                    region.name = line.trim();
                    while (true) {
                        line = reader.readLine();
                        int colon = parseEntry(line, entry);
                        if (colon == 0) {
                            break;
                        }
                        // Unknown region keys are kept as extra data: each name is stored with an
                        // int array of its values, where a value that fails to parse stays 0.
                        StateApplier field = (StateApplier) regionFields.get(entry[0]);
                        if (field != null) {
                            field.apply(region);
                        } else {
                            if (names == null) {
                                names = new ActorList(true, 8);
                                indexValues = new ActorList(true, 8);
                            }
                            names.add(entry[0]);
                            int[] values = new int[colon];
                            for (int i = 0, n = colon; i < n; i++) {
                                try {
                                    values[i] = Integer.parseInt(entry[i + 1]);
                                } catch (NumberFormatException ignored) {
                                }
                            }
                            indexValues.add(values);
                        }
                    }
                    // When the original size is zero in both directions, it takes the width and height.
                    if (region.originalWidth == 0 && region.originalHeight == 0) {
                        region.originalWidth = region.width;
                        region.originalHeight = region.height;
                    }
                    // The name and value lists are reused across regions, so they are copied into
                    // exactly sized arrays and then cleared for the next region.
                    if (names != null && names.size > 0) {
                        region.names = new String[names.size];
                        System.arraycopy(names.items, 0, region.names, 0, names.size);
                        region.indexes = new int[indexValues.size][];
                        System.arraycopy(indexValues.items, 0, region.indexes, 0, indexValues.size);
                        names.clear();
                        indexValues.clear();
                    }
                    ((ActorList) this.second).add(region);
                }
            }
        } catch (Exception ex) {
            // Any failure is wrapped with the file and the last line read, and the reader is
            // closed either way.
            throw new TaskException("Error reading texture atlas file: " + file + (line == null ? "" : "\nLine: " + line), ex);
        } finally {
            IoUtils.closeQuietly(reader);
        }
        // Regions are sorted only if IndexApplier set the flag; otherwise they keep file order.
        if (hasIndexes[0]) {
            ((ActorList) this.second).sort(new RewardIdComparator(10));
        }
    }

    @Override
    public void call(Object arg) {
        // Kind 0 closes the dialog in second, then hands the image to the callback in first. Kind
        // 2 forwards the integer to first and then runs second, each only if present. Every other
        // kind runs the reward claim below.
        if (this.kind == 0) {
            Image2 atlasRegize = (Image2) arg;
            ((PopupDialog) this.second).dismiss();
            ((Callback2) this.first).call(atlasRegize);
        } else if (this.kind == 2) {
            Integer it = (Integer) arg;
            if (((Callback2) this.first) != null) {
                ((Callback2) this.first).call(it);
            }
            if (((VoidCallback) this.second) != null) {
                ((VoidCallback) this.second).call();
            }
        } else {
            Integer resp = (Integer) arg;
            RewardTask task = ((RewardTask) this.first);
            IntCounterPref counter = task.counter;
            int rewardId = task.rewardId;
            // Commits the counter entry for the reward and runs the optional callback. It then
            // records the id in the task's sink and refreshes each tracker counter index below the
            // stored count.
            counter.entry(1, rewardId).commit();
            if (((VoidCallback) this.second) != null) {
                ((VoidCallback) this.second).call();
            }
            task.rewardSink.add(rewardId);
            Tracker trackerV2 = Tracker.getInstance();
            IntCounterPref trackerCounter = (IntCounterPref) trackerV2.counter;
            IntPref intPref = trackerV2.intPref;
            int count = intPref.get(intPref.key);
            for (int i = 0; i < count; i++) {
                trackerCounter.refresh(i);
            }
            // resp.getClass() throws on a null argument, so a null response skips granting the
            // offer's rewards. That case, like any failure while granting, only prints a stack
            // trace.
            try {
                resp.getClass();
                ActorUtils.grantRewards(task.offer.pack.rewards);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public Object get() {
        // Each call asks the provider in first for a transport and builds a new PipelineHolder;
        // the provider in second is passed on without being called.
        SizeSpec firstSpec = new SizeSpec(9);
        SizeSpec secondSpec = new SizeSpec(8);
        Object transport = ((Provider) this.first).get();
        Provider provider = (Provider) this.second;
        return new PipelineHolder(firstSpec, secondSpec,
            TimeSource.INSTANCE, (TransportContext) transport,
            provider);
    }

    /**
     * Seeds the generator cache with the constant polynomial 1 at index 0, so index equals degree
     * for every entry correctErrors adds.
     */
    public Hub(GaloisField field) {
        this.kind = 3;
        this.first = field;
        ArrayList<GaloisPoly> cache = new ArrayList<GaloisPoly>();
        this.second = cache;
        cache.add(new GaloisPoly(field, new int[]{1}));
    }

    /**
     * The sprite goes into second and the creator into first, the reverse of the parameter order.
     */
    public Hub(int kind, Image2 sprite, Object creator) {
        this.kind = kind;
        this.second = sprite;
        this.first = creator;
    }

    @Override
    public void call() {
        // Renders the ActorList in first to a pixmap in the configured colours, then posts a
        // PixmapUploadTask holding this Hub and the pixmap to the application. Any failure only
        // prints a stack trace.
        try {
            PixmapBuilder qrPxGen = new PixmapBuilder();
            qrPxGen.background = new Color(StringBase.backgroundColor);
            qrPxGen.foreground = new Color(StringBase.foregroundColor);
            Pixmap qrPixmap = qrPxGen.build((ActorList) this.first);
            AppHolder.app.postRunnable(new PixmapUploadTask(this, qrPixmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Hub(Context c) {
        this.kind = 11;
        // Mode 0 is Context.MODE_PRIVATE.
        this.first = c.getSharedPreferences("odt_storage", 0);
        this.second = new GameDataHub(13);
    }

    /**
     * Backing field for getInstance, null until the first call.
     */
    public static Hub instance;
}
