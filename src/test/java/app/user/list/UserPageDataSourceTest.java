/*
 * Drives UserPageDataSource directly against a StubServer, with ArchTaskExecutor made synchronous
 * so that loads and state posts finish inside each call. Every state the source posts is recorded
 * in order in states, each page lands in loaded, and the next page key lands in nextKey. The
 * paging test creates 20 other users and checks that the first page holds exactly them with next
 * key 1, and that page 1 is empty with a null key. The failure test checks a token the server
 * never issued, then an unreachable server.
 */
package app.user.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PageKeyedDataSource.LoadInitialParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.chat.session.AppServices;
import app.net.adapter.RequestResult;
import app.social.request.UserBaseBean;
import app.social.request.UserFilter;
import app.social.request.UserListType;
import common.util.ApiClient;
import stub.server.StubServer;
import stub.server.TestUsers;

/** J20: the user list pages through the server 20 users at a time and reports its load state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPageDataSourceTest {
    private StubServer server;
    /**
     * Handed to each data source as its state output and observed in setUp.
     */
    private final MutableLiveData<RequestResult> state = new MutableLiveData<>();
    private final List<RequestResult> states = new ArrayList<>();
    private final List<UserBaseBean> loaded = new ArrayList<>();
    /**
     * Starts at -1 so that a key of 1 or null set by a callback can be told apart from no callback
     * at all.
     */
    private Integer nextKey = -1;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiClient.setBaseUrl(server.baseUrl());
        // postValue from the loading thread reaches the observer at once, so no state is merged away
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Claiming the main thread lets observeForever and setValue run on the test
                // thread.
                return true;
            }
        });
        // This must come after the delegate is set, because observeForever checks that it runs on
        // the main thread.
        state.observeForever(states::add);
    }

    @After
    public void tearDown() {
        // Restores the default executor so that later tests in the same JVM do not run
        // synchronously.
        ArchTaskExecutor.getInstance().setDelegate(null);
        server.stop();
    }

    @Test
    public void fullPageAsksForMoreAndEmptyPageEnds() {
        // The signed-in user is created first, and the set comparison below shows that this user
        // is not listed.
        AppServices.getInstance().store.setAqsToken(TestUsers.signedIn(server, "13800000000", "me"));
        Set<String> names = new TreeSet<>();
        // i runs from 10 to 29, giving phones 13800000010 to 13800000029 and names user10 to
        // user29: 20 users, one full page.
        for (int i = 10; i < 30; i++) {
            names.add("user" + i);
            TestUsers.signedIn(server, "138000000" + i, "user" + i);
        }
        UserPageDataSource source = new UserPageDataSource(filter(), state);

        // A requested size of 20 with placeholders off.
        source.loadInitial(new LoadInitialParams<>(20, false), initialCallback());
        // Exactly two states, RUNNING then SUCCESS, because the synchronous executor delivers
        // every post and none is merged.
        assertEquals(Arrays.asList(RequestResult.RUNNING_STATE, RequestResult.SUCCESS_STATE), states);
        Set<String> got = new TreeSet<>();
        for (UserBaseBean user : loaded) {
            got.add(user.nickName);
        }
        assertEquals(names, got);
        // A full page of 20 makes the source offer key 1 for the next page.
        assertEquals(Integer.valueOf(1), nextKey);

        loaded.clear();
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(1, 20), new PageKeyedDataSource.LoadCallback<>() {
            @Override
            public void onResult(List<UserBaseBean> data, Integer adjacentPageKey) {
                loaded.addAll(data);
                nextKey = adjacentPageKey;
            }
        });
        assertEquals(0, loaded.size());
        // An empty page yields a null key, which ends paging.
        assertNull(nextKey);
    }

    @Test
    public void expiredTokenAndNoServerAreReported() {
        AppServices.getInstance().store.setAqsToken("expired");
        new UserPageDataSource(filter(), state).loadInitial(new LoadInitialParams<>(20, false), initialCallback());
        // Index 0 is the RUNNING state of this load and index 1 its outcome.
        assertEquals(RequestResult.Status.FAILED, states.get(1).status);
        // The failure state keeps the specific code 4000302, not only the FAILED status.
        assertEquals(4000302, states.get(1).code);

        // Port 1 on loopback, so the connection fails before any answer comes.
        ApiClient.setBaseUrl("http://127.0.0.1:1/");
        new UserPageDataSource(filter(), state).loadInitial(new LoadInitialParams<>(20, false), initialCallback());
        // Index 2 is the second load's RUNNING state; index 3 must equal the NET_INTERRUPT
        // constant.
        assertEquals(RequestResult.NET_INTERRUPT, states.get(3));
        // Neither failed load delivered any users.
        assertEquals(0, loaded.size());
    }

    private static UserFilter filter() {
        UserFilter filter = new UserFilter();
        filter.type = UserListType.USER_LIST_TYPE_NEW_REGIST;
        return filter;
    }

    /**
     * Records each initial page and its next key in the shared fields.
     */
    private PageKeyedDataSource.LoadInitialCallback<Integer, UserBaseBean> initialCallback() {
        return new PageKeyedDataSource.LoadInitialCallback<Integer, UserBaseBean>() {
            @Override
            public void onResult(List<UserBaseBean> data, int position, int totalCount, Integer previousPageKey,
                                 Integer nextPageKey) {
                loaded.addAll(data);
                nextKey = nextPageKey;
            }

            @Override
            public void onResult(List<UserBaseBean> data, Integer previousPageKey, Integer nextPageKey) {
                // The source must use the variant with position and total count; reaching this one
                // fails the test.
                fail("the data source passes a position");
            }
        };
    }
}
