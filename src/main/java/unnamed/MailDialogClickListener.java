/*
 * Mail page button handler whose action type picks one of three paths: 0 claims the selected mail,
 * 1 deletes it, and any other value closes the page through backCall. A claim first offers the
 * mail to the reward handler registered for its function type; if that handler accepts it, a fade
 * card action runs after 0.4 seconds. Otherwise a mail without rewards is only saved, while one
 * with rewards is marked claimed, saved, shown in a reward popup, granted and logged, and then its
 * list item is refreshed.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.mail.MailData;
import com.badlogic.gdx.mail.MailManager;

public final class MailDialogClickListener implements Callback2 {
    public final int actionType;
    public final MailPage dialog;

    public MailDialogClickListener(MailPage page, int action) {
        this.actionType = action;
        this.dialog = page;
    }

    @Override
    public final void call(Object object) {
        int n = this.actionType;
        MailPage mailPage = this.dialog;
        switch (n) {
            case 0: {
                Actor actor = (Actor) object;
                // With no selection, or with a mail that is not claimable, the page only redraws
                // the selected mail view and nothing is claimed.
                if (mailPage.selectedItem == null || !GameRoot.isClaimable(mailPage.selectedItem.data)) {
                    mailPage.showSelectedMail();
                    return;
                }
                MailData mailData = mailPage.selectedItem.data;
                if (mailData.getFuncType() != null) {
                    Vector2 point2 = new Vector2(mailPage.getWidth() / 2.0f, mailPage.getHeight() / 2.0f);
                    Stage scene2d = mailPage.getStage();
                    GameRoot gameRoot = GameRoot.getInstance();
                    MailRewardHandler mailReward = mailData.getFuncType() != null ? (MailRewardHandler) gameRoot.handlers.get(mailData.getFuncType()) : null;
                    if (mailReward != null && mailReward.claimReward(mailData, point2, scene2d, mailPage)) {
                        UiUtils.runAfterDelay(mailPage.getStage(), 0.4f, new FadeCardAction(1, mailPage, mailData));
                        return;
                    }
                }
                if (mailData.getRewardDatas().isEmpty()) {
                    MailManager.save(mailData);
                    mailPage.showSelectedMail();
                    return;
                }
                // The flag is set before saving so that the stored copy records the claim.
                mailData.isClaimed = true;
                MailManager.save(mailData);
                DialogActions.showRewards(mailData.getRewardDatas(), mailPage.getStage().getRoot(), mailPage.getWidth() / 2.0f, mailPage.getHeight() / 2.0f, new DeferredActionTask(1, mailPage, mailData));
                ActorUtils.addRewards(mailData.getRewardDatas());
                Analytics analytics = Analytics.getInstance();
                String string = "MailReward|" + mailData.mailType + "|" + mailData.mailId + "|" + mailData.getRewardDatas() + "|" + mailData.title + "|" + mailData.sendTime;
                Analytics.log(string);
                mailPage.selectedItem.refresh();
                mailPage.showSelectedMail();
                return;
            }
            case 1: {
                Actor actor = (Actor) object;
                // This is the reverse test of the claim path, so deletion only happens for a
                // selected mail that is no longer claimable.
                if (mailPage.selectedItem == null || GameRoot.isClaimable(mailPage.selectedItem.data)) {
                    mailPage.showSelectedMail();
                    return;
                }
                MailManager.delete(mailPage.selectedItem.data);
                mailPage.resetAndRebuild();
                return;
            }
            default:
        }
        // Reached only for action types other than 0 and 1, because both of those cases return.
        Actor actor = (Actor) object;
        mailPage.backCall();
    }
}
