package util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * The helper's connection to the store's billing service: once bound, checks that billing API 3
 * is supported, marks the helper set up and reports to the setup listener.
 */
public final class IabServiceConnection implements ServiceConnection {
    private final IabHelper helper;
    private final IabHelper.OnIabSetupFinishedListener listener;

    public IabServiceConnection(IabHelper helper, IabHelper.OnIabSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A connection that arrives after dispose is ignored: no service is stored and the
        // listener is never called.
        if (this.helper.disposed) {
            return;
        }
        this.helper.service = IInAppBillingService.Stub.asInterface(binder);
        String packageName = this.helper.context.getPackageName();
        try {
            // Only in-app support (type "inapp") decides the outcome; missing subscription support
            // just leaves subscriptionsSupported false.
            int response = this.helper.service.isBillingSupported(3, packageName, "inapp");
            if (response != 0) {
                this.listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                return;
            }
            this.helper.subscriptionsSupported = this.helper.service.isBillingSupported(3, packageName, "subs") == 0;
        } catch (RemoteException e) {
            // -1001 stands for the RemoteException; setupDone stays false on this path and on the
            // unsupported one.
            this.listener.onIabSetupFinished(new IabResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        // Reached only after both checks succeed.
        this.helper.setupDone = true;
        this.listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the service is cleared; setupDone stays as it was.
        this.helper.service = null;
    }
}
