/*
 * Click listener that asks the fragment's presenter to refresh, which sends both requests again.
 * The fragment's starlightPresenter must already be set.
 */
package app.wallet.starlight;

import android.view.View;

import com.torrovex.wallet.starlight.StarlightFra;

public final class StarlightRefreshClick implements View.OnClickListener {

    public final StarlightFra fragment;

    public StarlightRefreshClick(StarlightFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.starlightPresenter.refresh();
    }
}
