/*
 * Wraps a click handler so that invoking it runs the handler, chosen by mode. Modes 0, 1 and 16
 * log a tracker event first, and mode 24 prints a line to standard output first. Modes 18 and 19
 * pass the handler to ScopeLauncher.launchOnClick instead of calling it. Mode 17 returns the
 * result of com.inmobi.media.d_2.b, and mode 3 does nothing at all. Every other mode just calls
 * the handler, and every mode except 17 returns Unit.
 */
package app.profile;

import app.analytics.events.CloseClicked;
import app.analytics.events.ScreenTracker;
import app.config.ScopeLauncher;
import app.model2.AnalyticsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {
   public final Function0 action;
   /**
    * Values 0 to 28 have their own cases; any other value calls the handler as the default.
    */
   public final int mode;

   public ClickAction(int modeNum, Function0 m) {
    mode = modeNum;
	action = m;
	}

   @Override
   public final Object invoke() {

	int m = mode;
	Function0 action = this.action;
	switch (m) { 
		case 0:
		ScreenTracker tracker = ScreenTracker.INSTANCE;
		// The event is logged before the handler runs, so it is recorded even if the handler
		// throws.
		ScreenTracker.logEvent(AnalyticsEvents.languageEvent);
		action.invoke();
	
		
		break;
		case 1:
		ScreenTracker accountTracker = ScreenTracker.INSTANCE;
		ScreenTracker.logEvent(AnalyticsEvents.deleteAccountClickedEvent);
		action.invoke();
	
		break;
		case 2:
		action.invoke();
		break;
		// Mode 3 never calls the handler but still returns Unit.
		case 3:
		break;
		case 4:
		action.invoke();
		break;
		case 5:
		action.invoke();
		break;
		
		case 6:
		action.invoke();
		break;
		
		case 7:
		action.invoke();
		break;
		
		case 8:
		action.invoke();
		break;
		
		case 9:
		action.invoke();
		break;
		
		case 10:
		action.invoke();
		break;
		
		
		case 11:
		action.invoke();
		break;
		
		
		case 12:
		action.invoke();
		break;
		
		case 13:
		action.invoke();
		break;
		
		
		case 14:
		action.invoke();
		break;
		
		case 15:
		action.invoke();
		break;
		
		case 16:
		ScreenTracker inviteTracker = ScreenTracker.INSTANCE;
		Boolean isInvitePage = true;
		CloseClicked clevent = new CloseClicked("invite page", isInvitePage);
		ScreenTracker.logEvent(clevent);
		action.invoke();
		break;
		
		case 17:
		// The only branch whose return value is not Unit.
		return com.inmobi.media.d_2.b(action);
		
		case 18:
		// The handler is passed on rather than called here, so when it runs depends on
		// ScopeLauncher.
		ScopeLauncher.launchOnClick(action);
		break;
				
		case 19:
		ScopeLauncher.launchOnClick(action);
		break;
		
		case 20:
		action.invoke();
		break;
		
		
		case 21:
		action.invoke();
		break;
		
		
		case 22:
		action.invoke();
		break;
		
		
		case 23:
		action.invoke();
		break;
		
		case 24:
		String x = "Close clicked";
		System.out.println(x);
		action.invoke();
		break;
		
		
		case 25:
		action.invoke();
		break;
		
		
		case 26:
		action.invoke();
		break;
		
		case 27:
		action.invoke();
		break;
		
		case 28:
		action.invoke();
		break;

		default:
		action.invoke();
		break;
		}
	
		return Unit.INSTANCE;
	
	}
}
