/*
 * Home screen fragment that shows a header above a pull-to-refresh list of collection items. The
 * header holds a banner carousel, an optional horizontal gift box row, and shortcuts to the
 * collection and blind box lists. Creating the view binds views, builds the adapters and header,
 * installs refresh handlers and starts two independent requests. The home info request fills the
 * header and is cached with Hawk, so a failed request can fall back to the last copy. The paged
 * collection request fills mListBottomFlowList. Paging state lives in listIndexHome.mCurPager,
 * which the refresh, load-more and response handlers share.
 */
package com.valvanex.module.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.UserOp;
import com.valvanex.base.BaseActivity;
import com.valvanex.base.BaseFragment;
import com.valvanex.main.MyWebViewActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.adapter.IndexBottomAdapter;
import com.valvanex.module.home.adapter.IndexBoxAdapter;
import com.valvanex.module.home.ui.BlindBoxListActivity;
import com.valvanex.module.home.ui.CollectionListActivity;
import com.valvanex.utils.DensityUtils;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.ArgbAnimator;
import com.valvanex.widget.CircleImageView;
import com.valvanex.widget.IndexHomeBanner;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class IndexHomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.list_home)
    PulltoRefreshRecyclerView listIndexHome;
    IndexBoxAdapter indexBoxAdapter;
    IndexBottomAdapter indexBottomAdapter;
    public List<IndexHomeModel.GiftBoxBean> giftBoxList;
    /**
     * Both lists are replaced outright by each setData call, and the banner click handler reads
     * this field at click time, so a position always indexes the latest list.
     */
    public List<IndexHomeModel.IndexBanner> bannerInfoList;
    private IndexHomeBanner customVp;
    private ArgbAnimator mArgbToolbar;
    private ArgbAnimator mArgbTitle;
    private BaseActivity mContext;
    @BindView(R.id.iv_me_avator)
    CircleImageView ivMeAvator;
    Unbinder unbinder;

    /**
     * 底部商品list
     */
    public List<IndexHomeModel.CollectionInfoBean> mListBottomFlowList;

    private RecyclerView rvIndexBox;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_index_home, null);
        // Binding must come first because initView uses listIndexHome, and setData later loads
        // into ivMeAvator.
        unbinder = ButterKnife.bind(this, view);
        initView();
        setListener();
        // The requests start only after initView because their callbacks use the adapters,
        // customVp and rvIndexBox that initView creates.
        requestIndexData();
        requestBottomData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        mContext = (BaseActivity) context;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on both hide and show and reloads the avatar, so a changed profile appears on
        // return; it is skipped when no user model is set.
        if (UserOp.getInstance().getUserModel() != null) {
            ImageLoader.loadCircleImage(mContext, ivMeAvator, UserOp.getInstance().getUserModel().avatar);
        }
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    private void initView() {
        // Each animator spans from a fully transparent colour (alpha 00) to an opaque one (alpha
        // ff).
        mArgbToolbar = new ArgbAnimator(Color.parseColor("#00ffffff"), Color.parseColor("#ff368cfd"));
        mArgbTitle = new ArgbAnimator(Color.parseColor("#00ffffff"), Color.parseColor("#ffffffff"));
        // The bottom adapter holds this very list instance, so later pages must clear and add to
        // it rather than reassign it.
        mListBottomFlowList = new ArrayList<>();
        bannerInfoList = new ArrayList<>();
        giftBoxList = new ArrayList<>();
        indexBottomAdapter = new IndexBottomAdapter(mContext, mListBottomFlowList);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_index_header, null);
        initHeaderView(headerView);
        indexBottomAdapter.setHeaderAndEmpty(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        // The header goes in at index 0, so it stays above every collection row and scrolls with
        // them.
        indexBottomAdapter.addHeaderView(headerView, 0);
        listIndexHome.setLayoutManager(layoutManager);
        listIndexHome.setAdapter(indexBottomAdapter);
        // With the item animator removed, list updates redraw without change animations.
        listIndexHome.getRecyclerView().setItemAnimator(null);
    }

    private void initHeaderView(View headerView) {
        customVp = headerView.findViewById(R.id.custom_vp);
        rvIndexBox = headerView.findViewById(R.id.rv_index_box);
        RelativeLayout rlBox = headerView.findViewById(R.id.rl_box);
        RelativeLayout rlColl = headerView.findViewById(R.id.rl_coll);
        // GIFTBOX_STATUS is read only once, when the header is built. A value of 1 shows the gift
        // box title row and its list; any other value hides both.
        rlBox.setVisibility(BaseActivity.GIFTBOX_STATUS == 1 ? View.VISIBLE : View.GONE);
        rvIndexBox.setVisibility(BaseActivity.GIFTBOX_STATUS == 1 ? View.VISIBLE : View.GONE);
        rlBox.setOnClickListener(this);
        rlColl.setOnClickListener(this);
    }

    /**
     * Fallback for a failed home request that shows the data last stored under cache_Home. If
     * nothing is stored, Hawk returns null and setData returns without touching the header.
     */
    private void loadDbdate() {
        IndexHomeModel indexHomeModel = Hawk.get("cache_Home");
        setData(indexHomeModel);
    }

    private void setData(IndexHomeModel model) {
        if (model == null) {
            return;
        }
        bannerInfoList = model.bannerInfoList;
        customVp.initUI(mContext, bannerInfoList);
        customVp.setMyClick((position, view) -> {
            goActivity(MyWebViewActivity.class, "url", bannerInfoList.get(position).bannerUrl);
        });
        giftBoxList = model.giftBoxList;
        // A new adapter is built on every call, so the horizontal row always reflects the newest
        // gift box list.
        indexBoxAdapter = new IndexBoxAdapter(mContext, giftBoxList);
        rvIndexBox.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvIndexBox.setAdapter(indexBoxAdapter);
        indexBoxAdapter.notifyDataSetChanged();
        // The avatar is refreshed along with the header, but only when a user model exists.
        if (UserOp.getInstance().getUserModel() != null) {
            ImageLoader.loadCircleImage(mContext, ivMeAvator, UserOp.getInstance().getUserModel().avatar);
        }
    }

    /**
     * Splits textStr at its first '.' into two size spans. For example, "12.50" with sizes 20 and
     * 12 draws "12" at 20 and ".50" at 12, each converted through DensityUtils.dp2px. Text with no
     * '.' or with '.' first (indexOf -1 or 0) is set with no size spans.
     */
    private void setTextAbsoluteSize(TextView textView, int sizeStart, int sizeEnd, String textStr) {
        Spannable absoluteSizeSpan = new SpannableString(textStr);
        if (textStr.indexOf(".") > 0) {
            absoluteSizeSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getActivity(), sizeStart)), 0, textStr.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            absoluteSizeSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getActivity(), sizeEnd)), textStr.indexOf("."), textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(absoluteSizeSpan);
    }

    private void setListener() {

        listIndexHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                requestIndexData();
                // requestBottomData reads mCurPager when it is called, so the reset to 1 must come
                // before that call. Page 1 then makes the response clear the old rows.
                listIndexHome.mCurPager = 1;
                requestBottomData();
            }

            @Override
            public void onLoadMore() {
                // The page advances only while more pages remain; a failed request takes it back
                // (loadMoreFail), so no page is skipped.
                if (!listIndexHome.isLoadMoreEnd(listIndexHome.mTotalPage)) {
                    listIndexHome.mCurPager++;
                    requestBottomData();
                }
            }
        });
    }


    /**
     * 网络获取首页数据
     */
    private void requestIndexData() {
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getHomeInfo(), new SimpleSubscriber<HttpResult<IndexHomeModel>>(this) {
            @Override
            protected void _onNext(HttpResult<IndexHomeModel> indexHomeModelHttpResult) {
                IndexHomeModel indexHomeModel = indexHomeModelHttpResult.getData();
                // A result that is not successful is ignored, leaving the header and the cache as
                // they were.
                if (indexHomeModelHttpResult.isSucc()) {
                    // The cache is written before display, so loadDbdate can show this copy if a
                    // later request fails.
                    Hawk.put("cache_Home", indexHomeModel);
                    setData(indexHomeModel);
                }
            }

            @Override
            protected void _onError(String message) {
                // This error path also ends the refresh and load-more indicators before falling
                // back to cached data.
                listIndexHome.refreshComplete();
                listIndexHome.loadMoreComplete();
                loadDbdate();
            }
        });
    }

    /**
     * 加载底部数据
     */
    private void requestBottomData() {
        HashMap<String, Object> params = new HashMap<>();
        // The page sent is mCurPager at call time: a refresh sets it to 1 and load more increments
        // it.
        params.put("page", listIndexHome.mCurPager);

        HttpUtil.getInstance().toSubscribe(Api.getInstance().getCollectionList(params), new SimpleSubscriber<HttpResult<IndexHomeModel>>(this) {
            @Override
            protected void _onNext(HttpResult<IndexHomeModel> resultPaginationHttpResult) {
                // Refresh stops on any reply, whether it succeeded or not.
                listIndexHome.refreshComplete();
                if (resultPaginationHttpResult.isSucc()) {
                    IndexHomeModel data = resultPaginationHttpResult.getData();
                    if (data != null) {
                        List<IndexHomeModel.CollectionInfoBean> records = data.records;
                        if (records != null) {
                            // Page 1 replaces the rows and any later page appends to them. With 10
                            // items per page, pages 1 and 2 leave 20 rows, and a refresh back to
                            // page 1 clears them first. A null records list neither clears nor
                            // adds anything.
                            if (listIndexHome.mCurPager == 1) {
                                mListBottomFlowList.clear();
                            }
                            mListBottomFlowList.addAll(records);
                        }
                    }
                    // The list is notified even when data or records is null, so it redraws from
                    // its current contents.
                    indexBottomAdapter.notifyDataSetChanged();
                    listIndexHome.loadMoreComplete();
                    // Paging ends when the reported page count equals the page just loaded, e.g.
                    // pages=3 once page 3 arrives. A count of 0 never matches a page of 1 or more.
                    if (data != null && data.pages == listIndexHome.mCurPager) {
                        listIndexHome.loadMoreEnd();
                    }
                } else {
                    // A result that is not successful is handled like an error: load more is
                    // marked failed.
                    listIndexHome.loadMoreFail();
                }
            }

            @Override
            protected void _onError(String message) {
                listIndexHome.refreshComplete();
                listIndexHome.loadMoreFail();
            }
        });


    }


    /**
     * 设置控件左侧图标
     */
    public void setDrawable(TextView mTv, int sign) {
        // sign must be a drawable resource id, and it is resolved with the fragment's current
        // resources.
        Drawable drawable = getResources().getDrawable(sign);
        // 这一步必须有，否则显示不出来
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // setCompoundDrawables draws at the drawable's current bounds, so the bounds set above
        // give it its minimum size. The icon goes in the left slot, and the other three slots are
        // cleared.
        mTv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields; they are bound again on the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Only the two header rows register this listener, in initHeaderView; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_coll:
                goActivity(CollectionListActivity.class);
                break;
            case R.id.rl_box:
                goActivity(BlindBoxListActivity.class);
                break;
        }
    }
}
