/*
 * View that receives the recommend list, or null when a load yields nothing to show.
 */
package d.a.s.recommend;

import java.util.List;

import presenter.PresenterView;

public interface RecommendView extends PresenterView {

    /**展示推荐结果*/
    void showRecommend(boolean refresh, List<Object> list);
}
