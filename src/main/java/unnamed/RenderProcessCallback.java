/*
 * Runnable that forwards a WebView render-process event to a client by calling one of the
 * adapter's static methods with the client, view and process. The kind chosen at construction
 * selects the method: 0 calls b, and any other value calls a.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcess;
import androidx.webkit.WebViewRenderProcessClient;
import androidx.webkit.internal.WebViewRenderProcessClientAdapter;
import androidx.webkit.internal.WebViewRenderProcessImpl;

public final class RenderProcessCallback implements Runnable {
   public final int kind;
   public final WebView view;
   public final WebViewRenderProcessClient client;
   public final WebViewRenderProcess process;

   public RenderProcessCallback(WebViewRenderProcessClient client, WebView view, WebViewRenderProcessImpl process, int kind) {
      this.kind = kind;
      this.client = client;
      this.view = view;
      this.process = process;
   }

   @Override
   public final void run() {
      WebView view;
      WebViewRenderProcess process;
      switch (this.kind) {
         case 0:
            view = this.view;
            process = this.process;
            WebViewRenderProcessClientAdapter.b(this.client, view, process);
            break;
         default:
            view = this.view;
            process = this.process;
            WebViewRenderProcessClientAdapter.a(this.client, view, process);
      }
   }
}
