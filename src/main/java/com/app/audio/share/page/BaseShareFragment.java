package com.app.audio.share.page;

import androidx.fragment.app.Fragment;

import app.share.channel.SharePlatform;
import app.share.fans.listener.FansCallback;

/**
 * Base of the share pages: holds the listeners the page reports to. Any of them may be null.
 */
public class BaseShareFragment extends Fragment {
    /** Told when a channel share succeeds, is cancelled or fails. */
    public SharePlatform.ShareCallback resultListener;
    /** Takes shares forwarded on from the page. */
    public SharePlatform.ShareTarget completeListener;
    /** Gets the fans chosen on the page. */
    public FansCallback closeListener;
}
