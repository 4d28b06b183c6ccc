/*
 * Subclass of GuidePagerFagemnt that supplies its injected fields, view binding and click wiring.
 * onCreate runs init_ under this fragment's own view-change notifier, filling the preferences and
 * singletons and then calling afterInject. Once the view exists, onViewCreated fires
 * onViewChanged, which looks up ivIv and btEnter, routes button clicks to btEnter(), and calls
 * afterView(). setDate is re-posted to the main thread, and builder() creates instances that carry
 * an arguments bundle.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.application.MainApp_;
import com.lanrivex.caishanglianlian.entity.ResultCode_;
import com.lanrivex.caishanglianlian.net.NetHandler_;
import com.lanrivex.caishanglianlian.sp.GuiSp_;
import com.lanrivex.caishanglianlian.utils.ImageUtils_;
import com.lanrivex.caishanglianlian.utils.JacksonUtil_;
import com.lanrivex.caishanglianlian.utils.ReturnCodeSetUtils_;
import com.lanrivex.caishanglianlian.utils.SerializeUtils_;
import com.lanrivex.caishanglianlian.utils.Utils_;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuidePagerFagemnt_ extends GuidePagerFagemnt
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that registerOnViewChangedListener inside
        // init_ attaches this fragment to its own notifier. The previous notifier is restored
        // afterwards, so later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so onViewChanged would bind
        // null fields in those windows.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass supplies no view. attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_guidepager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the view references once the view is destroyed, so they are not held while the
        // fragment outlives its view.
        super.onDestroyView();
        contentView_ = null;
        ivIv = null;
        btEnter = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Every dependency is assigned before afterInject() runs at the end, so afterInject can
        // rely on all of them.
        gSp = new GuiSp_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainApp = MainApp_.getInstance();
        netHandler = NetHandler_.getInstance_(getActivity());
        imageUtils = ImageUtils_.getInstance_(getActivity());
        rUtils = ReturnCodeSetUtils_.getInstance_(getActivity());
        serializeUtils = SerializeUtils_.getInstance_(getActivity());
        code = ResultCode_.getInstance_(getActivity());
        utils = Utils_.getInstance_(getActivity());
        jacksonUtil = JacksonUtil_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs only here, after the view exists, because internalFindViewById needs
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GuidePagerFagemnt_ .FragmentBuilder_ builder() {
        return new GuidePagerFagemnt_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivIv = ((ImageView) hasViews.internalFindViewById(R.id.iv_iv));
        btEnter = ((Button) hasViews.internalFindViewById(R.id.bt_enter));
        // The null check keeps binding from failing when the layout lacks bt_enter.
        if (btEnter!= null) {
            btEnter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuidePagerFagemnt_ .this.btEnter();
                }

            }
            );
        }
        // Called last, so it sees every view field already bound.
        afterView();
    }

    @Override
    public void setDate(final boolean b, final String string, final int type, final LoadingDialog ld, final MyRecycleView mv, final int id) {
        // Posted with delay 0 so the superclass setDate always runs on the main thread, whichever
        // thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GuidePagerFagemnt_ .super.setDate(b, string, type, ld, mv, id);
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GuidePagerFagemnt>
    {


        @Override
        public GuidePagerFagemnt build() {
            GuidePagerFagemnt_ fragment_ = new GuidePagerFagemnt_();
            // The bundle gathered by the builder becomes the fragment's arguments, which
            // afterViews reads under "position".
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
