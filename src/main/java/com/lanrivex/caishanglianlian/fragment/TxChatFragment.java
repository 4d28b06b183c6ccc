/*
 * Group chat screen built on the Tencent IM SDK through TxCloudClass. afterViews reads the live
 * info argument, sets up the shared client and registers a listener that appends incoming messages
 * to the list shown by ChatAdapter. btSend sends non-blank text to the group. The group is joined
 * in onStart and left in both onStop and onDestroy.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.model.VideoAndAudioNewInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import zalnolio.activity.TxCloudClass;
import zalnolio.adapter.ChatAdapter;

@EFragment(R.layout.fragment_huanxin_chat)
public class TxChatFragment extends BaseFragment{

    @ViewById
    ListView lvList;
    @ViewById
    EditText etContent;
    @ViewById
    Button btSend;

    private ChatAdapter mAdapter;

    private List<TIMMessage> mList;
    private TIMConversation conversation;//腾讯聊天类
    private TxCloudClass txCloud;

    private VideoAndAudioNewInfo live;
    /**
     * Group id used by joinGroupChat and exitChat.
     */
    String groupId = "0";

    @Override
    void afterViews() {
        // The arguments Bundle is expected to carry a Serializable under liveInfo.
        live = (VideoAndAudioNewInfo) getArguments().getSerializable("liveInfo");
        txCloud = TxCloudClass.getInstance();
        txCloud.createTxCloud(getActivity().getApplicationContext());
        mList = new ArrayList<>();
        initAdapter();
        txCloud.initTxCloudChat(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                // The adapter holds this same mList, so appending and then notifying is enough to
                // show new messages.
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    private void initAdapter(){
        mAdapter = new ChatAdapter(getActivity(),mList);
        lvList.setAdapter(mAdapter);
    }

    @Override
    void getDate(int type) {
    }

    @Click
    void btSend(){
        // Input judged blank by utils.isNull is not sent, and the field is cleared only after a
        // send.
        if(!utils.isNull(etContent.getText().toString())){
            txCloud.sendGroupMessage(etContent.getText().toString());
            etContent.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        txCloud.joinGroupChat(groupId);
    }

    @Override
    public void onStop() {
        // txCloud is null if afterViews never ran, in which case the exit is skipped.
        if(txCloud != null){
            txCloud.exitChat(groupId);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if(txCloud != null){
            txCloud.exitChat(groupId);
        }
        super.onDestroy();
    }
}
