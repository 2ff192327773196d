/*
 * Routes a network reply to one of five targets, chosen by which constructor built the handler:
 * each constructor fixes an id code and a tag for the superclass, and both callbacks switch on
 * that id. For ids 0 to 3 the reply body is a byte payload. A payload of 30 bytes or fewer means
 * the server copy matches the local one; a longer one is decrypted and split into a 32-character
 * identifier and the content that follows it. Id 4 instead parses the reply text as JSON into a
 * LoginResult for a listener. Ids 0 to 3 also clear their target's busy or enabled flag.
 */
package unnamed;

import com.badlogic.gdx.battlepass.data.BattlePassDataManager;
import com.badlogic.gdx.championlevels.nets.ChampionLevelsDataLoader;
import com.badlogic.gdx.data.LoginResult;
import com.badlogic.gdx.level.ChallengeDataLoader;
import com.badlogic.gdx.netlevel.NetMainLevelManager;
import com.google.gson.Gson;

public final class NetResultHandler2 extends NetCallback {
    /**
     * Dispatch code: 0 champion levels, 1 main levels, 2 BallStats, 3 challenge data, 4 login
     * listener. Only the constructors set it.
     */
    public final int id;
    /**
     * Target for the current id; each case casts it to the type its constructor accepted, so id
     * and obj must stay paired.
     */
    public final Object obj;

