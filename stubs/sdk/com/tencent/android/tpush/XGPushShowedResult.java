// Stand-in for the Tencent XG push SDK, which no registry serves: marks that a notification was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
