/*
 * Shows a spinning indicator while one request to the given node is in flight, then passes the
 * result to the callback and removes itself. The request is sent from the constructor, so creating
 * the actor starts the call.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.net.NetResultPostRun;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;

public class NetLoadingActor extends Actor {

    TextureRegion region;

    public NetLoadingActor(final CallBackObj<Result> callBack, final String node, final String... params) {
        region = TextureMgr.getInstance().getTexture("images/ui/c/fuhuotime.png");
        MbRequest request = new MbRequest();
        request.setNode(node);
        // Params are read as name/value pairs; an odd count makes params[i + 1] run past the end
        // of the array.
        for (int i = 0; i < params.length; i += 2) {
            request.putField(params[i], params[i + 1]);
        }
        // Each request also carries the current user's uuId field.
        request.putField("uuId", MainGame.instance.getUser().getUuId());
        MbHandler.handleRequest(request, new NetResultPostRun<Result>("") {
            @Override
            public void resultDone(Result result) {
                finishLoading(result);
            }

            @Override
            public void resultFaild() {
                finishLoading(null);
                LLU.e(":NetLoadingActor", "net API failed! URL[", node, "] PARAMS[", U.arrayString(params),
                        "] " + "onError:", msgError);
            }

            // Success and failure both end here; on failure the callback gets null. The callback
            // runs before the indicator is removed from its parent.
            void finishLoading(Result result) {
                callBack.call(result);
                NetLoadingActor.this.remove();
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // One full turn per second, independent of frame rate.
        rotateBy(delta * 360);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        DU.drawTextureByActor(batch, parentAlpha, region, this);
    }
}
