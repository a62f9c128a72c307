/*
 * Drives ChooseStudyVM against a local HTTP server that is started once for the class and shared
 * by all its tests. Saved login info supplies the studentId sent with each request. A load
 * publishes the nodes and the mastered count and advances the page. fetchFirstNode publishes only
 * the first node, and a failed request clears the loading flag without advancing the page.
 */
package com.bradaria.core.nodestudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradaria.core.ServerSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseStudyVMTest {
    /**
     * The server records requests by path; tests count them first because requests from earlier
     * tests remain.
     */
    private static final String PATH = "vre/app/getNodeVideoList";
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private ChooseStudyVM vm;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerSupport.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void setUp() throws Exception {
        // studentId 88 from this login must appear in the request form.
        UserUtils.saveLoginInfo(app, new JSONObject().put("userId", "1024").put("studentId", 88));
        vm = new ChooseStudyVM(app);
    }

    private List<RecordedRequest> sent() {
        return server.requestsTo(PATH);
    }

    @Test
    public void loadingAUnitShowsItsNodesAndAdvancesThePage() {
        // The earlier count becomes the index of this test's own request below.
        int before = sent().size();
        vm.setLoading(true);

        vm.loadStudyEntity(4410, 1, 10);

        // The reply arrives asynchronously, so the test polls up to 10 seconds for showNode to
        // become true.
        assertTrue(ServerSupport.await(() -> Boolean.TRUE.equals(vm.getShowNode().getValue()), 10_000));
        assertEquals("3/10", vm.getMasteredMode().getValue());
        assertEquals(2, vm.studyEntity.getKnowledgeNodeList().size());
        assertEquals(9001, vm.studyEntity.getKnowledgeNodeList().get(0).getShortVideoList().get(0).getVideoId());
        // Loading page 1 successfully moves the current page to 2 and clears the loading flag.
        assertEquals(2, vm.getCurrentPage());
        assertFalse(vm.getLoading());

        String form = sent().get(before).getBody().readUtf8();
        assertTrue(form, form.contains("teachUnitId=4410") && form.contains("studentId=88")
                && form.contains("pageNo=1") && form.contains("pageSize=10"));
    }

    @Test
    public void firstNodeRefreshPublishesOnlyTheFirstNode() {
        // fetchFirstNode publishes through refreshEntity only; showNode stays unset and the page
        // stays at 1.
        vm.fetchFirstNode(4410, 1, 1);

        assertTrue(ServerSupport.await(() -> vm.getRefreshEntity().getValue() != null, 10_000));
        assertEquals(801, vm.getRefreshEntity().getValue().getKnowledgeNodeId());
        assertEquals("3/10", vm.getMasteredMode().getValue());
        assertNull(vm.getShowNode().getValue());
        assertEquals(1, vm.getCurrentPage());
    }

    @Test
    public void failedLoadClearsLoadingAndKeepsThePage() {
        String real = System.getProperty("ucapp.server");
        // The base URL is read from the ucapp.server property. Pointing it at a "missing/" prefix
        // makes the request fail, and the finally block restores the property for later tests.
        System.setProperty("ucapp.server", server.baseUrl() + "missing/");
        try {
            vm.setLoading(true);
            vm.loadStudyEntity(4410, 1, 10);
            assertTrue(ServerSupport.await(() -> !vm.getLoading(), 10_000));
        } finally {
            System.setProperty("ucapp.server", real);
        }
        // After the failure the page stays at 1 and no nodes are shown.
        assertEquals(1, vm.getCurrentPage());
        assertNull(vm.getShowNode().getValue());
    }
}
