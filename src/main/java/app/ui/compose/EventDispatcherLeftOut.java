// Ids 0 to 20, 23 to 28 and the default of app.ui.compose.EventDispatcher (EventDispatcher.java),
// moved here unchanged: click events of settings, invite and player screens that nothing creates an
// EventDispatcher for (the events they send exist nowhere). This file stays out of the build.
package app.ui.compose;

import composeui.BannerAction;
import composeui.ContactAction;
import composeui.FeedbackAction;
import composeui.HelpAction;
import composeui.LegalAction;
import composeui.SettingsAction;
import app.analytics.events.ScreenTracker;
import app.compose.BranchCallback;
import app.compose.lambda.PageChangeAction;
import app.invite.ConfirmInviteAction;
import app.invite.GetInviteCodeAction;
import app.invite.ShareInviteAction;
import app.model2.AnalyticsEvents;
import app.player.MuteAction;
import app.player.NextAction;
import app.player.PauseAction;
import app.player.PreviousAction;
import app.player.PrivacyAction;
import app.player.ReplayAction;
import app.player.ResumeAction;
import app.player.RetryAction;
import app.player.SeekAction;
import app.player.SkipAction;
import app.player.Unit2;
import app.ui.components.ClickLauncher;

// Branches of EventDispatcher.invoke()'s switch (this.$id):
//        switch (this.$id) {
            case 0:
                this.$onEvent.invoke(AppSettingsState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.$onEvent.invoke(Banner.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // The analytics event is logged before dispatch, so it is recorded whatever the
                // handler then does.
                ScreenTracker.logEvent(AnalyticsEvents.deleteAccountPopupGiveUpEvent);
                this.$onEvent.invoke(PageChangeAction.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.$onEvent.invoke(SettingsAction.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.$onEvent.invoke(HelpAction.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                // Ids 5 and 9 send the same BannerAction.
                this.$onEvent.invoke(BannerAction.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.$onEvent.invoke(FeedbackAction.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.$onEvent.invoke(ContactAction.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.$onEvent.invoke(LegalAction.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.$onEvent.invoke(BannerAction.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ScreenTracker.logEvent(AnalyticsEvents.confirmCodeEvent);
                this.$onEvent.invoke(ConfirmInviteAction.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // Unlike ids 10 and 12, the share event is logged after the handler runs, so it is
                // not logged if the handler throws.
                this.$onEvent.invoke(ShareInviteAction.INSTANCE);
                ScreenTracker.logEvent(AnalyticsEvents.shareCodeEvent);
                return Unit.INSTANCE;
            case 12:
                ScreenTracker.logEvent(AnalyticsEvents.getCodeEvent);
                this.$onEvent.invoke(GetInviteCodeAction.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.$onEvent.invoke(PreviousAction.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                // Ids 14 and 15 send the same Unit2 action.
                this.$onEvent.invoke(Unit2.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.$onEvent.invoke(Unit2.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                // Sends two actions in order: PrivacyAction first, then Unit2.
                this.$onEvent.invoke(PrivacyAction.INSTANCE);
                this.$onEvent.invoke(Unit2.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.$onEvent.invoke(PrivacyAction.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.$onEvent.invoke(NextAction.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.$onEvent.invoke(PauseAction.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.$onEvent.invoke(new SeekAction(null));
                return Unit.INSTANCE;
            case 23:
                this.$onEvent.invoke(ReplayAction.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.$onEvent.invoke(RetryAction.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.$onEvent.invoke(MuteAction.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                // Nothing goes to $onEvent directly here. It is wrapped in a BranchCallback with
                // id 0 and handed to ClickLauncher.
                ClickLauncher.launch(new BranchCallback(0, this.$onEvent));
                return Unit.INSTANCE;
            case 27:
                this.$onEvent.invoke(SkipAction.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                // Hands ClickLauncher a dispatcher with id 29, which reaches the default branch
                // and sends ResumeAction when it is invoked.
                ClickLauncher.launch(new EventDispatcher(29, this.$onEvent));
                return Unit.INSTANCE;
            default:
                this.$onEvent.invoke(ResumeAction.INSTANCE);
                return Unit.INSTANCE;
//        }
