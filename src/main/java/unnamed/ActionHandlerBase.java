package unnamed;

import android.content.Context;

/**
 * One handler of the launch chain: it handles the action data when it can (a handler implements one of
 * the two hooks), otherwise the next handler gets it.
 */
public abstract class ActionHandlerBase {
    private ActionHandlerBase nextHandler;

    public void setNextHandler(ActionHandlerBase nextHandler) {
        this.nextHandler = nextHandler;
    }

    /** True when this handler or one after it handled the action. */
    public boolean handle(Context context, String actionData) {
        if (tryLaunchWithdraw(context, actionData) || tryShowDialog(context, actionData)) {
            return true;
        }
        return nextHandler != null && nextHandler.handle(context, actionData);
    }

    /** Launches a page for the action; false when the action is not for this handler. */
    public boolean tryLaunchWithdraw(Context context, String actionData) {
        return false;
    }

    /** Shows a dialog for the action; false when the action is not for this handler. */
    public boolean tryShowDialog(Context context, String actionData) {
        return false;
    }
}
