/*
 * Adapts three static repository operations on a diagnostic event to one invoke callback, chosen
 * by opcode. The argument must be a DiagnosticEvent. Opcode 0 returns the first operation's result
 * unchanged, while 1 and any other value run a boolean-returning operation whose result is boxed
 * on return.
 */
package unnamed;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

public final class DiagnosticEventFunction implements BuilderAction {
   public final int opcode;
   public final AndroidDiagnosticEventRepository repository;

   public DiagnosticEventFunction(AndroidDiagnosticEventRepository repository, int opcode) {
      this.opcode = opcode;
      this.repository = repository;
   }

   @Override
   public final Object invoke(Object argument) {
      int op = this.opcode;
      AndroidDiagnosticEventRepository repo = this.repository;
      DiagnosticEventRequestOuterClass.DiagnosticEvent event = (DiagnosticEventRequestOuterClass.DiagnosticEvent)argument;
      boolean result;
      switch(op) {
      case 0:
         return AndroidDiagnosticEventRepository.d(repo, event);
      case 1:
         result = AndroidDiagnosticEventRepository.c(repo, event);
         break;
      default:
         result = AndroidDiagnosticEventRepository.e(repo, event);
         break;
      }

      return result;
   }
}
