/*
 * Supplies tab titles to the TabTitleProvider contract by mapping a tab index to the string
 * resource of the matching AudienceListFra.PageTab value.
 */
package app.audience.tab;

import androidx.annotation.Nullable;

import com.app.audio.room.core.module.audiencelist.view.AudienceListFra;

import app.common.helper.AppUtils;
import app.widget.tab.TabTitleProvider;

public class TabTitleAdapter implements TabTitleProvider {

    public TabTitleAdapter(AudienceListFra pageContainer) {
    }

    @Nullable
    @Override
    public CharSequence getTabTitle(int i) {
        // only the first three page tabs have a title
        if (i>=0 && i< 3){
            // Index 1 reads values()[1].strResId, so titles follow the enum's declaration order.
            return AppUtils.getString(AudienceListFra.PageTab.values()[i].strResId);
        }
        // Any other index, negatives included, gets an empty title rather than null.
        return "";
    }

}
