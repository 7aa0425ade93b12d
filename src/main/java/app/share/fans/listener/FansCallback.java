/*
 * Declares the callback that reports loaded fans, together with the fragment they belong to, or
 * reports that the fan list was reset.
 */
package app.share.fans.listener;

import androidx.fragment.app.Fragment;

import com.app.audio.share.fans.ShareUserInfo;

import java.util.List;

    // 定义回调接口
  public interface FansCallback {
    void onFansLoaded(Fragment fragment, List<ShareUserInfo> fans);
    void onFansReset();
}
