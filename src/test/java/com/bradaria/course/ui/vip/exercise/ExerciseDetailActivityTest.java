/*
 * Tests ExerciseDetailActivity in wrong-question mode, which is set through the QUIZMODE
 * preference before each screen is built. The first test reads a paper from a JSON file on disk,
 * picks the first option of the question shown and submits it. It then checks the answer request
 * and the right-answer views. The second test builds a one-question multiple-choice paper inline
 * and removes the cached page data for position 0. It then adds a new fragment with only its
 * position argument, as the system does after ending the process, and expects both options to
 * show.
 */
package com.bradaria.course.ui.vip.exercise;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;
import com.google.gson.Gson;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/** A wrong question answered again on the practice page and judged right. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailActivityTest {
    /**
     * Set once for the class; its recorded requests back the assertions.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before each test because the request lists are read from index 0.
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @Test
    public void wrongQuestionAnsweredAgainIsJudged() throws Exception {
        // The mode is written before the activity is built, so the screen starts in wrong-question
        // mode.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString(AppState.QUIZMODE, AppState.WRONGQUESTION);
        // Relative path, so the test has to run from the directory that holds stubs/.
        QuestionDetail paper = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(
                "stubs/server/data/mobile_uc/my_tiku/retrieveWrongQuestionDetailList.json")), "UTF-8"), QuestionDetail.class);
        ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class,
                ExerciseDetailActivity.newIntent(RuntimeEnvironment.getApplication(), paper)).setup().get();
        ViewPager pager = detail.findViewById(R.id.exercise_detail_viewPager);
        // The pager holds two pages for the paper read from the file.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(await(() -> !server.requestsTo("mobile_uc/my_tiku/retrieveWrongQuestionDetailList").isEmpty()));
        // No view is waited on after the detail list request, so settle gives its response time to
        // be applied before the options are read.
        AppTestSupport.settle(300);

        ViewGroup options = detail.findViewById(R.id.ll_single_selection);
        assertEquals(2, options.getChildCount());
        // Picks the first of the two options.
        tap(options.getChildAt(0));
        tap(detail.findViewById(R.id.btn_submit_answer));

        assertTrue(await(() -> detail.findViewById(R.id.ll_answer_result_right).getVisibility() == View.VISIBLE));
        RecordedRequest submit = server.requestsTo("mobile_uc/my_tiku/confirmMyAnswer").get(0);
        assertEquals("601", param(submit, "questionId"));
        // The answer is sent as option ids, each followed by a comma; here that is the single id
        // 31.
        assertEquals("31,", param(submit, "questionResult"));
        // The answer detail is shown together with the right-answer result.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.answer_detail_ll).getVisibility());
    }

    // A multiple-choice page that the system restores after ending the process, with its
    // arguments but without the in-memory cache, shows its options again.
    @Test
    public void restoredMultipleChoiceShowsItsOptions() {
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString(AppState.QUIZMODE, AppState.WRONGQUESTION);
        // A one-question paper with two options, ids 51 and 52, and isAnswered -1.
        QuestionDetail paper = new Gson().fromJson("{\"questionList\":[{\"userQuestionId\":8103,\"questionId\":603,"
                + "\"userPaperId\":950,\"questionType\":\"MULTI_CHOICE\",\"isAnswered\":-1,\"title\":\"下列属于资产的有？\","
                + "\"optionList\":[{\"id\":51,\"optioncolContent\":\"库存现金\"},{\"id\":52,\"optioncolContent\":\"应收账款\"}]}]}",
                QuestionDetail.class);
        ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class,
                ExerciseDetailActivity.newIntent(RuntimeEnvironment.getApplication(), paper)).setup().get();
        // Removing ExerciseDetailFragmentP0 takes away the cached data for position 0, leaving the
        // page in the state it has after the process was ended.
        com.bradaria.core.utils.AppCache.CacheManager.getInstance().remove("ExerciseDetailFragmentP0");
        // A new fragment that carries only bundle_key_int 0, as a fragment recreated by the system
        // would.
        ExerciseMultipleSelectionFragment restored = new ExerciseMultipleSelectionFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("bundle_key_int", 0);
        restored.setArguments(args);
        // commitNow runs the fragment through view creation before it returns, so getView is set
        // on the next line.
        detail.getSupportFragmentManager().beginTransaction().add(restored, "restored").commitNow();
        ViewGroup options = restored.getView().findViewById(R.id.ll_multiple_selection);
        // Two children, one per option in the paper.
        assertEquals(2, options.getChildCount());
    }
}
