package app.chance;

import app.feedback.ping.NetDiagUtils;
import com.app.common.webview.CMWebViewStat;
import com.ralviria.recordlib.service.report.GoolgePingConfig;
import com.ralviria.recordlib.service.report.PingConfig;

public final class GooglePingCallback implements PingConfig.GoogleTestCb {
   public final GoolgePingConfig pingConfig;
   public final CMWebViewStat statView;

   public GooglePingCallback(GoolgePingConfig pingConfig, CMWebViewStat statView) {
      this.pingConfig = pingConfig;
      this.statView = statView;
   }

   public final void onResult(boolean success) {
      PingConfig config = this.pingConfig;
      CMWebViewStat stat = this.statView;
      boolean unchanged;
      // netChange is set to 2 only when the network stayed the same between the config's startTs
      // and endTs; otherwise the stat keeps its earlier value.
      if (NetDiagUtils.isNetworkUnchangedDuring("www.google.com", config.startTs, config.endTs)) {
         unchanged = true;
      } else {
         unchanged = false;
      }

      if (unchanged) {
         stat.netChange = 2;
      }

      byte pingResult;
      if (success) {
         pingResult = 1;
      } else {
         pingResult = 2;
      }

      stat.ping = pingResult;
   }
}
