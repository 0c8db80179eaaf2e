/*
 * Drives the search screen from the home screen's search icon. It waits for five hot tags and
 * opens the third one's spot. It then searches "园" and gets a first page of 10 rows, plus one more
 * after the load-more row. A keyword with no match shows the empty view. Rows are counted in the
 * wrapped adapter, and opened() checks that each tap starts the scenic detail and returns its
 * intent.
 */
package ixraro.com.smarttourism.scenic;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.ScenicInfoActivity;
import ixraro.com.smarttourism.module.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J18 scenic search: hot tags, keyword with paging, nothing found. */
public class ScenicSearchTest extends ServerTestBase {

    @Test
    public void hotTagsKeywordPagingAndNothingFound() throws Exception {
        HomeActivity home = AppStart.launchHome();
        home.iv_search.performClick();
        final SearchActivity search = (SearchActivity) AppStart.start(shadowOf(home).getNextStartedActivity());
        final TagFlowLayout tags = (TagFlowLayout) search.findViewById(R.id.tag);
        waitUntil(() -> tags.getChildCount() == 5);
        assertEquals("颐和园", ((TextView) tags.getChildAt(2)).getText().toString());
        // The third tag, 颐和园, opens spot 1003.
        tags.getChildAt(2).performClick();
        assertEquals(1003L, opened(search).getLongExtra("scenicID", -1));

        final ListView list = (ListView) search.findViewById(R.id.lv_search);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("园");
        // The search button shows once the box has text.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search).getVisibility());
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> rows(list) == 10);
        // the load-more row brings page 2
        ((HeaderViewListAdapter) list.getAdapter()).getView(10, null, list).performClick();
        waitUntil(() -> rows(list) == 11);
        // Row 10 is the eleventh result, the only one on page 2: spot 3005.
        shadowOf(list).performItemClick(10);
        assertEquals(3005L, opened(search).getLongExtra("scenicID", -1));

        box.setText("火星基地");
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> search.findViewById(R.id.empty_main).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
    }

    private static int rows(ListView list) {
        // Counts only the data rows and leaves out the footer that the header wrapper adds.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static Intent opened(SearchActivity search) {
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ScenicInfoActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }
}
