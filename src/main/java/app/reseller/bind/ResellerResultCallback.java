/*
 * Forwards a request result and its object to the view model's handler as a ResellerResultTask.
 * The view model's state is therefore changed on that handler's thread rather than on the caller's
 * thread.
 */
package app.reseller.bind;

import com.app.reseller.viewmodel.LMResellerViewModel;

import feed.ResultCallback;

public final class ResellerResultCallback implements ResultCallback {
    public final LMResellerViewModel viewModel;

    @Override
    public final void onResult(int result, Object objParam) {
        LMResellerViewModel viewModel = this.viewModel;
        viewModel.handler.post(new ResellerResultTask(viewModel, result, objParam));
    }

    public ResellerResultCallback(LMResellerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
