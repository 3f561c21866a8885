/*
 * Drives MainActivity under Robolectric through tab switching and tinting, the login gate on the
 * third tab, fragments after recreation, the full login and logout round trip against the test
 * back end, and the rows of the mine tab. Each click idles the main looper, and waitUntil polls it
 * for replies from the back end.
 */
package com.xl.ShuiYuYuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xl.ShuiYuYuan.AppTest;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.base.BaseStore;
import com.xl.ShuiYuYuan.fragment.JieShuiFragment;
import com.xl.ShuiYuYuan.fragment.LoginFragment;
import com.xl.ShuiYuYuan.fragment.Tab1Fragment;
import com.xl.ShuiYuYuan.fragment.Tab2Fragment;
import com.xl.ShuiYuYuan.fragment.Tab4Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    private MainActivity main;
    private View root;

    @Before
    public void startMain() {
        main = Robolectric.setupActivity(MainActivity.class);
        root = main.getWindow().getDecorView();
    }

    /**
     * Returns the first fragment of the given type held directly by the activity's manager, or
     * null; nested child fragments are not searched.
     */
    private <T> T fragment(Class<T> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null);
    }

    /**
     * Current text colour of a tab label, used to check which tab is tinted as selected.
     */
    private int color(int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchAndTintAndTabThreeNeedsALogin() {
        assertFalse(fragment(Tab1Fragment.class).isHidden());
        click(root, R.id.rl_btn_tab2);
        assertTrue(fragment(Tab1Fragment.class).isHidden());
        assertFalse(fragment(Tab2Fragment.class).isHidden());
        // The selected tab's label takes the primary colour, and the others take the unselected
        // colour.
        assertEquals(main.getColor(R.color.primary), color(R.id.tv_tab2));
        assertEquals(main.getColor(R.color.tab_no_select), color(R.id.tv_tab1));
        click(root, R.id.rl_btn_tab3);
        // Without a login, the third tab only shows a toast and never creates its fragment.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(fragment(JieShuiFragment.class));
    }

    @Test
    public void recreatedMainKeepsOneOfEachTabAndShowsTheFirst() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main.getWindow().getDecorView(), R.id.rl_btn_tab2);
        // recreate goes through the saved-state path, so the count below checks that restored tabs
        // are not added a second time.
        main = controller.recreate().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Tab1Fragment.class::isInstance).count());
        // After recreation the first tab shows again, even though the second tab was selected
        // before.
        assertFalse(fragment(Tab1Fragment.class).isHidden());
        assertTrue(fragment(Tab2Fragment.class).isHidden());
        // The first tab's nested news list survives under the tag "news".
        assertNotNull(fragment(Tab1Fragment.class).getChildFragmentManager().findFragmentByTag("news"));
    }

    private void logIn(String username, String password) {
        View login = fragment(LoginFragment.class).getView();
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Because click idles the looper, local validation toasts can be checked at once, while
        // back-end replies need waitUntil.
        click(login, R.id.btn_login);
    }

    @Test
    public void loginShowsTheUserAndTheHomeTabAndLogoutOpensTheLoginAgain() throws Exception {
        click(root, R.id.rl_btn_tab4);
        click(root, R.id.btn_login);
        // An empty password is refused locally, before any request.
        logIn("test", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        logIn("test", "wrong");
        // The wrong password reaches the back end, and the toast shows that reply's error message.
        waitUntil(() -> "The username and password mismatch.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BaseStore.getIsLogin(main));
        logIn("test", "123456");
        // Success pops LoginFragment, and its absence tells the test that the store and the event
        // were handled.
        waitUntil(() -> fragment(LoginFragment.class) == null);
        assertFalse(fragment(Tab1Fragment.class).isHidden());
        assertTrue(fragment(Tab4Fragment.class).isHidden());
        assertEquals("test", ((TextView) root.findViewById(R.id.tv_username)).getText().toString());

        click(root, R.id.rl_btn_tab3);
        RecyclerView jieShui = fragment(JieShuiFragment.class).getView().findViewById(R.id.rv_news);
        // The wait passes once the JieShui list holds the two rows loaded from the back end.
        waitUntil(() -> jieShui.getAdapter().getItemCount() == 2);

        click(root, R.id.rl_btn_tab4);
        // Logging out clears the store, shows the logged-out block and adds the login page again.
        click(root, R.id.rl_exit);
        assertFalse(BaseStore.getIsLogin(main));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_no_login).getVisibility());
        assertTrue(fragment(LoginFragment.class).isAdded());
    }

    @Test
    public void mineRows() {
        click(root, R.id.rl_btn_tab4);
        click(root, R.id.rl_about);
        assertEquals("水立方V1.0.0.1", ShadowToast.getTextOfLatestToast());
        click(root, R.id.rl_clear);
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        click(root, R.id.rl_yjfk);
        // Each row's started intent is taken from the shadow's queue of started activities, in
        // click order.
        assertEquals("意见反馈", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        click(root, R.id.rl_ysxy);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        click(root, R.id.rl_exit_app);
        assertTrue(main.isFinishing());
    }
}
