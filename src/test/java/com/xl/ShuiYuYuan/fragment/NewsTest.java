/*
 * Checks the news list and the news page together, in two tests. The first taps the second list
 * row and checks the intent it starts. It then opens the news page from that intent, taps back,
 * and opens the page again for an item whose picture cannot load. The second switches the main
 * screen to its news tab and checks the tab and the list inside its pager. Both wait for the list
 * rows to arrive after the activity is set up.
 */
package com.xl.ShuiYuYuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.xl.ShuiYuYuan.AppTest;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.activity.MainActivity;
import com.xl.ShuiYuYuan.activity.NewsContentActivity;
import com.xl.ShuiYuYuan.dao.News;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import cn.leancloud.AVObject;

public class NewsTest extends AppTest {

    @Test
    public void aTappedItemOpensTheNewsPage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rv_news);
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), intent.getComponent().getClassName());
        // Default 0 differs from the expected 1, so an intent without an index extra fails here
        // instead of passing.
        assertEquals(1, intent.getIntExtra("index", 0));
        assertEquals("城市河道治理取得新进展", ((News) intent.getSerializableExtra("news")).getTitle());

        NewsContentActivity page = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        assertEquals("城市河道治理取得新进展", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("多条河道水质由劣五类提升到四类。",
                ((TextView) page.findViewById(R.id.tv_content)).getText().toString().trim());
        ImageView picture = page.findViewById(R.id.img_news);
        // The enter transition is tested only after the picture has arrived, so this checks that a
        // loaded picture starts the postponed transition.
        waitUntil(() -> picture.getDrawable() != null);
        assertFalse(enterPostponed(page));
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());

        // An item whose picture path cannot load and whose content is empty. It still has to
        // release the postponed enter transition; an activity left postponed is never drawn.
        AVObject noPicture = new AVObject("News");
        noPicture.put("pic", "file:///android_asset/missing.png");
        noPicture.put("content", "");
        // The same intent is reused, so the index extra stays 1 and only the news extra changes.
        intent.putExtra("news", new News(noPicture));
        NewsContentActivity shown = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        waitUntil(() -> !enterPostponed(shown));
    }

    private static boolean enterPostponed(Activity page) {
        // Reads the platform Activity's private transition state by reflection. The flag is true
        // from postponeEnterTransition until startPostponedEnterTransition runs.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mActivityTransitionState"), "mIsEnterPostponed");
    }

    @Test
    public void newsTabShowsItsTabAndPage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.rl_btn_tab2);
        // The tab's fragment is picked by type. get() throws if no Tab2Fragment is attached, which
        // fails the test.
        View tab2 = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Tab2Fragment).findFirst().get().getView();
        TextView tab = tab2.findViewById(R.id.tv);
        assertEquals("环保资讯", tab.getText());
        // The label of the selected tab is drawn in the primary colour.
        assertEquals(main.getColor(R.color.primary), tab.getCurrentTextColor());
        assertEquals(View.GONE, tab2.findViewById(R.id.aiv_loading).getVisibility());
        // The news list is looked up inside the pager's page, not in the tab view itself.
        RecyclerView page = ((ViewPager2) tab2.findViewById(R.id.vp_2)).findViewById(R.id.rv_news);
        waitUntil(() -> page.getChildCount() == 2);
    }
}
