/*
 * Exercises auctions through the main tab, SaleDetailActivity and MeAuctionActivity against the
 * test server: paging, countdown, buy-now and deposit orders, stepped bids, and refusals. Details
 * opened through detail() are kept in the details list, which the @After method tears down so
 * their countdown timers stop between tests. loadMore scrolls a list to its end and pullDown
 * replays a drag gesture, and together they drive paging. text reads a TextView from an activity,
 * a dialog or a view.
 */
package com.valvanex.module.sale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.app.UserOp;
import com.valvanex.main.CashierActivity;
import com.valvanex.main.MainActivity;
import com.valvanex.module.me.fragment.AutionProgressFragment;
import com.valvanex.module.me.fragment.AutionUnpayFragment;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.module.sale.ui.MeAuctionActivity;
import com.valvanex.module.sale.ui.SaleDetailActivity;
import com.valvanex.widget.RushBuyCountDownTimerView;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The auction tab, an auction's detail, my auctions, and the server's refusal of a low bid. */
public class AuctionTest extends AppTest {

    /** The tab lists page 1, load-more brings page 2, refresh goes back to page 1; "my auctions" is behind the login gate. */
    @Test
    public void auctionTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_sale));
        PulltoRefreshRecyclerView list = main.findViewById(R.id.list_sale);
        RecyclerView rv = list.getRecyclerView();
        // Page 1 holds 10 auctions. The card's tv_sale_price shows ¥1100, the figure the detail
        // screen puts under tv_saleprice_num, not the detail's current price of ¥110.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("星河·孤品拍卖", text(row(rv, 0), R.id.tv_sale_title));
        assertEquals("¥1100", text(row(rv, 0), R.id.tv_sale_price));
        click(row(rv, 0).findViewById(R.id.rl_sale_parent));
        Intent detail = next(main);
        assertEquals(SaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", detail.getStringExtra("auctionId"));

        loadMore(list);
        // Load-more appends the 3 rows of page 2, giving 13. Pull-down replaces the list with page
        // 1 instead of prepending it, so the count returns to 10.
        assertEquals(13, rv.getAdapter().getItemCount());
        pullDown(list);
        assertEquals(10, rv.getAdapter().getItemCount());

        // The first tap comes before any login and hits the login gate; after login(USER) the same
        // tap opens MeAuctionActivity.
        click(main.findViewById(R.id.rl_me_aution));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        login(USER);
        click(main.findViewById(R.id.rl_me_aution));
        assertEquals(MeAuctionActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Details and running countdown; buy now opens the cashier; a stepped-up bid raises the price. */
    @Test
    public void auctionDetail() throws Exception {
        login(USER);
        SaleDetailActivity detail = detail("a1");
        assertEquals("星河·孤品拍卖", text(detail, R.id.tv_sale_title));
        assertEquals("¥110", text(detail, R.id.tv_sale_price));
        assertEquals("¥1100", text(detail, R.id.tv_saleprice_num));
        RushBuyCountDownTimerView countdown = detail.findViewById(R.id.countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // Polls up to 50 times, 100 ms apart (about 5 seconds), until the minute field reads "59";
        // if it never does, the assertion after the loop fails.
        for (int i = 0; i < 50 && !"59".equals(text(countdown, R.id.tv_min)); i++) {
            Thread.sleep(100); // the timer ticks on its own thread
            idle();
        }
        assertEquals("59", text(countdown, R.id.tv_min));

        // The order count is read before the buy-now tap so that exactly one new order can be
        // attributed to it.
        int orders = server.orderCount();
        click(detail.findViewById(R.id.rl_buy));
        Intent cashier = next(detail);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // Buy now charges 1100, the tv_saleprice_num figure, not the current bid of 110.
        assertEquals("1100", cashier.getStringExtra("total"));
        assertEquals("isSaleFinish", cashier.getStringExtra("isSaleFinish"));
        assertNotNull(cashier.getStringExtra("orderNo"));
        assertEquals(orders + 1, server.orderCount());

        click(detail.findViewById(R.id.tv_open_price));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals("¥110", text(pop, R.id.tv_cur_price));
        // One step up from the current 110 gives 120; the server's stored price for a1 shows that
        // the confirmed bid was accepted.
        click(pop.findViewById(R.id.tv_add_price));
        click(pop.findViewById(R.id.txt_sure));
        assertEquals(new BigDecimal("120"), server.auctionPrice("a1"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("出价120, 出价成功", text(done, R.id.tv_content));
        // The success dialog's tv_count opens MeAuctionActivity with position 1 and finishes the
        // detail.
        click(done.findViewById(R.id.tv_count));
        Intent mine = next(detail);
        assertEquals(MeAuctionActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("position", 0));
        assertTrue(detail.isFinishing());
    }

    /** A bidder without a deposit on the auction is sent to pay it first. */
    @Test
    public void depositBeforeBidding() {
        login(NEW_USER);
        // Setting authState to 1 lets NEW_USER past the real-name gate. Without a deposit on a1,
        // the bid button then opens the cashier for a 50 order tagged "isSale" instead of the bid
        // popup.
        UserOp.getInstance().setUserAuth(1); // as after a passed real-name check
        SaleDetailActivity detail = detail("a1");
        int orders = server.orderCount();
        click(detail.findViewById(R.id.tv_open_price));
        Intent cashier = next(detail);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("50", cashier.getStringExtra("total"));
        assertEquals("isSale", cashier.getStringExtra("isSale"));
        assertEquals(orders + 1, server.orderCount());
    }

    /** Leaving the detail before its countdown ends crashes nothing when the time runs out. */
    @Test
    public void leavingBeforeCountdownEnds() throws Exception {
        ActivityController<SaleDetailActivity> c = Robolectric.buildActivity(SaleDetailActivity.class, detailIntent("a1")).setup();
        idle();
        RushBuyCountDownTimerView countdown = c.get().findViewById(R.id.countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // Shortens the countdown so that it runs out during the sleep below, after the activity
        // has been destroyed. The test passes if the finishing timer throws nothing.
        countdown.setTime("1");
        c.pause().stop().destroy();
        Thread.sleep(2000); // the timer ticks in real time
        idle();
    }

    /** Opened with only its id, the detail loads the server's model once, not again on each resume. */
    @Test
    public void modelLoadedOnce() {
        // Only auctionId is passed, with no "3dmodel" extra as detailIntent adds, so the detail
        // loads the model itself and shows the surfaceview.
        ActivityController<SaleDetailActivity> c = Robolectric.buildActivity(SaleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaleDetailActivity.class).putExtra("auctionId", "a3")).setup();
        // Registered in details so that @After destroys this controller too.
        details.add(c);
        idle();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.surfaceview).getVisibility());
        // Reads the private "scene" field by reflection; getting the same instance back after
        // pause and resume shows the model was not loaded again.
        Object scene = ReflectionHelpers.getField(c.get(), "scene");
        c.pause().resume();
        idle();
        assertSame(scene, ReflectionHelpers.getField(c.get(), "scene"));
    }

    /** "To pay" lists the won, unpaid auction and opens the cashier; "in progress" pages through the running bids, refreshes, starts again from page 1 on resume, and opens a detail. */
    @Test
    public void myAuctions() {
        login(USER);
        ActivityController<MeAuctionActivity> c = Robolectric.buildActivity(MeAuctionActivity.class).setup();
        idle();
        MeAuctionActivity mine = c.get();
        RecyclerView unpaid = fragment(mine, AutionUnpayFragment.class).getView().findViewById(R.id.rv_aution);
        // The to-pay tab holds one won, unpaid auction, and tapping its row opens the cashier for
        // 1300.
        assertEquals(1, unpaid.getAdapter().getItemCount());
        assertEquals("饕餮·孤品拍卖", text(row(unpaid, 0), R.id.tv_aution_title));
        click(row(unpaid, 0).findViewById(R.id.relativelayout));
        Intent cashier = next(mine);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("1300", cashier.getStringExtra("total"));
        assertNotNull(cashier.getStringExtra("orderNo"));

        click(mine.findViewById(R.id.rl_sale_progress));
        PulltoRefreshRecyclerView progress = fragment(mine, AutionProgressFragment.class).getView().findViewById(R.id.rv_aution);
        RecyclerView rv = progress.getRecyclerView();
        assertEquals(10, rv.getAdapter().getItemCount());
        loadMore(progress);
        // The in-progress tab has 11 running bids: page 1 shows 10 and load-more adds the 11th.
        assertEquals(11, rv.getAdapter().getItemCount());
        pullDown(progress);
        assertEquals(10, rv.getAdapter().getItemCount());
        loadMore(progress); // the pull-down has ended, so load-more runs again
        assertEquals(11, rv.getAdapter().getItemCount());
        rv.scrollToPosition(0);
        idle();
        c.pause().resume();
        idle();
        // Resume starts again from page 1, which drops the 11th row.
        assertEquals(10, rv.getAdapter().getItemCount());
        loadMore(progress);
        assertEquals(11, rv.getAdapter().getItemCount());
        // row(rv, 0) needs position 0 laid out, because findViewHolderForAdapterPosition returns
        // null for an off-screen row.
        rv.scrollToPosition(0);
        idle();
        click(row(rv, 0).findViewById(R.id.relativelayout));
        Intent detail = next(mine);
        assertEquals(SaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", detail.getStringExtra("auctionId"));
    }

    /** Refusals: the popup won't step under the current price, and the server refuses a bid under current + minimum markup. */
    @Test
    public void bidUnderMinimumRefused() {
        login(USER);
        SaleDetailActivity detail = detail("a1");
        click(detail.findViewById(R.id.tv_open_price));
        Dialog pop = ShadowDialog.getLatestDialog();
        // Stepping down from 110 is refused in the popup with a toast. Confirming then sends the
        // unchanged price, which the server refuses because 110 is under the 120 minimum, and the
        // stored price stays 110.
        click(pop.findViewById(R.id.tv_delete_price));
        assertEquals("出价不能小于当前价", ShadowToast.getTextOfLatestToast());
        click(pop.findViewById(R.id.txt_sure));
        assertEquals("出价不能低于120元", ShadowToast.getTextOfLatestToast());
        assertEquals(new BigDecimal("110"), server.auctionPrice("a1"));
    }

    /**
     * Holds the controllers opened by detail() and modelLoadedOnce. It is an instance field, so
     * with JUnit's new instance per test each test starts with an empty list.
     */
    private final List<ActivityController<SaleDetailActivity>> details = new ArrayList<>();

    /** Opens the detail as a list card does; @After destroys it, so its countdown timer stops. */
    private SaleDetailActivity detail(String auctionId) {
        // setup() runs create, start and resume; idle then lets the loading replies arrive before
        // the caller reads views.
        ActivityController<SaleDetailActivity> c = Robolectric.buildActivity(SaleDetailActivity.class, detailIntent(auctionId)).setup();
        details.add(c);
        idle();
        return c.get();
    }

    @After
    public void destroyDetails() {
        // Runs every registered detail down through pause, stop and destroy, including one whose
        // test failed partway.
        for (ActivityController<SaleDetailActivity> c : details) c.pause().stop().destroy();
    }

    private static Intent detailIntent(String auctionId) {
        // Builds the same extras a list card sends, with "3dmodel" set to an empty string.
        return new Intent(RuntimeEnvironment.getApplication(), SaleDetailActivity.class)
                .putExtra("auctionId", auctionId).putExtra("3dmodel", "");
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        // Returns the first fragment of class cls in the support manager, and fails the test with
        // the class name rather than returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName() + " not added");
    }

    private static View row(RecyclerView rv, int position) {
        // Throws a NullPointerException when the row is not laid out, which is why callers scroll
        // to the top first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object root, int id) {
        // Activity, Dialog and View share no findViewById, so the root's runtime type picks the
        // call; any other root is cast to View and throws ClassCastException.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Scrolls the list to its end, which fires onLoadMore. */
    private static void loadMore(PulltoRefreshRecyclerView list) {
        // 100000 pixels is far past any page, so RecyclerView clamps the scroll at the last row;
        // idle lets the page load finish.
        list.getRecyclerView().scrollBy(0, 100000);
        idle();
    }

    /** Scrolls to the top and drags down past the header, which fires onRefresh. */
    private static void pullDown(PulltoRefreshRecyclerView list) {
        // The list has to be at its top for a downward drag to pull the header.
        list.getRecyclerView().scrollToPosition(0);
        idle();
        long t = SystemClock.uptimeMillis();
        // Four events at x = 100: down at y = 10, moves to 300 and 600, and up at 600, a 590-pixel
        // drag.
        float[] ys = {10, 300, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Every event shares downTime t and is stamped i × 10 ms later, so together they form
            // one gesture; each is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }
}
