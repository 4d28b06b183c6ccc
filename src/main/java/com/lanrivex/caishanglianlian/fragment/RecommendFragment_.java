/*
 * The AndroidAnnotations subclass used in place of RecommendFragment. It injects the helper
 * singletons, inflates fragment_recommend when the parent returns no view, binds the view fields
 * and click listeners, and moves two loaders and one UI update onto the right threads. Binding
 * runs in a fixed order: onCreate registers this object with a notifier, onCreateView stores the
 * root view, and onViewCreated fires the notifier. onViewChanged then looks views up through
 * internalFindViewById and finally calls afterView. getBanner and getRecommendList run the
 * parent's body on a background executor, setDate posts the parent's body to the UI thread, and
 * onDestroyView clears the root and every bound view field.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.entity.ResultCode_;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.utils.ImageUtils_;
import com.lanrivex.caishanglianlian.utils.JacksonUtil_;
import com.lanrivex.caishanglianlian.utils.ReturnCodeSetUtils_;
import com.lanrivex.caishanglianlian.utils.SerializeUtils_;
import com.lanrivex.caishanglianlian.utils.Utils_;
import com.lanrivex.caishanglianlian.view.BaseViewPager;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyNestedScrollView;
import com.lanrivex.caishanglianlian.view.banner.MyCirclePageIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFragment_
    extends RecommendFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Swapping it in during onCreate makes registerOnViewChangedListener in
     * init_ attach this fragment to this notifier rather than to whichever one was active before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view held from onCreateView until onDestroyView; internalFindViewById searches only
     * inside it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets both init_ and super.onCreate, and the previous notifier is put back
        // afterwards, so the replacement is in effect only while this fragment is being created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null and the null checks in onViewChanged skip wiring those listeners.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent class takes priority; the layout resource is inflated only
        // when the parent returns null, with attachToRoot false because the framework attaches the
        // returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_recommend, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared after the parent's teardown, so a fragment instance that
        // outlives its view (for example on the back stack) no longer holds the destroyed view
        // tree.
        super.onDestroyView();
        contentView_ = null;
        ctCtoor = null;
        mvScroll = null;
        btServiceMore = null;
        mvService = null;
        vpOnline = null;
        btPlayBackMore = null;
        vpPlayBack = null;
        btReommondMore = null;
        mvRecommond = null;
        bvpBanner = null;
        mcpiPoint = null;
        mcpiPointOnline = null;
        mcpiPointBack = null;
    }

    /**
     * Runs before super.onCreate, so every helper field is set before the parent's own onCreate
     * logic runs and before any view exists. imageUtils and iImageUtils both receive the result of
     * the same ImageUtils_ accessor.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainApp = MainApp_.getInstance();
        netHandler = NetHandler_.getInstance_(getActivity());
        imageUtils = ImageUtils_.getInstance_(getActivity());
        rUtils = ReturnCodeSetUtils_.getInstance_(getActivity());
        serializeUtils = SerializeUtils_.getInstance_(getActivity());
        code = ResultCode_.getInstance_(getActivity());
        utils = Utils_.getInstance_(getActivity());
        jacksonUtil = JacksonUtil_.getInstance_(getActivity());
        iImageUtils = ImageUtils_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which init_ registered with this notifier; this
        // happens only after the parent's onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creation entry point: builder().build() returns a RecommendFragment_ carrying any arguments
     * set on the builder.
     */
    public static RecommendFragment_ .FragmentBuilder_ builder() {
        return new RecommendFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the expected widget type. A missing id yields null, but a view of
        // a different type throws ClassCastException here.
        ctCtoor = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.ct_ctoor));
        mvScroll = ((MyNestedScrollView) hasViews.internalFindViewById(R.id.mv_scroll));
        btServiceMore = ((Button) hasViews.internalFindViewById(R.id.bt_service_more));
        mvService = ((MyRecycleView) hasViews.internalFindViewById(R.id.mv_service));
        vpOnline = ((ViewPager) hasViews.internalFindViewById(R.id.vp_online));
        btPlayBackMore = ((Button) hasViews.internalFindViewById(R.id.bt_play_back_more));
        vpPlayBack = ((ViewPager) hasViews.internalFindViewById(R.id.vp_play_back));
        btReommondMore = ((Button) hasViews.internalFindViewById(R.id.bt_reommond_more));
        mvRecommond = ((MyRecycleView) hasViews.internalFindViewById(R.id.mv_recommond));
        bvpBanner = ((BaseViewPager) hasViews.internalFindViewById(R.id.bvp_banner));
        mcpiPoint = ((MyCirclePageIndicator) hasViews.internalFindViewById(R.id.mcpi_point));
        mcpiPointOnline = ((MyCirclePageIndicator) hasViews.internalFindViewById(R.id.mcpi_point_online));
        mcpiPointBack = ((MyCirclePageIndicator) hasViews.internalFindViewById(R.id.mcpi_point_back));
        // bt_online_more is not stored in a field; it is looked up only so the shared click
        // handler can be attached to it.
        View view_bt_online_more = hasViews.internalFindViewById(R.id.bt_online_more);
        // All four more buttons share btOnClick and pass it the clicked view.
        if (btReommondMore!= null) {
            btReommondMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RecommendFragment_ .this.btOnClick(view);
                }
            }
            );
        }
        if (view_bt_online_more!= null) {
            view_bt_online_more.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RecommendFragment_ .this.btOnClick(view);
                }
            }
            );
        }
        if (btPlayBackMore!= null) {
            btPlayBackMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RecommendFragment_ .this.btOnClick(view);
                }
            }
            );
        }
        if (btServiceMore!= null) {
            btServiceMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RecommendFragment_ .this.btOnClick(view);
                }
            }
            );
        }
        // afterView runs last, after every field above is assigned and every listener is attached.
        afterView();
    }

    /**
     * Can be called from any thread. The parent's setDate is posted to the UI thread with zero
     * delay and an empty id, so the caller returns before it runs. The parameters are final so the
     * Runnable can capture them.
     */
    @Override
    public void setDate(final boolean flag, final String text, final int type, final LoadingDialog loadingDialog, final MyRecycleView recycleView, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecommendFragment_ .super.setDate(flag, text, type, loadingDialog, recycleView, id);
            }
        }
        , 0);
    }

    @Override
    void getBanner() {
        // The parent's getBanner runs on the background executor with an empty id and serial and
        // no delay, so this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RecommendFragment_ .super.getBanner();
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught handler instead of being
                    // dropped inside the executor, so a failure is reported like an uncaught error
                    // on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getRecommendList() {
        // Same background dispatch as getBanner, including passing any throwable to the default
        // uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RecommendFragment_ .super.getRecommendList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder type returned by builder(); the args bundle it uses comes from FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<RecommendFragment_ .FragmentBuilder_, RecommendFragment>
    {


        @Override
        public RecommendFragment build() {
            // Builds the concrete subclass rather than RecommendFragment, so the injection and
            // view binding above take effect. setArguments is called before the fragment is handed
            // out.
            RecommendFragment_ fragment_ = new RecommendFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
