/*
 * Groups three kinds of helper around shared app state. The descriptor builders reject a blank
 * name, and two of them also reject the kind xm1.g; each then builds an ng1 from a
 * SerialDescriptorBuilder. The timeout helpers wrap the caller's continuation in a
 * TimeoutCoroutine and all pass through awaitAdLoad. The four ad-list updaters save the raw list
 * in the shared preferences from App.instance.preferences(), then compare each entry's incoming
 * version with its stored one before saving it through ReflectUtil. A few small platform helpers
 * wrap a channel send, a preference read for iOS and the GL scissor call.
 */
package unnamed

import android.opengl.GLES20
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object AppUtils {

    val nullState = DescriptorState("NULL", 2)

    val uninitializedState = DescriptorState("UNINITIALIZED", 2)

    var bannerAdNames: Array<String>? = null

    /**
     * Starts at 3 and can be reassigned at runtime because it is a var.
     */
    var maxAdRetries = 3

    var fullAdNames: Array<String>? = null

    var nativeAdNames: Array<String>? = null

    /**
     * Starts at 0 until some caller assigns it.
     */
    var lastTimestamp = 0L

    /**
     * Runs the builder against a fresh SerialDescriptorBuilder, so the element count passed to ng1
     * is however many elements the builder added. For example, three added elements give a count
     * of 3. The kind is always xm1.g, which the other two builders reject.
     */
    fun buildSerialDescriptor(
        serialName: String,
        typeParameters: Array<FieldDescriptor2>,
        builder: BuilderAction
    ): ng1? {
        if (!StringUtils.isBlank(serialName)) {
            val serialDescriptorBuilder = SerialDescriptorBuilder(serialName)
            builder.invoke(serialDescriptorBuilder)
            return ng1(
                serialName,
                xm1.g,
                serialDescriptorBuilder.elements.size,
                ArrayUtils.toList(typeParameters),
                serialDescriptorBuilder
            )
        } else {
            // If Check.illegalArgument returns instead of throwing, the caller gets null and no
            // descriptor.
            Check.illegalArgument("Blank serial names are prohibited")
            return null
        }
    }

    /**
     * Gets a handle by passing the coroutine's time, the coroutine itself and its context to
     * m81.f, which is called with the context of the wrapped continuation. The handle goes to an
     * AdResultCallback that runs when the coroutine completes. Only after that does
     * TimeUtil.awaitTimeout take over the wait for target.
     */
    fun awaitAdLoad(timeoutCoroutine: TimeoutCoroutine, target: v90): Any? {
        val handle = m81.f(timeoutCoroutine.uCont.context).g(
            timeoutCoroutine.time,
            timeoutCoroutine,
            timeoutCoroutine.context
        )
        Strings.invokeOnCompletion(
            timeoutCoroutine,
            true,
            AdResultCallback(handle)
        )
        return TimeUtil.awaitTimeout(timeoutCoroutine, false, timeoutCoroutine, target)
    }

    /**
     * A zero or negative duration throws before any coroutine is created. For example,
     * withTimeout(0, t) never runs t.
     */
    suspend fun withTimeout(duration: Long, target: v90): Any? {
        if (duration <= 0) {
            throw TimeoutCancellationException("Timed out immediately", null)
        } else {
            // The lambda's return value is either the result itself or the suspension marker. In
            // the second case the caller resumes later through uCont.
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                awaitAdLoad(TimeoutCoroutine(duration, uCont), target)
            }
        }
    }

    /**
     * Works like buildSerialDescriptor, except the caller chooses the kind. Passing xm1.g is
     * refused with a message that points to the class builder.
     */
    fun buildSerialDescriptorOfKind(
        serialName: String,
        serialKind: jm1,
        typeParameters: Array<FieldDescriptor2>,
        builder: BuilderAction
    ): ng1? {
        if (!StringUtils.isBlank(serialName)) {
            if (serialKind == xm1.g) {
                Check.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            } else {
                val serialDescriptorBuilder = SerialDescriptorBuilder(serialName)
                builder.invoke(serialDescriptorBuilder)
                return ng1(
                    serialName,
                    serialKind,
                    serialDescriptorBuilder.elements.size,
                    ArrayUtils.toList(typeParameters),
                    serialDescriptorBuilder
                )
            }
        } else {
            Check.illegalArgument("Blank serial names are prohibited")
            return null
        }
    }

    /**
     * A non-positive duration returns null at once instead of throwing. This differs from
     * withTimeout.
     */
    suspend fun withTimeoutOrNull(duration: Long, target: v90): Any? {
        if (duration <= 0) {
            return null
        } else {
            // Captured inside the lambda so that the catch block can tell this call's own timeout
            // apart from one raised by an enclosing timeout.
            var timeoutCoroutine: TimeoutCoroutine? = null
            try {
                return suspendCoroutineUninterceptedOrReturn { uCont ->
                    val coroutine = TimeoutCoroutine(duration, uCont)
                    timeoutCoroutine = coroutine
                    awaitAdLoad(coroutine, target)
                }
            } catch (e: TimeoutCancellationException) {
                // Uses an identity check. A TimeoutCancellationException that belongs to another
                // coroutine, such as an outer withTimeout, is rethrown so its owner can handle it;
                // only this call's own timeout becomes null.
                if (e.coroutine !== timeoutCoroutine) {
                    throw e
                } else {
                    return null
                }
            }
        }
    }

    /**
     * Has no builder callback, so the element count comes from a SerialDescriptorBuilder nobody
     * has added to. The name and kind checks are the same as in buildSerialDescriptorOfKind.
     */
    fun createSerialDescriptor(
        serialName: String,
        serialKind: jm1,
        typeParameters: Array<FieldDescriptor2>
    ): ng1? {
        if (!StringUtils.isBlank(serialName)) {
            if (serialKind == xm1.g) {
                Check.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            } else {
                val serialDescriptorBuilder = SerialDescriptorBuilder(serialName)
                return ng1(
                    serialName,
                    serialKind,
                    serialDescriptorBuilder.elements.size,
                    ArrayUtils.toList(typeParameters),
                    serialDescriptorBuilder
                )
            }
        } else {
            Check.illegalArgument("Blank serial names are prohibited")
            return null
        }
    }

    fun buildEnumDescriptor(values: Array<Enum<*>>): t20 {
        return t20(values)
    }

    fun safeEquals(actual: Any?, expected: Any?): Boolean {
        // Uses structural ==, so two nulls compare as true and a null compares as false with
        // anything else.
        return actual == expected
    }

    /**
     * Returns an empty string on every platform except iOS. On iOS it reads the key formed from
     * iosId plus "_iosappid". For example, "game" reads "game_iosappid" and falls back to the
     * fixed default string when the key is absent.
     */
    fun getIosAppId(iosId: String): String? {
        return if (m81.h.type != ApplicationPlatform.iOS) {
            ""
        } else {
            (App.instance.preferences() as SharedPrefsStore).sharedPrefs
                .getString("${iosId}_iosappid", "xxxxxxx")
        }
    }

    fun setScissor(x: Int, y: Int, width: Int, height: Int) {
        val androidGraphics = m81.i as l5
        val c = androidGraphics.c
        val d = androidGraphics.d
        // Passes the arguments straight to glScissor, so they are window pixels measured from the
        // lower-left corner. The call needs a current GL context on the calling thread.
        GLES20.glScissor(x, y, width, height)
    }

    fun createInvariantType(type: TypeReference): TypeProjection {
        return TypeProjection(Variance.INVARIANT, type)
    }

    // Each line of str is "name:version"; the list is stored with '#' in place of line breaks.
    fun updateBannerAdList(str: String, force: Boolean): Array<String?>? {
        var array: Array<String?>?
        try {
            // The raw list is saved, with newlines replaced by '#', before any parsing. A later
            // exception therefore leaves the new string stored even though no entries were saved.
            // For example, "a:2\nb:5" is stored as "a:2#b:5".
            val u = App.instance.preferences() as SharedPrefsStore
            u.putString("bannerAdListNew", str.replace("\n", "#"))
            val arrayOfString = NumberParser.split(str, "\n")
            val arrayOfString1 = arrayOfNulls<String>(arrayOfString.size)
            val arrayOfInt1 = IntArray(arrayOfString.size)
            val arrayOfInt2 = IntArray(arrayOfString.size)
            val i1 = arrayOfString.size
            var i = 0
            while (i < i1) {
                val arrayOfString2 = NumberParser.split(
                    arrayOfString[i],
                    ":"
                )
                // Index 0 is the ad name and index 1 its version. The names array keeps the order
                // of the input lines.
                arrayOfString1[i] = arrayOfString2[0]
                val str1 = arrayOfString2[0]
                val str5 = arrayOfString2[1]
                // The stored version lives under "<name>_bver", with 0 used when the key is
                // absent. For example, a first-time entry "a" reads 0.
                arrayOfInt1[i] = u.sharedPrefs.getInt("${arrayOfString2[0]}_bver", 0)
                arrayOfInt2[i] = NumberParser.parseIntOrDefault(0, arrayOfString2[1])
                i++
            }
            val i3 = arrayOfString.size
            // In this branch an entry is saved only if its incoming version is higher than the
            // stored one, or if it is not listed under category 3. For example, stored 2 with
            // incoming 5 is saved, while stored 5 with incoming 5, when already listed, is
            // skipped.
            if (force) {
                i = 0
                while (i < i3) {
                    if (arrayOfInt2[i] > arrayOfInt1[i] || !ReflectUtil.isAdListed(
                            3,
                            arrayOfString1[i]
                        )
                    ) {
                        ReflectUtil.saveAdEntry(arrayOfInt2[i], 3, arrayOfString1[i], "${arrayOfString1[i]}_bver")
                    }
                    i++
                }
            } else {
                // In this branch every entry goes through saveAdEntryForced, whatever its stored
                // version.
                i = 0
                while (i < i3) {
                    val amount = arrayOfInt2[i]
                    ReflectUtil.saveAdEntryForced(amount, 3, arrayOfString1[i], "${arrayOfString1[i]}_bver")
                    i++
                }
            }
            array = arrayOfString1
        } catch (exception1: Exception) {
            // Any exception, from parsing or from saving, turns the result into null. Entries
            // saved before the failure stay saved.
            array = null
        }
        return array
    }

    fun updateFullAdList(str: String, force: Boolean): Array<String?>? {
        var array1: Array<String?>?
        try {
            // Same flow as the banner list, but it uses the "fullAdListNew" key, the "_fver"
            // version suffix and category 1.
            val str1 = str.replace("\n", "#")
            val u = App.instance.preferences() as SharedPrefsStore
            u.putString("fullAdListNew", str1)
            val arrayOfString = NumberParser.split(str, "\n")
            val arrayOfString1 = arrayOfNulls<String>(arrayOfString.size)
            val arrayOfInt1 = IntArray(arrayOfString.size)
            val arrayOfInt2 = IntArray(arrayOfString.size)
            var i = arrayOfString.size
            var i1 = 0
            while (i1 < i) {
                val arrayOfString2 = NumberParser.split(
                    arrayOfString[i1],
                    ":"
                )
                arrayOfString1[i1] = arrayOfString2[0]
                val str2 = "${arrayOfString2[0]}_fver"
                val str5 = arrayOfString2[1]
                // A name seen for the first time reads version 0, so in the force branch any
                // positive incoming version saves it.
                arrayOfInt1[i1] = u.sharedPrefs.getInt(str2, 0)
                arrayOfInt2[i1] = NumberParser.parseIntOrDefault(0, arrayOfString2[1])
                i1++
            }
            i = arrayOfString.size
            if (force) {
                i1 = 0
                while (i1 < i) {
                    if (arrayOfInt2[i1] > arrayOfInt1[i1] || !ReflectUtil.isAdListed(
                            1,
                            arrayOfString1[i1]
                        )
                    ) {
                        ReflectUtil.saveAdEntry(
                            arrayOfInt2[i1],
                            1,
                            arrayOfString1[i1],
                            "${arrayOfString1[i1]}_fver"
                        )
                    }
                    i1++
                }
            } else {
                i1 = 0
                while (i1 < i) {
                    val amount = arrayOfInt2[i1]
                    ReflectUtil.saveAdEntryForced(amount, 1, arrayOfString1[i1], "${arrayOfString1[i1]}_fver")
                    i1++
                }
            }
            array1 = arrayOfString1
        } catch (exception1: Exception) {
            array1 = null
        }
        return array1
    }

    fun updateIconAdList(str: String, force: Boolean) {
        try {
            // Same flow as the other lists, but it uses "iconAdListNew", the "_iver" suffix and
            // category 2. It returns nothing and swallows every exception, so callers cannot tell
            // whether it worked.
            val str1 = str.replace("\n", "#")
            val u = App.instance.preferences() as SharedPrefsStore
            u.putString("iconAdListNew", str1)
            val arrayOfString = NumberParser.split(str, "\n")
            val arrayOfString1 = arrayOfNulls<String>(arrayOfString.size)
            val arrayOfInt1 = IntArray(arrayOfString.size)
            val arrayOfInt2 = IntArray(arrayOfString.size)
            val i1 = arrayOfString.size
            var i = 0
            while (i < i1) {
                val arrayOfString2 = NumberParser.split(
                    arrayOfString[i],
                    ":"
                )
                arrayOfString1[i] = arrayOfString2[0]
                val str2 = "${arrayOfString2[0]}_iver"
                val str5 = arrayOfString2[1]
                arrayOfInt1[i] = u.sharedPrefs.getInt(str2, 0)
                arrayOfInt2[i] = NumberParser.parseIntOrDefault(0, arrayOfString2[1])
                i++
            }
            val i2 = arrayOfString.size
            if (force) {
                i = 0
                while (i < i2) {
                    if (arrayOfInt2[i] > arrayOfInt1[i] || !ReflectUtil.isAdListed(
                            2,
                            arrayOfString1[i]
                        )
                    ) {
                        ReflectUtil.saveAdEntry(
                            arrayOfInt2[i],
                            2,
                            arrayOfString1[i],
                            "${arrayOfString1[i]}_iver"
                        )
                    }
                    i++
                }
            } else {
                i = 0
                while (i < i2) {
                    val amount = arrayOfInt2[i]
                    ReflectUtil.saveAdEntryForced(amount, 2, arrayOfString1[i], "${arrayOfString1[i]}_iver")
                    i++
                }
            }
        } catch (exception: Exception) {
        }
    }

    // Sends without blocking when possible, otherwise blocks until the element is sent.
    fun awaitResponse(channel: MessageChannel, obj: Any?) {
        // Any result other than SendFailure counts as delivered, and the method returns without
        // touching the fallback.
        val result = channel.trySend(obj)
        if (result !is SendFailure) {
            return
        }
        // For the fallback, a SendTask wrapping the channel and element is run through
        // NumberParser.runBlocking on DefaultContext.instance. The result is cast to SendResult.
        val block = SendTask(channel, obj, null, 1)
        val value = (NumberParser.runBlocking(DefaultContext.instance, block) as SendResult).value
    }

    fun updateNativeAdList(str: String, force: Boolean): Array<String?>? {
        var array: Array<String?>?
        try {
            // Same flow as the banner list, but it uses "nativeAdListNew", the "_nver" suffix and
            // category 4. It returns the names in input order, or null on any exception.
            val str1 = str.replace("\n", "#")
            val u = App.instance.preferences() as SharedPrefsStore
            u.putString("nativeAdListNew", str1)
            val arrayOfString = NumberParser.split(str, "\n")
            val arrayOfString1 = arrayOfNulls<String>(arrayOfString.size)
            val arrayOfInt1 = IntArray(arrayOfString.size)
            val arrayOfInt2 = IntArray(arrayOfString.size)
            var i = arrayOfString.size
            var i1 = 0
            while (i1 < i) {
                val arrayOfString2 = NumberParser.split(
                    arrayOfString[i1],
                    ":"
                )
                arrayOfString1[i1] = arrayOfString2[0]
                val str2 = "${arrayOfString2[0]}_nver"
                val str5 = arrayOfString2[1]
                arrayOfInt1[i1] = u.sharedPrefs.getInt(str2, 0)
                arrayOfInt2[i1] = NumberParser.parseIntOrDefault(0, arrayOfString2[1])
                i1++
            }
            i = arrayOfString.size
            if (force) {
                i1 = 0
                while (i1 < i) {
                    if (arrayOfInt2[i1] > arrayOfInt1[i1] || !ReflectUtil.isAdListed(
                            4,
                            arrayOfString1[i1]
                        )
                    ) {
                        ReflectUtil.saveAdEntry(
                            arrayOfInt2[i1],
                            4,
                            arrayOfString1[i1],
                            "${arrayOfString1[i1]}_nver"
                        )
                    }
                    i1++
                }
            } else {
                i1 = 0
                while (i1 < i) {
                    val amount = arrayOfInt2[i1]
                    ReflectUtil.saveAdEntryForced(amount, 4, arrayOfString1[i1], "${arrayOfString1[i1]}_nver")
                    i1++
                }
            }
            array = arrayOfString1
        } catch (exception1: Exception) {
            array = null
        }
        return array
    }
}
