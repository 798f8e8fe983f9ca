/*
 * Drives two AgentApi requests through the same scheduler and response transformers and records
 * which BaseSubscriber callbacks fire. One request returns data and the other gets an error
 * answer, and both must still end in onFinished. Setup starts and reseeds the backend and routes
 * io work to the trampoline. Teardown restores the scheduler handlers so other tests get real
 * threads.
 */
package app.net.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.AgentApi;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests through AgentApi, chained as the presenters chain them, reach the backend stand-in
 * and come back through BaseSubscriber. The io scheduler runs in place, so each request has
 * answered when subscribe returns and idling the main looper delivers it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        BackendServer.get().reset();
        // Replacing the io scheduler factory with the trampoline takes effect for every
        // Schedulers.io() call until RxJavaPlugins.reset.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Without this reset the trampoline handler would carry into later tests in the same
        // process.
        RxJavaPlugins.reset();
    }

    @Test
    public void dataComesBackThroughOnResult() {
        Outcome outcome = run(AgentApi.getAgreementByType(1));

        // The data arrives as a parsed JSON object; the cast fails if the transformer passes on
        // anything else.
        assertEquals("万商通展业隐私政策", ((JSONObject) outcome.data).getString("title"));
        assertNull(outcome.failure);
        assertTrue(outcome.finished);
    }

    @Test
    public void errorAnswerReachesOnFailureWithTheServersMessage() {
        Outcome outcome = run(AgentApi.login("{\"username\":\"13800000001\",\"password\":\"wrong\"}"));

        // The failure text is the server's own message, passed through unchanged.
        assertEquals("账号或密码错误", outcome.failure);
        // onResult never ran, so data keeps its default null.
        assertNull(outcome.data);
        assertTrue(outcome.finished);
    }

    /** Subscribes as the presenters do and delivers the main-thread callbacks. */
    @SuppressWarnings("unchecked")
    private static Outcome run(Observable<?> request) {
        Outcome outcome = new Outcome();
        request.compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(outcome);
        // Without idling, the posted callbacks would not have run and every field would still hold
        // its default.
        shadowOf(Looper.getMainLooper()).idle();
        return outcome;
    }

    /**
     * Records the three callbacks in plain fields; bindSubscription is left empty since nothing
     * here disposes.
     */
    private static class Outcome extends BaseSubscriber<Object> {
        Object data;
        String failure;
        boolean finished;

        @Override
        public void bindSubscription(Disposable disposable) {
        }

        @Override
        public void onResult(Object data) {
            this.data = data;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }

        @Override
        public void onFinished() {
            finished = true;
        }
    }
}
