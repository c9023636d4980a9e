/*
 * Routes a dialog button click to a PermissionRequest, proceeding with it or cancelling it
 * according to an integer code fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;
import permissions.dispatcher.PermissionRequest;

public final class ClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * A code of 0 proceeds and 1 cancels; any other value makes every click throw.
     */
    public final int action;
    public final Object target;

    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int v) {
        // Both codes cast target to PermissionRequest; dialog and button index are ignored.
        switch (this.action) {
            case 0:
                ((PermissionRequest) this.target).proceed();
                return;
            case 1:
                ((PermissionRequest) this.target).cancel();
                return;
            default:
                // Throwing null raises a NullPointerException for unrecognised action codes.
                throw null;
        }
    }
}
