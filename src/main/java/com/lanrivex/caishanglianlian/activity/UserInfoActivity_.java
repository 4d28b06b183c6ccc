/*
 * Generated subclass of UserInfoActivity that injects the screen's helpers, binds its views and
 * click handlers, and moves several calls onto the right thread. onCreate swaps in this instance's
 * notifier, lets init_ fill the injected fields and register this object as a view listener, then
 * restores the old notifier. setContentView then fires onViewChanged, which looks up every view,
 * attaches listeners that call the parent's handlers, and finally calls afterView. setDate is
 * re-posted to the UI thread, while commitUserInfo, getUserInfo and saveHeadView4Service run their
 * parent bodies on a background executor. IntentBuilder_ launches the screen from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.lanrivex.caishanglianlian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.constant.ImageContant_;
import com.lanrivex.caishanglianlian.entity.ResultCode_;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.sp.UserSp_;
import com.lanrivex.caishanglianlian.stackmanager.AppStackManager_;
import com.lanrivex.caishanglianlian.utils.ImageUtils_;
import com.lanrivex.caishanglianlian.utils.ReturnCodeSetUtils_;
import com.lanrivex.caishanglianlian.utils.Utils_;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogSingle_;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoActivity_ extends UserInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during init_, so that each setContentView below can trigger
     * onViewChanged for this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the active one, so the static registration inside init_
        // lands here and not in another activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so the parent's onCreate already sees every field
        // assigned in init_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was active before, so later registrations elsewhere are not
        // captured by this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which calls notifyViewChanged and so runs onViewChanged
        // and afterView once the layout exists.
        setContentView(R.layout.activity_user_info);
    }

    /**
     * Fills the parent's fields with the preference wrapper and the context-bound singletons, then
     * calls afterInject, which can rely on all of them being set.
     */
    private void init_(Bundle savedInstanceState) {
        uSp = new UserSp_(this);
        // Registers with the notifier that is active at this moment, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainApp = MainApp_.getInstance();
        imageUtils = ImageUtils_.getInstance_(this);
        iContant = ImageContant_.getInstance_(this);
        utils = Utils_.getInstance_(this);
        code = ResultCode_.getInstance_(this);
        rUtils = ReturnCodeSetUtils_.getInstance_(this);
        aManager = AppStackManager_.getInstance_(this);
        netHandler = NetHandler_.getInstance_(this);
        mdSingle = MyDialogSingle_.getInstance_(this);
        afterInject();
    }

    /**
     * The cast is unchecked: a view whose real type differs from the one assigned in onViewChanged
     * fails with ClassCastException at that assignment, not here.
     */
    @Override public<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Each setContentView variant re-notifies, so replacing the content view rebinds every view
     * field and its listeners.
     */
    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for building the launch intent; the Fragment variants let the result be
     * delivered to that fragment.
     */
    public static UserInfoActivity_.IntentBuilder_ intent(Context context) {
        return new UserInfoActivity_.IntentBuilder_(context);
    }

    public static UserInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserInfoActivity_.IntentBuilder_(fragment);
    }

    public static UserInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UserInfoActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Each view is looked up by id; a view missing from the layout is left null and its listener
     * is skipped by the null check guarding it.
     */
    @Override public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        activityLogin = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_login));
        ivHead = ((ImageView) hasViews.internalFindViewById(R.id.iv_head));
        ivChange = ((ImageView) hasViews.internalFindViewById(R.id.iv_change));
        tvNickName = ((TextView) hasViews.internalFindViewById(R.id.tv_nick_name));
        tvPhone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        tvWechat = ((TextView) hasViews.internalFindViewById(R.id.tv_wechat));
        tvAdress = ((TextView) hasViews.internalFindViewById(R.id.tv_adress));
        tvCompany = ((TextView) hasViews.internalFindViewById(R.id.tv_company));
        tvWork = ((TextView) hasViews.internalFindViewById(R.id.tv_work));
        tvPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_position));
        tvPersionLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_persion_label));
        btTalentApply = ((Button) hasViews.internalFindViewById(R.id.bt_talent_apply));
        tvSex = ((TextView) hasViews.internalFindViewById(R.id.tv_sex));
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.ivBack();
                }

            });
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.ivBack();
                }

            });
        }
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.tvTitle();
                }

            });
        }
        // The field views and the head images share setViewChange, which receives the clicked view
        // so the parent can tell which one was tapped.
        if (tvSex != null) {
            tvSex.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setViewChange(view);
                }

            });
        }
        if (tvNickName != null) {
            tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setViewChange(view);
                }

            });
        }
        if (tvCompany != null) {
            tvCompany.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setViewChange(view);
                }

            });
        }
        if (tvWork != null) {
            tvWork.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setViewChange(view);
                }

            });
        }
        if (tvPosition != null) {
            tvPosition.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setViewChange(view);
                }

            });
        }
        if (tvPersionLabel != null) {
            tvPersionLabel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setViewChange(view);
                }

            });
        }
        if (ivHead != null) {
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setViewChange(view);
                }

            });
        }
        if (ivChange != null) {
            ivChange.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setViewChange(view);
                }

            });
        }
        // The address row has its own handler, setAdrss, instead of the shared setViewChange.
        if (tvAdress != null) {
            tvAdress.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.setAdrss();
                }

            });
        }
        if (btTalentApply != null) {
            btTalentApply.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    UserInfoActivity_.this.talentApply();
                }

            });
        }
        // Runs only after all view fields are set and every listener is attached.
        afterView();
    }

    /**
     * Wraps the parent's setDate in a zero-delay UI-thread task, so a background method can call
     * it and the view work still runs on the main thread.
     */
    @Override public void setDate(final boolean b, final String string, final int type, final LoadingDialog ld, final MyRecycleView mv, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override public void run() {
                UserInfoActivity_.super.setDate(b, string, type, ld, mv, id);
            }

        }, 0L);
    }

    /**
     * Returns at once; the parent body runs on the background executor and any throwable is handed
     * to the default uncaught-exception handler.
     */
    @Override void commitUserInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override public void execute() {
                try {
                    UserInfoActivity_.super.commitUserInfo();
                } catch (Throwable e) {
                    // Forwarding keeps a failure in the background task from being lost silently
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Same background dispatch as commitUserInfo, for loading the user's data.
     */
    @Override void getUserInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override public void execute() {
                try {
                    UserInfoActivity_.super.getUserInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The file is captured as final so the background task can pass it to the parent upload
     * method.
     */
    @Override void saveHeadView4Service(final File file) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override public void execute() {
                try {
                    UserInfoActivity_.super.saveHeadView4Service(file);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Records which fragment, if any, started the screen, so startForResult can route the result
     * back to it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<UserInfoActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UserInfoActivity_.class);
        }

        /**
         * The fragment's activity serves as the context for the intent.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UserInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in order: support fragment, then platform fragment, then an Activity
         * context. For example, from an application context the screen is started with
         * startActivity and requestCode is ignored.
         */
        @Override public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so the request code is dropped
                        // here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
