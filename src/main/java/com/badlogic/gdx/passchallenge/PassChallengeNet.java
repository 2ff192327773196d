/*
 * Fetches pass-challenge data from the server and writes it to the save's net slot, leaving its
 * application to PassChallengeM. The request carries the stored net md5. The isNetUsing flag
 * allows one request at a time and is cleared in both callbacks.
 */
package com.badlogic.gdx.passchallenge;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.facebook.Result;
import com.badlogic.gdx.leadapis.MbHandler;
import com.badlogic.gdx.leadapis.MbRequest;
import com.badlogic.gdx.net.NetResultPostRun;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.ZipUtil;

public class PassChallengeNet {

	boolean isNetUsing;
	public void updateBattleDataFromNet(){
	    if(isNetUsing) {
	    	return;
	    }
	    isNetUsing = true;
		LLU.e("连续通关","获取服务端活动数据");
		MbRequest req = new MbRequest();
        req.setNode("getpasschall.jsp");
        if(CooYoGame.is_debug)req.putField("debug", "true");
        req.putField("uuId",MainGame.instance.getUser().getUuId());
        req.putField("md5", PassChallengeM.getSaveData().sdNetMD5.get());
        MbHandler.handleRequestGzip(req, new NetResultPostRun<Result>("BP0") {
			@Override
			public void resultFaild() {
			    isNetUsing = false;
			}
			
			@Override
			public void resultDone(Result result) {
			    isNetUsing = false;
				// A reply of 30 bytes or fewer is treated as data matching the sent md5, and
				// nothing is stored.
				if(result.getResult().length <= 30){
					LLU.e("连续通关","服务端活动返回数据一致");
					return;
				}
				try {
					//返回:  md5 + data
					String str = ZipUtil.uncompress(new String(result.getResult(),"ISO-8859-1"));
					String md5 = str.substring(0, 32);
					String json = str.substring(32);
					PassChallengeM.getSaveData().updateNetData(md5, json);
					LLU.e("连续通关","活动数据有更新,更新本地数据");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	    
	}
}
