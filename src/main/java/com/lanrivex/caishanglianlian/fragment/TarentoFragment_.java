/*
 * Subclass of TarentoFragment that supplies what its annotations ask for. It injects the shared
 * helper objects and inflates fragment_tarento. It binds the scroll view, six More buttons, six
 * lists, the search text, the banner pager and its indicator. It also moves the network and
 * display calls onto the right threads. Control runs onCreate → init_ (helpers and listener
 * registration) → onCreateView → onViewCreated → onViewChanged, which binds the views and then
 * calls afterView(). getBanner and each getDataListN run their base versions on a background
 * executor, while setDate posts its base version to the UI thread, so loading code can call
 * setDate from a worker thread.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.entity.ResultCode_;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.utils.ImageUtils_;
import com.lanrivex.caishanglianlian.utils.IsLoginUtils_;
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

public final class TarentoFragment_
    extends TarentoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: init_ registers this fragment on it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView,
     * which makes internalFindViewById return null in those periods.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this one so that
        // registerOnViewChangedListener in init_ lands on this fragment's notifier. The previous
        // notifier is put back afterwards, so other objects being set up are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the base onCreate, so the helper fields are already set when it
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, so lookups made then yield null fields.
        return ((contentView_ == null)?null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; the layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_tarento, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every view field is dropped after the base teardown so the fragment, which can outlive
        // its view, keeps no destroyed views. Anything that runs later, such as a background task
        // finishing, sees nulls.
        super.onDestroyView();
        contentView_ = null;
        mvScroll = null;
        btMoreOne = null;
        mvOne = null;
        btMoreTwo = null;
        mvTwo = null;
        btMoreThree = null;
        mvThree = null;
        btMoreFour = null;
        mvFour = null;
        btMoreFive = null;
        mvFive = null;
        btMoreSix = null;
        mvSix = null;
        tvSearch = null;
        bvpBanner = null;
        mcpiPoint = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each helper comes from its getInstance_ factory using the host activity, which is
        // already attached by the time onCreate runs.
        mainApp = MainApp_.getInstance();
        netHandler = NetHandler_.getInstance_(getActivity());
        imageUtils = ImageUtils_.getInstance_(getActivity());
        rUtils = ReturnCodeSetUtils_.getInstance_(getActivity());
        serializeUtils = SerializeUtils_.getInstance_(getActivity());
        code = ResultCode_.getInstance_(getActivity());
        utils = Utils_.getInstance_(getActivity());
        jacksonUtil = JacksonUtil_.getInstance_(getActivity());
        isLoginUtils = IsLoginUtils_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the registered listener, this fragment, once the view hierarchy
        // exists so the lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * TarentoFragment_.builder().build() returns a TarentoFragment_ carrying the arguments
     * collected in the builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup gives null if the id is absent from the inflated layout; only the buttons are
        // null-checked before use.
        mvScroll = ((MyNestedScrollView) hasViews.internalFindViewById(R.id.mv_scroll));
        btMoreOne = ((Button) hasViews.internalFindViewById(R.id.bt_more_one));
        mvOne = ((MyRecycleView) hasViews.internalFindViewById(R.id.mv_one));
        btMoreTwo = ((Button) hasViews.internalFindViewById(R.id.bt_more_two));
        mvTwo = ((MyRecycleView) hasViews.internalFindViewById(R.id.mv_two));
        btMoreThree = ((Button) hasViews.internalFindViewById(R.id.bt_more_three));
        mvThree = ((MyRecycleView) hasViews.internalFindViewById(R.id.mv_three));
        btMoreFour = ((Button) hasViews.internalFindViewById(R.id.bt_more_four));
        mvFour = ((MyRecycleView) hasViews.internalFindViewById(R.id.mv_four));
        btMoreFive = ((Button) hasViews.internalFindViewById(R.id.bt_more_five));
        mvFive = ((MyRecycleView) hasViews.internalFindViewById(R.id.mv_five));
        btMoreSix = ((Button) hasViews.internalFindViewById(R.id.bt_more_six));
        mvSix = ((MyRecycleView) hasViews.internalFindViewById(R.id.mv_six));
        tvSearch = ((TextView) hasViews.internalFindViewById(R.id.tv_search));
        bvpBanner = ((BaseViewPager) hasViews.internalFindViewById(R.id.bvp_banner));
        mcpiPoint = ((MyCirclePageIndicator) hasViews.internalFindViewById(R.id.mcpi_point));
        // All six More buttons call the same setBtClick and pass the clicked view, which is the
        // only thing that tells them apart.
        if (btMoreOne!= null) {
            btMoreOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TarentoFragment_.this.setBtClick(view);
                }

            });
        }
        if (btMoreTwo!= null) {
            btMoreTwo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TarentoFragment_.this.setBtClick(view);
                }

            });
        }
        if (btMoreThree!= null) {
            btMoreThree.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TarentoFragment_.this.setBtClick(view);
                }

            });
        }
        if (btMoreFour!= null) {
            btMoreFour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TarentoFragment_.this.setBtClick(view);
                }

            });
        }
        if (btMoreFive!= null) {
            btMoreFive.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TarentoFragment_.this.setBtClick(view);
                }

            });
        }
        if (btMoreSix!= null) {
            btMoreSix.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TarentoFragment_.this.setBtClick(view);
                }

            });
        }
        // afterView runs last, so it can rely on every field above being assigned and every button
        // being wired.
        afterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TarentoFragment>
    {


        @Override
        public TarentoFragment build() {
            // The subclass is created so that the injection and view binding here apply; args is
            // the Bundle filled through the builder.
            TarentoFragment_ fragment_ = new TarentoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void setDate(final boolean flag, final String text, final int type, final LoadingDialog ld, final MyRecycleView mv, final int id) {
        // Posts the base setDate to the main thread with no delay and an empty id. The call
        // returns at once and the UI update happens afterwards, which lets the background tasks
        // below call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TarentoFragment_.super.setDate(flag, text, type, ld, mv, id);
            }

        }, 0L);
    }

    @Override
    void getBanner() {
        // The base getBanner runs on a worker thread and this method returns before the request
        // finishes. The empty id and serial mean the task cannot be cancelled by id and is not
        // queued behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TarentoFragment_.super.getBanner();
                } catch (Throwable e) {
                    // Exceptions are handed to the default uncaught handler instead of vanishing
                    // on the executor thread; with the platform default handler this ends the
                    // process.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Same pattern as getBanner; the six getDataListN tasks run independently, so the lists may
     * fill in any order.
     */
    @Override
    void getDataList1() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TarentoFragment_.super.getDataList1();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getDataList2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TarentoFragment_.super.getDataList2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getDataList3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TarentoFragment_.super.getDataList3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getDataList4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TarentoFragment_.super.getDataList4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getDataList5() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TarentoFragment_.super.getDataList5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getDataList6() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TarentoFragment_.super.getDataList6();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
