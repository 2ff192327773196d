/*
 * Scene actor that advances a FlowController of steps every frame. Only when Gdx.debug is on, it
 * also keeps a label showing the step count, the current step's class name and the controller
 * delay. addStep appends a step and gives it the controller as handler. Done and remove callbacks
 * are passed straight to the controller, and drawing renders only the debug label.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

public final class FlowDebugActor extends Actor implements ActiveBtnConfig {
   public final FlowController flowController;
   /**
    * Stays null when debug is off, which act and draw check to skip all label work.
    */
   public Label label;

   public FlowDebugActor() {
      FlowController controller = new FlowController();
      controller.steps = new ActorList();
      this.flowController = controller;
      if (Gdx.debug) {
         Label debugLabel = LabelFactory.createLabel(">", 28.0F, Color.WHITE, Color.RED);
         this.label = debugLabel;
         debugLabel.setPosition(8, 8);
      }

      this.flowController.router = new ActionRouter(this, 4);
   }

   public final void addStep(StepProcessor step) {
      Logger2.log(":BFLOWSTEP", new Object[]{"Add to flow:", step}, 0);
      FlowController controller = this.flowController;
      controller.steps.add(step);
      step.setHandler(controller);
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      FlowController controller = this.flowController;
      controller.update(delta);
      Label debugLabel = this.label;
      if (debugLabel != null) {
         // Bringing the actor to the front each frame keeps the debug text above sibling actors.
         this.toFront();
         StepProcessor current = controller.currentStep;
         String stepName;
         if (current != null) {
            stepName = current.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full binary class name is shown
            // instead.
            if (stepName.isEmpty()) {
               stepName = controller.currentStep.getClass().getName();
            }
         } else {
            stepName = "Null";
         }

         debugLabel.setText("FlowSteps[" + controller.steps.size + "]curr[" + stepName + "] delay[" + controller.delay + "]");
      }

   }

   @Override
   public final void onStepDone(StepProcessor step) {
      this.flowController.onStepDone(step);
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      Label debugLabel = this.label;
      if (debugLabel != null) {
         debugLabel.draw(batch, parentAlpha);
      }

   }

   @Override
   public final void removeStep(StepProcessor step) {
      this.flowController.removeStep(step);
   }
}
