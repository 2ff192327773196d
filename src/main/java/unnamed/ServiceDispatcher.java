/*
 * Deferred call holder: one instance stores a target and a kind, and invoke runs the single static
 * method that kind selects, passing the target cast to the type that method takes and returning
 * its result. Nothing is cached, so each invoke reruns the method. A target of the wrong type for
 * its kind throws ClassCastException from invoke, not from the constructor.
 */
package unnamed;

import com.inmobi.media.C0;
import com.inmobi.media.Ee;
import com.inmobi.media.Fa;
import com.inmobi.media.H1;
import com.inmobi.media.Id;
import com.inmobi.media.J3;
import com.inmobi.media.N0;
import com.inmobi.media.Ol;
import com.inmobi.media.V2;
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;
import com.unity3d.ads.core.data.repository.AndroidMediationRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.AndroidGetInitModuleListeners;
import com.unity3d.ads.core.domain.AndroidGetIsAdActivity;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.CommonTokenNumberProvider;
import com.unity3d.ads.core.domain.adquality.AndroidInitializeAdQuality;
import com.unity3d.services.ads.offerwall.OfferwallEvent;

public final class ServiceDispatcher implements Supplier {

    public final int kind;
    public final Object target;

    public ServiceDispatcher(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each map to one call; any other value, negative ones included, falls to
        // the default branch, which requires a target of the last type.
        return switch (kind) {
            // Kinds 0, 1, 2 and 9 take an error or throwable as their target instead of an owning
            // object.
            case 0 -> AndroidAdQualityVersionDataSource.a((NoClassDefFoundError) target);
            case 1 -> AndroidAdQualityVersionDataSource.b((ClassNotFoundException) target);
            case 2 -> AndroidAdQualityVersionDataSource.d((NoSuchMethodError) target);
            case 3 -> AndroidAdQualityVersionDataSource.c((AndroidAdQualityVersionDataSource) target);
            case 4 -> AndroidDiagnosticEventRepository.b((AndroidDiagnosticEventRepository) target);
            case 5 -> AndroidFullscreenWebViewAdPlayer.a((AndroidFullscreenWebViewAdPlayer) target);
            case 6 -> AndroidGetInitModuleListeners.a((AndroidGetInitModuleListeners) target);
            case 7 -> AndroidGetIsAdActivity.a((AndroidGetIsAdActivity) target);
            case 8 -> AndroidGoogleAppIdDataSource.a((AndroidGoogleAppIdDataSource) target);
            case 9 -> AndroidInitializeAdQuality.a((Throwable) target);
            case 10 -> AndroidMediationRepository.a((AndroidMediationRepository) target);
            // Kind 11 builds a Reward from the target when it is an Object array.
            case 11 -> Reward.fromArray((Object[]) target);
            case 12 -> C0.b((C0) target);
            case 13 -> CommonInitAwaitingGetHeaderBiddingToken.b((CommonInitAwaitingGetHeaderBiddingToken) target);
            case 14 -> CommonTokenNumberProvider.a((SessionRepository) target);
            case 15 -> Ee.a((Ee) target);
            case 16 -> H1.a((H1) target);
            case 17 -> Id.a((Id) target);
            case 18 -> J3.b((com.inmobi.media.s3) target);
            case 19 -> N0.a((N0) target);
            case 20 -> Ol.a((Fa) target);
            // Kind 21 returns the target unchanged, making the instance a constant supplier.
            case 21 -> target;
            case 22 -> UniversalRequestDataStoreProvider.a((UniversalRequestDataStoreProvider) target);
            case 23 -> V2.a((V2) target);
            case 24 -> WebViewAdPlayer.f((OfferwallEvent) target);
            case 25 -> com.inmobi.media.bc.a((com.inmobi.media.bc) target);
            // Kind 26 hands a further Supplier to the helper, so dispatchers can be nested.
            case 26 -> com.inmobi.media.d.b((Supplier) target);
            case 27 -> com.inmobi.media.fe.a((com.inmobi.media.fe) target);
            case 28 -> com.inmobi.media.gq.a((com.inmobi.media.gq) target);
            default -> com.inmobi.media.ib.d((com.inmobi.media.ib) target);
        };
    }

}
