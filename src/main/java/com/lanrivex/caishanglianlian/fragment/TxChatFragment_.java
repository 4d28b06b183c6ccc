/*
 * Subclass of TxChatFragment that injects the shared helpers and inflates fragment_huanxin_chat.
 * It binds the message list, the text field and the send button, and runs setDate on the UI
 * thread. A per-instance notifier links the steps. init_ registers this fragment on it during
 * onCreate, and onViewCreated fires it. onViewChanged then assigns the three views, wires the send
 * button to btSend and finally calls afterView().
 */
package com.lanrivex.caishanglianlian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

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
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TxChatFragment_
    extends TxChatFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside init_ target it; the
        // previous notifier is restored when onCreate ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups made then return null.
        return ((contentView_ == null)?null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view wins; fragment_huanxin_chat is inflated, without attaching to the
        // container, only if the base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_huanxin_chat, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View references are released so the fragment holds no destroyed views; the next
        // onViewChanged assigns them again.
        super.onDestroyView();
        contentView_ = null;
        lvList = null;
        etContent = null;
        btSend = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Helpers are fetched with the host activity, which is attached by the time onCreate runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainApp = MainApp_.getInstance();
        netHandler = NetHandler_.getInstance_(getActivity());
        imageUtils = ImageUtils_.getInstance_(getActivity());
        rUtils = ReturnCodeSetUtils_.getInstance_(getActivity());
        serializeUtils = SerializeUtils_.getInstance_(getActivity());
        code = ResultCode_.getInstance_(getActivity());
        utils = Utils_.getInstance_(getActivity());
        jacksonUtil = JacksonUtil_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that findViewById can succeed on the inflated hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvList = ((ListView) hasViews.internalFindViewById(R.id.lv_list));
        etContent = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        btSend = ((Button) hasViews.internalFindViewById(R.id.bt_send));
        // Only the send button gets a listener, and it forwards to btSend, which reads etContent.
        if (btSend!= null) {
            btSend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxChatFragment_.this.btSend();
                }

            });
        }
        // Runs only after all three view fields are assigned.
        afterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TxChatFragment>
    {


        @Override
        public TxChatFragment build() {
            // Builds the subclass so the wiring here applies, using the arguments collected in the
            // builder.
            TxChatFragment_ fragment_ = new TxChatFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void setDate(final boolean flag, final String text, final int type, final LoadingDialog ld, final MyRecycleView mv, final int id) {
        // Posted to the main thread with no delay and returns at once, so setDate can be called
        // from a worker thread and still touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxChatFragment_.super.setDate(flag, text, type, ld, mv, id);
            }

        }, 0L);
    }

}