    @Override
    public final void resultDone(NetResponse netResponse) {
        switch (id) {
            case 0:
                ChampionLevelsDataLoader championLevelsDataLoader = (ChampionLevelsDataLoader) this.obj;
                byte[] payload = netResponse.data;
                // Threshold example: a 30-byte reply counts as unchanged and stops here, while 31
                // bytes goes on to decryption. This early return skips processActivity, unlike the
                // update path below.
                if (payload.length <= 30) {
                    Object[] objArr = new Object[1];
                    objArr[0] = "服务端数据与本地一致.";
                    Logger2.log("冠军赛", objArr, 0);
                    championLevelsDataLoader.enabled = false;
                    return;
                }
                try {
                    // ISO-8859-1 maps every byte to exactly one char, so the payload's bytes reach
                    // the decryptor unchanged. If the decrypted text is shorter than 32 chars,
                    // substring throws and the catch below handles it.
                    String decrypted = CryptoUtil.decrypt(new String(payload, "ISO-8859-1"));
                    // Here dataKey records the Base64 form of the content and idKey the
                    // 32-character prefix, the same pairing the challenge branch uses.
                    String substring = decrypted.substring(0, 32);
                    String encoded = Base64Codec.encodeToString(decrypted.substring(32), true);
                    championLevelsDataLoader.dataKey.record(encoded);
                    ((PreferencesEditor) championLevelsDataLoader.idKey.lookup(substring)).commit();
                    Object[] objArr2 = new Object[1];
                    objArr2[0] = "服务端数据有更新,更新本地存储的活动数据...";
                    Logger2.log("冠军赛", objArr2, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both a successful store and a caught exception, so
                // processActivity(false) is called even when decoding failed.
                championLevelsDataLoader.enabled = false;
                championLevelsDataLoader.processActivity(false);
                return;
            case 1:
                NetMainLevelManager netMainLevelManager = (NetMainLevelManager) this.obj;
                // Cleared before the payload is inspected, so the flag is reset on every path,
                // including unchanged and failed replies.
                netMainLevelManager.requested = false;
                byte[] payload2 = netResponse.data;
                if (payload2.length <= 30) {
                    Object[] objArr3 = new Object[1];
                    objArr3[0] = "主线关卡网络更新--本地配置内容和服务端一致.";
                    Logger2.log("网络配置", objArr3, 2);
                    return;
                }
                try {
                    String decrypted2 = CryptoUtil.decrypt(new String(payload2, "ISO-8859-1"));
                    String substring3 = decrypted2.substring(0, 32);
                    String substring4 = decrypted2.substring(32);
                    // The content is stored Base64-encoded, while applyData below receives the raw
                    // decrypted text rather than the encoded copy.
                    netMainLevelManager.dataKey.record(Base64Codec.encodeToString(substring4, true));
                    ((PreferencesEditor) netMainLevelManager.md5Key.lookup(substring3)).commit();
                    netMainLevelManager.applyData(substring4);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                BallStats ballStats = (BallStats) this.obj;
                ballStats.loaded = false;
                byte[] payload3 = netResponse.data;
                if (payload3.length <= 30) {
                    Logger2.log("令牌", new Object[]{"local same to net"}, 0);
                    return;
                }
                try {
                    String decrypted3 = CryptoUtil.decrypt(new String(payload3, "ISO-8859-1"));
                    // The 32-character prefix and the remaining content go as two separate
                    // arguments to updateLocalData, which does the storing itself.
                    BattlePassDataManager.updateLocalData(decrypted3.substring(0, 32), decrypted3.substring(32));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                ChallengeDataLoader challengeDataLoader = (ChallengeDataLoader) this.obj;
                // Reset first, so the flag is cleared whatever the outcome of this reply.
                challengeDataLoader.loading = false;
                byte[] payload4 = netResponse.data;
                if (payload4.length <= 30) {
                    Logger2.log(":NetResultPostRun", new Object[]{"chall same ..."}, 0);
                    // true tells processResult the stored data is still current; the update path
                    // clears updated and passes false. A decryption failure calls neither.
                    challengeDataLoader.processResult(true);
                    return;
                }
                try {
                    String decrypted4 = CryptoUtil.decrypt(new String(payload4, "ISO-8859-1"));
                    String substring5 = decrypted4.substring(0, 32);
                    String encodeToString = Base64Codec.encodeToString(decrypted4.substring(32), true);
                    challengeDataLoader.dataKey.record(encodeToString);
                    ((PreferencesEditor) challengeDataLoader.idKey.lookup(substring5)).commit();
                    Object[] objArr4 = new Object[1];
                    objArr4[0] = "new chall data....";
                    Logger2.log(":NetResultPostRun", objArr4, 0);
                    challengeDataLoader.updated = false;
                    challengeDataLoader.processResult(false);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            default:
                try {
                    // Default covers id 4: the body is read as text, not bytes, and Gson maps it
                    // onto LoginResult. Any exception from parsing or from the listener is only
                    // printed and logged.
                    Logger2.log(":NetResultPostRun", new Object[]{"#NetsUtil# GetUserNet:", netResponse.text}, 0);
                    ((LoginResultListener) this.obj).call((LoginResult) new Gson().fromJson(netResponse.text, LoginResult.class));
                    Logger2.log(":NetResultPostRun", new Object[]{"getUserNet onSuccess"}, 0);
                    return;
                } catch (Exception exc) {
                    exc.printStackTrace();
                    Logger2.log(":NetResultPostRun", new Object[]{"getUserNet failed:" + exc}, 0);
                    return;
                }
        }
    }

    @Override
    public final void resultFaild() {
        switch (id) {
            case 0:
                ChampionLevelsDataLoader championLevelsDataLoader = (ChampionLevelsDataLoader) this.obj;
                Object[] objArr = new Object[3];
                objArr[0] = "发送请求出错!";
                objArr[1] = this.msgError;
                objArr[2] = msgExcept;
                Logger2.log("冠军赛", objArr, 1);
                // Only the flag is cleared; processActivity is not called on failure.
                championLevelsDataLoader.enabled = false;
                return;
            case 1:
                NetMainLevelManager netMainLevelManager = (NetMainLevelManager) this.obj;
                netMainLevelManager.requested = false;
                Logger2.log("网络配置", new Object[]{"主线关卡网络更新--网络请求出错!"}, 2);
                NetError netError = this.msgError;
                // The error message is logged only when an error object was supplied.
                if (netError != null) {
                    Logger2.log("网络配置", new Object[]{"主线关卡网络更新-- msg:".concat(netError.message)}, 2);
                    return;
                }
                return;
            case 2:
                ((BallStats) this.obj).loaded = false;
                return;
            case 3:
                ((ChallengeDataLoader) this.obj).loading = false;
                Logger2.log(":NetResultPostRun", new Object[]{"getChallDataFromNet onError"}, 0);
                return;
            default:
                ((LoginResultListener) this.obj).call(null);
                Logger2.log(":NetResultPostRun", new Object[]{"getUserNet faild"}, 0);
                return;
        }
    }

    /**
     * Each constructor binds one target type to a fixed id and passes its own tag to NetCallback.
     */
    public NetResultHandler2(LoginResultListener loginResultListener) {
        super("GUN");
        this.id = 4;
        this.obj = loginResultListener;
    }

    public NetResultHandler2(ChampionLevelsDataLoader championLevelsDataLoader) {
        super("CP0");
        this.id = 0;
        this.obj = championLevelsDataLoader;
    }

    public NetResultHandler2(BallStats ballStats) {
        super("BP0");
        this.id = 2;
        this.obj = ballStats;
    }

    public NetResultHandler2(NetMainLevelManager netMainLevelManager) {
        super("NMLU");
        this.id = 1;
        this.obj = netMainLevelManager;
    }

    public NetResultHandler2(ChallengeDataLoader challengeDataLoader) {
        super("C0");
        this.id = 3;
        this.obj = challengeDataLoader;
    }
}
