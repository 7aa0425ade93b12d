/*
 * Adapter listener that only carries the fragment. Click handlers such as StarlightConfirmClick
 * cast the adapter's listener back to this type to reach that fragment.
 */
package app.wallet.starlight;

import com.torrovex.wallet.starlight.StarlightAdapter;
import com.torrovex.wallet.starlight.StarlightFra;

public final class StarlightAdapterCallback implements StarlightAdapter.AdapterListener {
    public final StarlightFra fragment;

    public StarlightAdapterCallback(StarlightFra fragment) {
        this.fragment = fragment;
    }
}
