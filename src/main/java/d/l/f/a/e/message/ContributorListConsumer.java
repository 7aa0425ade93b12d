/*
 * Consumer that casts each accepted value to a List and hands it to the presenter's
 * contributorView through setContributorData; a null value passes through as null.
 */
package d.l.f.a.e.message;

import androidx.core.util.Consumer;

import com.torrovex.video.chat.presenter.diamond.LiveGoldCoinPresenter;

import java.util.List;

public final class ContributorListConsumer implements Consumer
{
    public final LiveGoldCoinPresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final LiveGoldCoinPresenter presenter = this.presenter;
        // A value that is not a List throws ClassCastException here.
        final List list = (List)o;
        presenter.contributorView.setContributorData(list);
    }

    public ContributorListConsumer(final LiveGoldCoinPresenter presenter) {
        this.presenter = presenter;
    }
}
