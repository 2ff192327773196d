/*
 * Bundles a target, two arguments and an opcode so that one call can run later, for example on
 * another thread or a queue. run() casts the three objects to the types the opcode expects and
 * calls a single static handler. Case 4 works inline: it looks up a transport backend by name,
 * decorates the event and enqueues a SchedulerTask, reporting failures to callback. Two
 * constructors fix the opcode (4 and 17) and two take it as a parameter, and arguments are stored
 * by position, so callers must place them to match the chosen case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.EnhancedIntentService;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Jq;
import com.inmobi.media.Oj;
import com.inmobi.media.Pm;
import com.inmobi.media.Z3;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.UnityAds;
import com.vungle.ads.internal.AnalyticsClient;

import java.util.HashMap;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class SwitchRunnable2 implements Runnable {

	/**
	 * Values 0 to 28 have their own cases; any other value goes to the default postback handler.
	 */
	public final int opcode;
	public final Object target;
	public final Object arg1;
	public final Object arg2;
	/**
	 * Only the Dependencies constructor assigns this; case 4 is the sole reader.
	 */
	public Errors2 callback;

	/**
	 * Always selects case 4. The Errors2 argument is kept in callback, which case 4 tells of a failure.
	 */
	public SwitchRunnable2(Dependencies target, TransportContextImpl arg1, Errors2 errors, TransportEvent arg2) {
	    this.opcode = 4;
	    this.callback = errors;
	    this.target = target;
	    this.arg1 = arg1;
	    this.arg2 = arg2;
	}

	/**
	 * Parameter order is target, arg1, arg2, opcode.
	 */
	public SwitchRunnable2(Object target, Object arg1, Object arg2, int opcode) {
	    this.opcode = opcode;
	    this.target = target;
	    this.arg1 = arg1;
	    this.arg2 = arg2;
	}

	/**
	 * Fixes opcode 17; the String goes into arg1 and the first JSONObject into target, which case
	 * 17 passes second.
	 */
	public SwitchRunnable2(String arg1, JSONObject target, JSONObject arg2) {
	    this.opcode = 17;
	    this.arg1 = arg1;
	    this.target = target;
	    this.arg2 = arg2;
	}

	/**
	 * Here the opcode is the third parameter, and the trailing Object becomes arg2.
	 */
	public SwitchRunnable2(Object target, String arg1, int opcode, Object arg2) {
	    this.opcode = opcode;
	    this.target = target;
	    this.arg2 = arg2;
	    this.arg1 = arg1;
	}

	@Override
	public final void run() {
	    switch (this.opcode) {
	        case 0:
	        	com.vungle.ads.internal.protos.Sdk.SDKError.Reason logReason = (com.vungle.ads.internal.protos.Sdk.SDKError.Reason)this.target;
	            String msg = (String)this.arg1;
	            com.vungle.ads.internal.util.s deviceId = (com.vungle.ads.internal.util.s)this.arg2;
	            // Case 0 forwards a Vungle error reason, a message and a util.s value to
	            // AnalyticsClient.b.
	            AnalyticsClient.b(logReason, msg, deviceId);
	            break;
	        case 1:
	            com.applovin.impl.sdk.AppLovinAdServiceImpl adService = (com.applovin.impl.sdk.AppLovinAdServiceImpl)this.target;
	            AppLovinAdLoadListener adLoadListener = (AppLovinAdLoadListener)this.arg1;
	            AppLovinAdServiceImpl.f(adService, (AppLovinAd)this.arg2, adLoadListener);
	            break;
	        case 2:
	            AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.target, (AppLovinError) this.arg1, (AppLovinAdLoadListener) this.arg2);
	            break;
	        case 3:
	            AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.target, (androidx.media3.common.Format) this.arg1, (androidx.media3.exoplayer.DecoderReuseEvaluation) this.arg2);
	            break;
	        case 4:
	        	Dependencies __this = (Dependencies)this.target;
	            TransportContextImpl __backendName = (TransportContextImpl)this.arg1;
	            String _backendName = __backendName.backendName;
	            TransportEvent _event = (TransportEvent)this.arg2;
	            // The result is unused; the call only dereferences __this, so a null target fails
	            // here before any lookup.
	            __this.getClass();

	            Logger logger = Dependencies.logger;
	            try {
	                // The backend is looked up through the clock field of Dependencies, keyed by
	                // the context's backendName.
	                EventBackend transportBackend = __this.clock.lookup(_backendName);
	                // An unregistered backend drops the event after a warning and tells the callback,
	                // and nothing is thrown out of run().
	                if (transportBackend == null) {
	                    String message = "Transport backend '" + _backendName + "' is not registered";
	                    logger.warning(message);
	                    this.callback.onSchedule(new IllegalArgumentException(message));
	                } else {
	                    // The decorated event, not the original, is wrapped in a SchedulerTask
	                    // with opcode 0. The casts to EventBackendImpl and TaskRunnerImpl throw
	                    // ClassCastException for other types, and the catch below reports that. On
	                    // success, run() itself never calls the callback.
	                    TransportEvent transformedEvent = ((EventBackendImpl) transportBackend).decorate(_event);
	                    ((TaskRunnerImpl) __this.config).enqueue(new SchedulerTask(__this, __backendName, transformedEvent, 0));
	                }
	            } catch (Exception e) {
	                // Any exception from lookup, decorate or enqueue is logged here and handed to the
	                // callback.
	                logger.warning("Error scheduling event " + e.getMessage());
	                // The exception is not rethrown, so the runnable returns normally.
	                this.callback.onSchedule(e);

	            }
	            break;
	        case 5:
	            DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.arg1, (Exception) this.arg2);
	            break;
	        case 6:
	            EnhancedIntentService.a((EnhancedIntentService) this.target, (Intent) this.arg1, (TaskCompletionSource) this.arg2);
	            break;
	        case 7:
	            ImageViewUtils.e((com.applovin.impl.sdk.l) this.target, (Bitmap) this.arg1, (ImageView) this.arg2);
	            break;
	        case 8:
	        	// The target must be an AutoLoggerHolder; it is passed with the billing client
	        	// version and a Context.
	        	InAppPurchaseAutoLogger.a((AutoLoggerHolder) this.target, (InAppPurchaseUtils.BillingClientVersion) this.arg1, (Context) this.arg2);
	            break;
	        case 9:
	        	MaxAdViewImpl.l((MaxAdViewImpl) this.target, (com.applovin.impl.mediation.ads.a.a_2) this.arg1, (com.applovin.impl.i) this.arg2);
	        	break;
	        case 10:
	            MaxFullscreenAdImpl.b target = (MaxFullscreenAdImpl.b) this.target;
	            // The nested class b receives the g3 value and the MaxAd in the order they were
	            // stored.
	            MaxFullscreenAdImpl.b.b(target, (com.applovin.impl.g3) this.arg1, (MaxAd) this.arg2);
	            break;
	        case 11:
	            MaxFullscreenAdImpl.b.a((MaxFullscreenAdImpl.b) this.target, (String) this.arg1, (com.applovin.mediation.MaxError) this.arg2);
	            break;
	        case 12:
	            MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.arg1, (androidx.media3.exoplayer.source.MediaLoadData) this.arg2);
	            break;
	        case 13:
	            Pm.a((Pm) this.target, (Oj) this.arg1, (HashMap) this.arg2);
	            break;
	        case 14:
	        	Pm.a((com.inmobi.media.n1) this.target, (Pm) this.arg1, (InMobiAdRequestStatus) this.arg2);
	            break;
	        case 15:
	            // Arguments are reordered: the error stored in arg2 is passed before the String
	            // stored in arg1.
	            com.unity3d.services.core.properties.SdkProperties.a((com.unity3d.ads.IUnityAdsInitializationListener) this.target, (com.unity3d.ads.UnityAds.UnityAdsInitializationError) this.arg2, (String) this.arg1);
	            break;
	        case 16:
	            ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.target, (AdStateMap) this.arg1, (Timeline) this.arg2);
	            break;
	        case 17:
	            // TikTok's logger receives the String first, then the target JSONObject, then
	            // arg2.
	            TTAppEventLogger.f((String) this.arg1, (JSONObject) this.target, (JSONObject) this.arg2);
	            break;
	        case 18:
	            UnityAds.a((com.unity3d.ads.IUnityAdsShowListener) this.target, (String) this.arg1, (Throwable) this.arg2);
	            break;
	        case 19:
	            UnityAds.c((com.unity3d.ads.IUnityAdsLoadListener) this.target, (String) this.arg1, (Throwable) this.arg2);
	            break;
	        case 20:
	        	// The future, the settable result and the transform are passed in stored order to
	        	// Util.c.
	        	Util.c((ListenableFuture) this.target, (SettableResult) this.arg1, (AsyncTransform) this.arg2);

	            break;
	        case 21:
	            Util.a((SettableResult) this.target, (Runnable) this.arg1, (Object) this.arg2);
	            break;
	        case 22:
	            VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) this.target, (Format) this.arg1, (DecoderReuseEvaluation) this.arg2);

	            break;
	        case 23:
	            Z3.a((Z3) this.target, (ViewGroup) this.arg1, (Jq) this.arg2);
	            break;
	        case 24:
	            // arg2 is passed uncast, so any object type fits this handler.
	            com.mbridge.msdk.config.dynamic.binddata.wrapper.a.c((com.mbridge.msdk.config.dynamic.binddata.wrapper.d) this.target, (String) this.arg1, this.arg2);
	            break;
	        case 25:
	            // The Context stored in arg2 is passed before the String in arg1.
	            com.mbridge.msdk.config.manager.a.b((com.mbridge.msdk.config.manager.a) this.target, (Context) this.arg2, (String) this.arg1);
	            break;
	        case 26:
	            com.applovin.impl.adview.a.n((com.applovin.impl.adview.a) this.target, (String) this.arg1, (String) this.arg2);
	            break;
	        case 27:
	            com.applovin.impl.a1.b((com.applovin.impl.a1) this.target, (com.applovin.impl.w0) this.arg1, (Activity) this.arg2);
	            break;
	        case 28:
	            com.inmobi.media.an.b((InMobiUnifiedIdInterface) this.target, (JSONObject) this.arg1, (Error) this.arg2);
	            break;
	        default:
	            // Every opcode without its own case lands here, and a mismatched target fails the
	            // b cast at run time.
	            com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b) this.target, (com.applovin.impl.sdk.network.d) this.arg1, (AppLovinPostbackListener) this.arg2);
	            break;
	    }
	}

}
