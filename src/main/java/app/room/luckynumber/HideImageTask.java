package app.room.luckynumber;

import android.view.View;

import com.app.audio.room.max.presenter.luckynumber.LuckyNumberView;
import com.app.view.ServerFrescoImage;

public final class HideImageTask implements Runnable {
    public final ServerFrescoImage image;

    public HideImageTask(ServerFrescoImage serverFrescoImage) {
        this.image = serverFrescoImage;
    }

    @Override
    public final void run() {
        ServerFrescoImage serverFrescoImage = this.image;
        int defaultNumber = LuckyNumberView.DEFAULT_NUMBER;
        // The image stops drawing but keeps its layout space, so neighbouring
        // views don't shift.
        serverFrescoImage.setVisibility(View.INVISIBLE);
    }
}
