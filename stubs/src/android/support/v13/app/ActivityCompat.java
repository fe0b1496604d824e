// Stand-in for support-v13's android.support.v13.app.ActivityCompat (support-v13 is not served):
// the permission helpers come from support-v4's ActivityCompat, as in the real library.
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
