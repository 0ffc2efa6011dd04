/*
 * Builds a paged image banner inside a RelativeLayout. initUI inflates the pager, sizes it to the
 * screen width less 50dp, and installs an adapter that loops the banner list: it reports a huge
 * page count and maps each page back with a modulo. With more than one banner, a scaling page
 * transformer is set and a java.util.Timer advances one page on a fixed period. Touching the pager
 * stops that timer, and lifting or cancelling the touch restarts it. initUI must run first,
 * because the timer and adapter read the activity, list and pager it sets.
 */
package com.valvanex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvanex.R;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.utils.DensityUtils;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndexHomeBanner extends RelativeLayout {


    List<Button> dotList;
    Activity activity;
    List<IndexHomeModel.IndexBanner> thumbList;
    private int leftMargin;
    boolean isNeedIndicatet = true;

    public ViewPager indexViewPage;
    public LinearLayout dotLine;//底部轮播点容器

    float mDotWidth;

    Timer timer;

    public IndexHomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the dot width from the XML attributes, falling back to 6 when the attribute is
        // absent. The array is recycled right after, as TypedArray requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImgScroll); //导入布局时调用
        mDotWidth = typedArray.getDimension(R.styleable.MyImgScroll_dot_width, 6);
        MyLog.debug("mDotWidth :" + mDotWidth);

        typedArray.recycle();
    }

    public void initUI(Activity activity, List<IndexHomeModel.IndexBanner> thumbList) {
        initUI(activity, thumbList, true, false);
    }

    /**
     * playTimer turns on auto-scrolling for lists of two or more banners, and isNeedIndicatet is
     * only stored here. The short overload passes true and false.
     */
    public void initUI(Activity activity, List<IndexHomeModel.IndexBanner> thumbList, boolean playTimer, boolean isNeedIndicatet) {

        this.isNeedIndicatet = isNeedIndicatet;

        this.thumbList = thumbList;
        this.activity = activity;
        dotList = new ArrayList<>();

        DensityUtils.dp2px(this.activity, mDotWidth);
        DensityUtils.dp2px(this.activity, 6f);

        LayoutInflater.from(this.activity).inflate(R.layout.banner_index_home, this, true);
        indexViewPage = findViewById(R.id.index_viewPage);

        //dp换算成pixels
        if (DensityUtils.getDensity(this.activity) <= 2) {
            // Both branches give 25dp, half of the 50dp taken off the screen width below, so the
            // pager sits centred with equal side margins.
            leftMargin = DensityUtils.dp2px(this.activity, 25f);
        } else {
            leftMargin = DensityUtils.dp2px(this.activity, 25f);
        }


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indexViewPage.getLayoutParams();

        if (thumbList != null && thumbList.size() > 1) {

            ScalePageTransformer scalePageTransformer = new ScalePageTransformer();
            scalePageTransformer.setMIN_SCALE(0.92f);

            indexViewPage.setPageTransformer(false, scalePageTransformer);


            layoutParams.leftMargin = layoutParams.rightMargin = leftMargin;

            // Keeps up to three pages on each side of the current one built, so the scaled
            // neighbours are not inflated again while swiping.
            indexViewPage.setOffscreenPageLimit(3);
        } else {
            layoutParams.leftMargin = layoutParams.rightMargin = leftMargin;
        }

        int viewPagerWidth = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 50);
        layoutParams.width = viewPagerWidth;

        if (thumbList != null && thumbList.size() > 0) {

            // Returns false at the end, so the pager still receives every event and swipes as
            // usual. The listener only pauses and resumes auto-scroll.
            indexViewPage.setOnTouchListener(new OnTouchListener() {
                int state;
                float lastx;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    MyLog.debug("event.getX():" + event.getX());
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            lastx = event.getX();

                            // Stops auto-scroll while the finger is down, so a timer tick cannot
                            // move the page under it.
                            stopTimer();
                        }

                        if (event.getAction() == MotionEvent.ACTION_MOVE) {

                            // A single move step over 100 px marks a swipe.
                            if (Math.abs(event.getX() - lastx) > 100) {
                                state = 1;
                            }

                            lastx = event.getX();
                        }


                        // Any end of the gesture, a tap or a cancel too, restarts the timer that
                        // ACTION_DOWN stopped, where initUI started one.
                        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                                && thumbList.size() > 1 && playTimer) {
                            state = 0;

                            MyLog.debug("startTimer ");
                            startTimer();
                        }
                    } catch (Exception e) {

                    }
                    return false;
                }
            });

            indexViewPage.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    if (thumbList.size() == 0) {
                        return 0;
                    } else if (thumbList.size() == 1) {
                        return 1;
                    } else {
                        // With more than one banner, a count of Integer.MAX_VALUE lets the user
                        // keep swiping without reaching an end. The pager starts at item
                        // thumbList.size(), which maps to banner 0 but leaves that many pages to
                        // swipe backwards. With 3 banners it starts at item 3, and one swipe back
                        // shows item 2, which is banner 2.
                        return Integer.MAX_VALUE;
                    }
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_index_baner, null);
                    ImageView ivBg = view.findViewById(R.id.iv_bg);
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    // Each position gets a fresh view, and the modulo picks the banner. In a
                    // three-item list, positions 1, 4 and 7 all show the same banner.
                    ImageLoader.loadCornerImage(thumbList.get(getBannerIndexOfPosition(position)).bannerImg, ivBg, 20);
                    container.addView(view);
                    view.setOnClickListener( v-> {
                        if (onclick != null){
                            // The listener receives the index into thumbList, not the pager
                            // position.
                            onclick.getView(getBannerIndexOfPosition(position),v);
                        }

                    });
                    return view;
                }



                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }


            });

            indexViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }



                @Override
                public void onPageSelected(int position) {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indexViewPage.getLayoutParams();
                    // On any page after the first, the side margins are set back to leftMargin.
                    // Item 0 is left unchanged.
                    if (position > 0) {
                        layoutParams.leftMargin = leftMargin;
                        layoutParams.rightMargin = leftMargin;
                    }
                }


                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });

            if (thumbList.size() > 1 && playTimer) {
                startTimer();
            }
        }

        //默认选中第一个
        indexViewPage.setCurrentItem(thumbList != null ? thumbList.size() : 0);
    }



    //根据position获取thumblist的索引
    final int getBannerIndexOfPosition(int position) {

        // Maps an endless pager position to a list index. The adapter only calls this with a
        // non-empty list, because getCount returns 0 for an empty one.
        return position % thumbList.size();
    }

    public void stopTimer() {
        MyLog.debug("stopTimer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startTimer() {
        // Cancelling any earlier timer first keeps at most one timer alive, so repeated touch-ups
        // do not stack up faster page changes.
        stopTimer();
        timer = new Timer();
        // The first advance comes after 2000 ms, then one page every 6000 ms. Each tick moves to
        // the next position.
        timer.schedule(new TimerTask() {
            public void run() {
                // Timer tasks run on the timer's own background thread, so the page change is
                // posted to the UI thread that owns the pager.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        indexViewPage.setCurrentItem(indexViewPage.getCurrentItem() + 1);

                    }

                });
            }
        }, 2000, 6000);
    }
    /**
     * Optional tap listener set through setMyClick. It is checked for null on every tap, so it can
     * be set after initUI.
     */
    OnMyclick onclick;

    public interface OnMyclick{
        void getView(int position, Object v);
    }

    public void setMyClick(OnMyclick onMyclick){
        onclick = onMyclick;
    }

}
