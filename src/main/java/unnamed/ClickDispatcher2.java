/*
 * Routes a view click to one of two static handlers chosen by opcode, casting the stored target
 * and argument to the types that handler expects. Opcode 0 picks the first handler and any other
 * value the second. If the target and argument types do not match the opcode, the click fails with
 * a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout;

public final class ClickDispatcher2 implements View.OnClickListener {
   public final int opcode;
   public final Object target;
   public final Object argument;

   public ClickDispatcher2(int opcode, Object target, Object argument) {
      this.opcode = opcode;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      int op = this.opcode;
      Object arg = this.argument;
      Object owner = this.target;
      switch(op) {
      case 0:
         FeedBackLinerLayout.b((FeedBackLinerLayout)owner, (RadioButton)arg, view);
         return;
      default:
         com.inmobi.media.hl.a((com.inmobi.media.hl)owner, (Image)arg, view);
      }
   }
}
