/*
 * Presenter contract for the recommend list: refresh from the start, load one page, or tell
 * whether more pages remain.
 */
package d.a.s.recommend;

import presenter.BasePresenter;

public abstract class RecommendPresenterBase extends BasePresenter<RecommendView> {

    /**刷新*/
    public abstract void refresh();

    /**加载推荐列表*/
    public abstract void loadRecommend(boolean refresh);

    /**是否有更多数据*/
    public abstract boolean hasMore();


}
