package com.bradaria.core.ui.base;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.app.ui.main.HomeMineFragment;
import com.bradaria.bbs.send.SectionChooseActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.service.DownloadService;
import com.bradaria.ucapp.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Core's base screen, fragment and database access, on which the screens of every part stand. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    // A data-bound screen opens from its route; the title bar sits on the action bar, not around the content.
    @Test
    public void boundScreenOpensFromItsRouteWithTitleOnActionBar() {
        ARouter.getInstance().build("/bbs/SectionChooseActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SectionChooseActivity screen = Robolectric.buildActivity(SectionChooseActivity.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertSame(screen.customActionBar, screen.getSupportActionBar().getCustomView());
        assertEquals(content.getWidth(), screen.customActionBar.getWidth());
        assertNotNull(DataBindingUtil.getBinding(content.getChildAt(0)));
    }

    // @Autowired fields of a fragment are filled: the mine tab gets the head-teacher channel service.
    @Test
    public void fragmentExtrasAndServicesAreInjected() throws Exception {
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        await(() -> mine(home) != null);
        assertNotNull(mine(home).singleChannelService);
    }

    // A download service opens the database while it is built, before its context is attached.
    @Test
    public void downloadServiceStartsBeforeItsContextIsAttached() {
        assertNotNull(Robolectric.buildService(DownloadService.class).create().get());
    }

    private static HomeMineFragment mine(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMineFragment) {
                return (HomeMineFragment) f;
            }
        }
        return null;
    }
}
