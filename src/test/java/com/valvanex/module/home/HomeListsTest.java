/*
 * Robolectric tests of the paged lists on the home tab, the box list, the collection list, the
 * points mall and the auction tab, run against the stub server on port 8080. Helpers lay a list
 * out at 320 × 400 and scroll far past its end to ask for the next page. Another helper sends a
 * touch drag from the top to ask for page 1, and another reads back the ids the adapter holds. For
 * the first four lists the second page is the last, so tests compare id ranges and mCurPager to
 * see which pages arrived.
 */
package com.valvanex.module.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.main.MainActivity;
import com.valvanex.main.MyWebViewActivity;
import com.valvanex.main.StartActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.BlindBoxDetailActivity;
import com.valvanex.module.home.ui.BlindBoxListActivity;
import com.valvanex.module.home.ui.CollectionDetailActivity;
import com.valvanex.module.home.ui.CollectionListActivity;
import com.valvanex.module.me.ui.IntegralMallActivity;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.orhanobut.hawk.Hawk;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab, the box list, the collection list, the points mall, and the lists' last page. */
public class HomeListsTest extends AppTest {

    /** A returning user: the start screen goes straight to MainActivity. */
    @Before
    public void consented() {
        Hawk.put("installapp", false);
    }

    @Test
    public void home() {
        // StartActivity's next intent goes to MainActivity, which is launched with it.
        MainActivity main = launch(MainActivity.class, next(launch(StartActivity.class)));
        IndexHomeFragment home = home(main);
        PulltoRefreshRecyclerView list = home.listIndexHome;
        // Header rows exist only after measure and layout, so the lookups below would find nothing
        // before this.
        layout(list);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_box).getVisibility());
        RecyclerView boxes = list.findViewById(R.id.rv_index_box);
        // Ten boxes in the header strip, and the first page lists collections c1 to c10.
        assertEquals(10, boxes.getAdapter().getItemCount());
        assertEquals(ids("c", 1, 10), ids(list));

        scrollToEnd(list);
        // One load-more adds the two rows c11 and c12.
        assertEquals(ids("c", 1, 12), ids(list));

        // Back at the top and laid out again, so the banner header is a child once more.
        list.getRecyclerView().scrollToPosition(0);
        layout(list);
        ViewPager banners = list.findViewById(R.id.index_viewPage);
        click(banners.getChildAt(0));
        Intent web = next(main);
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8080/h5/banner1.html", web.getStringExtra("url"));
    }

    /** Offline, the cached home shows, a cached reply without a banner list too. */
    @Test
    public void offlineShowsCachedHome() {
        // A first, online launch stores the home reply under cache_Home.
        launch(MainActivity.class);
        IndexHomeModel cached = Hawk.get("cache_Home");
        // The cached reply loses its banner list, so the offline path meets a null one.
        cached.bannerInfoList = null;
        Hawk.put("cache_Home", cached);
        server.stop();
        PulltoRefreshRecyclerView list = home(launch(MainActivity.class)).listIndexHome;
        layout(list);
        assertEquals("网络已经断开", ShadowToast.getTextOfLatestToast());
        RecyclerView boxes = list.findViewById(R.id.rv_index_box);
        // The ten boxes come from the cache, while the toast reports that the network is down.
        assertEquals(10, boxes.getAdapter().getItemCount());
    }

    @Test
    public void blindBoxList() {
        BlindBoxListActivity activity = launch(BlindBoxListActivity.class);
        PulltoRefreshRecyclerView list = activity.findViewById(R.id.rv_box);
        assertEquals(ids("b", 1, 10), ids(list));
        scrollToEnd(list);
        // Page 2 adds one box, b11; a pull-down then drops back to page 1 with only b1 to b10.
        assertEquals(2, list.mCurPager);
        assertEquals(ids("b", 1, 11), ids(list));
        pullDown(list);
        assertEquals(1, list.mCurPager);
        assertEquals(ids("b", 1, 10), ids(list));

        // The first row is b1, and its click passes that id as boxId.
        click(list.getRecyclerView().getChildAt(0).findViewById(R.id.rl_box_parent));
        Intent detail = next(activity);
        assertEquals(BlindBoxDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b1", detail.getStringExtra("boxId"));
    }

    @Test
    public void collectionList() {
        CollectionListActivity activity = launch(CollectionListActivity.class);
        PulltoRefreshRecyclerView list = activity.findViewById(R.id.rv_collection);
        assertEquals(ids("c", 1, 10), ids(list));
        scrollToEnd(list);
        // Collections span 12 rows over two pages, and a pull-down resets to page 1 as with boxes.
        assertEquals(ids("c", 1, 12), ids(list));
        pullDown(list);
        assertEquals(1, list.mCurPager);
        assertEquals(ids("c", 1, 10), ids(list));

        click(list.getRecyclerView().getChildAt(0).findViewById(R.id.rl_collec_parent));
        Intent detail = next(activity);
        assertEquals(CollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("collectionId"));
    }

    @Test
    public void pointsMall() {
        IntegralMallActivity activity = launch(IntegralMallActivity.class, mall());
        // The balance text is the integral extra.
        assertEquals("5000", ((TextView) activity.findViewById(R.id.tv_jifen)).getText().toString());
        PulltoRefreshRecyclerView list = activity.findViewById(R.id.rv_mall);
        assertEquals(ids("p", 1, 10), ids(list));
        scrollToEnd(list);
        assertEquals(ids("p", 1, 11), ids(list));

        // Scrolled back so that child 0 is p1's row again; at the end it would be a later row.
        list.getRecyclerView().scrollToPosition(0);
        layout(list);
        click(list.getRecyclerView().getChildAt(0).findViewById(R.id.rl_box_parent));
        Intent detail = next(activity);
        assertEquals(CollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("collectionId"));
    }

    /** After the last page each list says all is loaded and asks for no further page. */
    @Test
    public void lastPage() {
        // subList(0, 4) takes home, box list, collection list and mall, leaving out the auction
        // tab.
        for (PulltoRefreshRecyclerView list : lists(launch(MainActivity.class)).subList(0, 4)) {
            scrollToEnd(list);
            List<String> rows = ids(list);
            // One load-more reaches page 2, which the list reports as the last.
            assertEquals(2, list.mCurPager);
            assertTrue(list.isLoadMoreEnd(list.mTotalPage));
            // Scrolling up and back to the end would ask for page 3; the page and rows must stay
            // as they were.
            list.getRecyclerView().scrollBy(0, -200);
            scrollToEnd(list);
            assertEquals(2, list.mCurPager);
            assertEquals(rows, ids(list));
        }
    }

    /** A page that failed is asked for again, not skipped. */
    @Test
    public void failedPageIsAskedAgain() {
        MainActivity main = launch(MainActivity.class);
        for (PulltoRefreshRecyclerView list : lists(main)) {
            // Each list's load-more meets a stopped server, so the page stays at 1.
            server.stop();
            scrollToEnd(list);
            assertEquals(1, list.mCurPager);
            // The fresh server is stored back in the field, so the next round's stop() reaches it.
            server = StubServer.start(8080);
            list.getRecyclerView().scrollBy(0, -200);
            scrollToEnd(list);
            assertEquals(2, list.mCurPager);
            // More than ten rows means page 2 loaded on this second try.
            assertTrue(list.getRecyclerView().getAdapter().getItemCount() > 10);
        }
    }

    /** A refresh whose reply arrives while the user has scrolled down to the last rows. */
    @Test
    public void refreshReplyWhileLastRowsShow() {
        List<PulltoRefreshRecyclerView> lists = lists(launch(MainActivity.class));
        // Indexes 1 to 3 are the box list, the collection list and the mall.
        for (PulltoRefreshRecyclerView list : lists.subList(1, 4)) {
            // Loads page 2 first, so the list holds more than one page when the refresh starts.
            scrollToEnd(list);
            // drag starts a refresh without idling, so its page-1 reply is still pending.
            drag(list);
            // The rows are scrolled to the bottom before that reply arrives; scrollToEnd below
            // idles and lets it in.
            list.getRecyclerView().scrollBy(0, 100000);
            layout(list);
            scrollToEnd(list);
            RecyclerView rv = list.getRecyclerView();
            // The last shown child's adapter position must stay below the item count once the list
            // shrinks to one page.
            assertTrue(rv.getChildAdapterPosition(rv.getChildAt(rv.getChildCount() - 1)) < rv.getAdapter().getItemCount());
        }
    }

    /** The paged lists: home, box list, collection list, points mall, auction tab. */
    private List<PulltoRefreshRecyclerView> lists(MainActivity main) {
        // The order is fixed because callers index it: home 0, box list 1, collection list 2, mall
        // 3, auction 4.
        List<PulltoRefreshRecyclerView> lists = new ArrayList<>();
        lists.add(home(main).listIndexHome);
        lists.add(launch(BlindBoxListActivity.class).findViewById(R.id.rv_box));
        lists.add(launch(CollectionListActivity.class).findViewById(R.id.rv_collection));
        lists.add(launch(IntegralMallActivity.class, mall()).findViewById(R.id.rv_mall));
        // The auction list is looked up only after its tab has been opened.
        click(main.findViewById(R.id.tab_sale));
        lists.add(main.findViewById(R.id.list_sale));
        return lists;
    }

    private static Intent mall() {
        return new Intent(RuntimeEnvironment.getApplication(), IntegralMallActivity.class).putExtra("integral", "5000");
    }

    private static IndexHomeFragment home(MainActivity main) {
        return (IndexHomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    /**
     * Both ends are inclusive: ids("c", 1, 3) gives c1, c2, c3.
     */
    private static List<String> ids(String prefix, int from, int to) {
        List<String> ids = new ArrayList<>();
        for (int i = from; i <= to; i++) ids.add(prefix + i);
        return ids;
    }

    /** The ids of the rows the list's adapter holds. */
    private static List<String> ids(PulltoRefreshRecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Box rows give boxId; any other row is cast to CollectionInfoBean for its collectionId,
        // which also covers the mall's p rows. A row of another type would throw
        // ClassCastException.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData()) {
            ids.add(row instanceof IndexHomeModel.GiftBoxBean ? ((IndexHomeModel.GiftBoxBean) row).boxId
                    : ((IndexHomeModel.CollectionInfoBean) row).collectionId);
        }
        return ids;
    }

    static void layout(View view) {
        // A fixed 320 × 400 frame serves as the screen, so the list binds rows and can be
        // scrolled.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 400);
    }

    /** Scrolls to the list's end, where it asks for the next page. */
    static void scrollToEnd(PulltoRefreshRecyclerView list) {
        layout(list);
        // 100000 px goes past the end of any page here, so the list reaches its last row and asks
        // for the next page. idle lets the reply in, and the second layout binds the new rows.
        list.getRecyclerView().scrollBy(0, 100000);
        idle();
        layout(list);
    }

    /** Drags the list down from its top and lets go; the reply arrives. */
    static void pullDown(PulltoRefreshRecyclerView list) {
        drag(list);
        // Unlike drag alone, this idles so the page-1 reply replaces the rows.
        idle();
        layout(list);
    }

    /** Drags the list down from its top and lets go, which asks for page 1. */
    static void drag(PulltoRefreshRecyclerView list) {
        list.getRecyclerView().scrollToPosition(0);
        layout(list);
        // Five events 20 ms apart at x = 100: DOWN at y 20, MOVEs at 60, 150 and 300, then UP. At
        // i = 4 the index is clamped to 3, so UP lands at 300.
        long t = SystemClock.uptimeMillis();
        float[] ys = {20, 60, 150, 300};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 100, ys[Math.min(i, ys.length - 1)], 0);
            list.dispatchTouchEvent(e);
            // Obtained events come from a shared pool and are returned to it here.
            e.recycle();
        }
    }
}
