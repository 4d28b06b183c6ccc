/*
 * Shows the question list for one live session and lets the user post a new question or repeat an
 * existing one. Each request runs on a background thread and reports to setNet with a kind: 0 for
 * a list page, 1 for a posted question, 2 for a repeated one. getDate then builds or extends the
 * adapter, or reloads page 1 so the list reflects the change. The LoadingDialog made in afterViews
 * covers posts and repeats, and BaseFragment dismisses it.
 */
package com.lanrivex.caishanglianlian.fragment;

import android.widget.EditText;

import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.QuestionAdapter;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.QuestionListResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Function : 问一下详情
 */
@EFragment(R.layout.activity_ask_question)
public class AskQuestionFragment extends BaseFragment implements MyRecycleView.OnLoadingClickLinstener, QuestionAdapter.OnSameQustionListener {

    @ViewById(R.id.et_ask_question_content)
    EditText etQuestionContent;

    @ViewById(R.id.rv_asked_question)
    MyRecycleView recycleView;

    private QuestionListResult result;
    private int pager = 1;
    private QuestionAdapter mAdapter;
    private String questionContent;
    private BaseResult questionResult;
    private LoadingDialog ld;
    /**
     * The list request takes this id joined with an empty string, while the post request takes it
     * as an int.
     */
    int livieId;

    /**
     * 记录选中的位置
     */
    private int selcetedPostion = -1;

    @Override
    void afterViews() {
        // The dialog must exist before askQuestion or onSameQustion runs, because both call
        // ld.show directly.
        ld = new LoadingDialog(getActivity());
        getNetData();
    }

    public void getNetData() {
        recycleView.startLoad();
        initData();
    }


    @Background
    void initData() {
        result = netHandler.postQuestionList(livieId + "", pager);
        setNet(result, 0, null, recycleView);
    }

    @Override

    void getDate(int type) {
        if (type == 0) {
            if (pager == 1) {
                mAdapter = new QuestionAdapter(getActivity(), result.getResult(), R.layout.item_ask_question, imageUtils, utils);
                recycleView.setNeedLoadingMore(true);
                recycleView.setAdapter(mAdapter);
                recycleView.setOnLoadingClick(this);
                mAdapter.setOnSameQustionListener(this);
            } else {
                mAdapter.addListMore(result.getResult());
            }
        } else if (type == 1) {
            ToastUtil.ToastCenter(getActivity(), "提问成功！");
            etQuestionContent.setText("");
            // Reloads from page 1, so the new question shows at the top.
            pager = 1;
            getNetData();
        } else if (type == 2) {
            // onSameQustion sets selcetedPostion before its request starts, so a value of -1 means
            // no repeat was made and no reload is needed.
            if (selcetedPostion != -1) {
                pager = 1;
                getNetData();
            }
        }
    }

    @Click(R.id.tv_ask_question_pub)
    void askQuestion() {
        questionContent = etQuestionContent.getText().toString().trim();
        // The text is trimmed first, so surrounding spaces are neither sent nor seen by the
        // utils.isNull check.
        if (utils.isNull(questionContent)) {
            ToastUtil.ToastCenter(getActivity(), "请说点什么吧");
        } else {
            ld.show();
            postQuestion();
        }
    }

    @Background
    void postQuestion() {
        questionResult = netHandler.postRequestQuestion(questionContent, livieId);
        // Passing the dialog and no list view means BaseFragment dismisses the dialog but leaves
        // the list alone; a null response shows up as a toast.
        setNet(questionResult, 1, ld, null);
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {
        // The list view supplies the page number, and getDate appends whenever it is above 1.
        this.pager = pager;
        getNetData();
    }

    @Override
    public void onSameQustion(int postion) {
        selcetedPostion = postion;
        // The id is read by position from the adapter, which holds every loaded page.
        String id = mAdapter.getItem(postion).getQuestionId();
        ld.show();
        askSame(id);
    }


    @Background
    void askSame(String id) {
        BaseResult reaskResult = netHandler.postSameQuestion(id);
        setNet(reaskResult, 2, ld, null);
    }
}
