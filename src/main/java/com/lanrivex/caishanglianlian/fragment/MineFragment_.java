/*
 * Extends MineFragment to give it its helpers, inflate and bind its views, wire its clicks and run
 * setDate on the UI thread. onCreate swaps in this instance's notifier while init_ runs, so the
 * listener registration inside init_ lands on this fragment only, and then restores the previous
 * notifier. onCreateView keeps the root view in contentView_. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up every view from that root, attach click listeners
 * and finally call afterView. onDestroyView clears all of these references, and builder() creates
 * instances that carry a Bundle of arguments.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragment_
    extends MineFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView; it is null before that call and again after
     * onDestroyView, and internalFindViewById then returns null for every id.
     */
    private View contentView_;
    /**
     * Per-instance notifier; onViewChanged runs only after it has been made current during
     * onCreate and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back afterwards;
        // without the swap, init_ would register this fragment on whichever notifier happened to
        // be current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so the helper fields are already set when the parent's
        // onCreate code runs.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from being attached
        // to this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type only fails where the caller assigns the
        // result, as the casts in onViewChanged do.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise fragment_mine is inflated with
        // attachToRoot false, because the fragment machinery adds the returned view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // All view references are nulled after the parent has run its own teardown, so the
        // destroyed hierarchy is not held; onViewChanged assigns them again when a new view is
        // created.
        super.onDestroyView();
        contentView_ = null;
        activityMain = null;
        tvUserName = null;
        tvUserSign = null;
        tvDate = null;
        ivUserHeadView = null;
        btMember = null;
        btShare = null;
        btMineData = null;
        btMessage = null;
        btAttention = null;
        btAppointment = null;
        btBuyHistory = null;
        btCollectHistory = null;
        btIncome = null;
        btService = null;
        btSystemMsg = null;
        btSetting = null;
        ivMember = null;
        ivTalent = null;
        tvTitle = null;
        ivBack = null;
    }

    /**
     * Every helper except mainApp is built from getActivity(), so this must run while the fragment
     * is attached, which onCreate guarantees.
     */
    private void init_(Bundle savedInstanceState) {
        uSp = new com.lanrivex.caishanglianlian.sp.UserSp_(getActivity());
        // Registers on the notifier made current in onCreate, which is onViewChangedNotifier_ at
        // this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainApp = com.lanrivex.caishanglianlian.application.MainApp_.getInstance();
        netHandler = com.lanrivex.caishanglianlian.net.NetHandler_.getInstance_(getActivity());
        imageUtils = com.lanrivex.caishanglianlian.utils.ImageUtils_.getInstance_(getActivity());
        rUtils = com.lanrivex.caishanglianlian.utils.ReturnCodeSetUtils_.getInstance_(getActivity());
        serializeUtils = com.lanrivex.caishanglianlian.utils.SerializeUtils_.getInstance_(getActivity());
        code = com.lanrivex.caishanglianlian.entity.ResultCode_.getInstance_(getActivity());
        utils = com.lanrivex.caishanglianlian.utils.Utils_.getInstance_(getActivity());
        jacksonUtil = com.lanrivex.caishanglianlian.utils.JacksonUtil_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the view tree is complete when onViewChanged
        // looks ids up through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder each time; arguments put into it are applied to the fragment by
     * build().
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can give null if the layout lacks that id, which is why every listener below
        // is attached only after a null check.
        activityMain = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_main));
        tvUserName = ((TextView) hasViews.internalFindViewById(R.id.tv_user_name));
        tvUserSign = ((TextView) hasViews.internalFindViewById(R.id.tv_user_sign));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        ivUserHeadView = ((ImageView) hasViews.internalFindViewById(R.id.iv_user_head_view));
        btMember = ((Button) hasViews.internalFindViewById(R.id.bt_member));
        btShare = ((Button) hasViews.internalFindViewById(R.id.bt_share));
        btMineData = ((Button) hasViews.internalFindViewById(R.id.bt_mine_data));
        btMessage = ((Button) hasViews.internalFindViewById(R.id.bt_message));
        btAttention = ((Button) hasViews.internalFindViewById(R.id.bt_attention));
        btAppointment = ((Button) hasViews.internalFindViewById(R.id.bt_appointment));
        btBuyHistory = ((Button) hasViews.internalFindViewById(R.id.bt_buy_history));
        btCollectHistory = ((Button) hasViews.internalFindViewById(R.id.bt_collect_history));
        btIncome = ((Button) hasViews.internalFindViewById(R.id.bt_income));
        btService = ((Button) hasViews.internalFindViewById(R.id.bt_service));
        btSystemMsg = ((Button) hasViews.internalFindViewById(R.id.bt_system_msg));
        btSetting = ((Button) hasViews.internalFindViewById(R.id.bt_setting));
        ivMember = ((ImageView) hasViews.internalFindViewById(R.id.iv_member));
        ivTalent = ((ImageView) hasViews.internalFindViewById(R.id.iv_talent));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        if (ivUserHeadView!= null) {
            // The head image calls ivUserHeadView() and the share button calls btShare(). The
            // other wired buttons all call setOnClick(view) with the clicked view, so that method
            // must tell them apart by the view it receives.
            ivUserHeadView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.ivUserHeadView();
                }

            }
            );
        }
        if (btMember!= null) {
            btMember.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btMineData!= null) {
            btMineData.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btMessage!= null) {
            btMessage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btAttention!= null) {
            btAttention.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btAppointment!= null) {
            btAppointment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btBuyHistory!= null) {
            btBuyHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btCollectHistory!= null) {
            btCollectHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btIncome!= null) {
            btIncome.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btSystemMsg!= null) {
            btSystemMsg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btSetting!= null) {
            btSetting.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btService!= null) {
            btService.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.setOnClick(view);
                }

            }
            );
        }
        if (btShare!= null) {
            btShare.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.btShare();
                }

            }
            );
        }
        // Called last, so afterView sees every view field assigned and every listener attached.
        afterView();
    }

    /**
     * Posts the parent's setDate to the UI thread through UiThreadExecutor with an empty id and
     * zero delay, so it may be called from a background thread; the parameters are final because
     * the Runnable captures them.
     */
    @Override
    public void setDate(final boolean b, final String string, final int type, final LoadingDialog ld, final MyRecycleView mv, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // MineFragment_.super runs the parent implementation, not this override, which
                // would only post the task again.
                MineFragment_.super.setDate(b, string, type, ld, mv, id);
            }

        }
        , 0L);
    }

    /**
     * Builder whose args Bundle comes from FragmentBuilder; build() returns a MineFragment_ typed
     * as MineFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MineFragment_.FragmentBuilder_, MineFragment>
    {


        @Override
        public MineFragment build() {
            MineFragment_ fragment_ = new MineFragment_();
            // Arguments are set before the fragment is returned, so they are present when it is
            // later attached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
