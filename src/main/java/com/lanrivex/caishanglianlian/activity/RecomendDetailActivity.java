/*
 * Loads the url extra into a WebView and shows the product's price from the product extra. When a
 * finished page's URL contains "productNews", a comment area under the page is shown and filled.
 * The product id is cut from that URL, comments are fetched and posted in background methods, and
 * results come back through setNet into getDate. The type codes 1, 2 and 3 that funCollect,
 * getCommandList and getCommandSave pass to setNet pick the branch there. The pageNo, mResult and
 * the id field are shared between those steps. The page height is reported from JavaScript so the
 * WebView can be sized inside the scroll view.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellalor.myrecycleview.listview.MyChildListView;
import com.mellalor.myrecycleview.listview.MyRecycleView;
import com.mellalor.myrecycleview.listview.MyScrollView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.adapter.ProductCommentAdapter;
import com.lanrivex.caishanglianlian.model.VipOrderInfo;
import com.lanrivex.caishanglianlian.net.model.MobileProduceInfo;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.ProductCommintResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;
import com.lanrivex.caishanglianlian.view.MyDialogWithEditText;
import com.lanrivex.caishanglianlian.view.MyZanShareMessageCollectView;

import java.math.BigDecimal;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recomend_detial)
public class RecomendDetailActivity extends BaseActivity implements
        DownloadListener, MyRecycleView.OnLoadingClickLinstener{


    @Extra
    String url;
    /**
     * Set only by getProductId from a productNews URL; the comment list and comment save requests
     * both send it.
     */
    private String id;
    @Extra
    int productType;

    @ViewById
    TextView tvCommand;
    @ViewById
    MyChildListView mvCommint;
    @ViewById
    LinearLayout itBeginOnlineFee;

    @ViewById
    TextView tvBeginOnlinePaySubmit;
    @ViewById
    Button btSend;
    @ViewById(R.id.wb_talent_detial)
    WebView webView;
    @ViewById(R.id.pg_webview)
    ProgressBar pgWebview;
    @ViewById
    MyScrollView svSv;
    @ViewById
    ImageButton ibTop;
    @ViewById
    MyZanShareMessageCollectView mvRightView;
    @ViewById
    ImageView ivLoss;
    @ViewById
    EditText etContent;

    private BaseResult colectResult;
    private LoadingDialog ld;
    private MyDialogWithEditText myDialogWithEditText;
    /**
     * Latest comment page fetched by getCommandList; addList reads its result list on the UI
     * thread after the fetch.
     */
    private ProductCommintResult mResult;
    private ProductCommentAdapter pAdapter;
    /**
     * Text typed into the comment dialog, kept here so the background getCommandSave can send it.
     */
    private String content;
    /**
     * One-based comment page; page 1 rebuilds the adapter, higher pages append to it.
     */
    private int pageNo = 1;

    @Extra
    String title;
    @Extra
    MobileProduceInfo product;

    @ViewById(R.id.tv_product_price)
    TextView tvPrice;


    @Override
    void afterViews() {
        setTitle(product.getHeadline());
        if (utils.isNull(product.getYh())){
            tvPrice.setText("￥"+product.getPrice());
        }else{
            tvPrice.setText("￥"+product.getPrice()+"("+product.getYh()+")");
        }

        // The loading dialog must exist before any collect, comment or list request, since each
        // one shows it and hands it to setNet.
        ld = new LoadingDialog(this);
        initWebview();
        setRightView();
    }

    /**
     * Rebuilt every time a productNews page finishes loading, so the dialog's callbacks always
     * belong to the current screen. Confirming stores the message in content, shows the loader and
     * posts the comment. Cancel only dismisses the dialog.
     */
    private void setDialogEditText() {

        if (myDialogWithEditText != null) {
            myDialogWithEditText = null;
        }
        myDialogWithEditText = new MyDialogWithEditText(RecomendDetailActivity.this, "留言",
                "说点什么", true, false, new MyDialogWithEditText.myDialogEditTextButtonOnclickLinstener() {

            @Override
            public void myDialogYes(String msg) {
                RecomendDetailActivity.this.content = msg;
                ld.show();
                getCommandSave();
            }

            @Override
            public void myDialogNo() {
                myDialogWithEditText.dismiss();
            }
        });
        // The dialog allows up to 120 lines, and its edit area height comes from the dp125
        // dimension.
        myDialogWithEditText.setEditTextMaxLines(120);
        myDialogWithEditText.setEditViewHight((int)getResources().getDimension(R.dimen.dp125));
    }

    @Background
    void getCommandList() {
        // The result is stored in the field, not a local, because getDate type 2 later reads
        // mResult through addList.
        mResult = netHandler.postProductCommintList(id, pageNo);
        setNet(mResult, 2, ld, null);
    }

    @Background
    void getCommandSave() {
        // A local result is used here, so the comment page held in the mResult field is left as it
        // was.
        BaseResult mResult = netHandler.postProductCommint(id, content);
        setNet(mResult, 3, ld, null);
    }

    private void initListView() {
        //滚动到底页面自动加载更多
        svSv.setOnMyScrolViewScrollBottmLinstener(new MyScrollView.onMyScrolViewScrollBottmLinstener() {

            @Override
            public void onBottom() {
                pageNo++;
                addList(pageNo);
            }

            @Override
            public void onScroll(int y) {
                // The back-to-top button is only managed while the comment views are visible
                // (btSend not GONE). It is hidden below 100 px of scroll and shown above 2200 px.
                // Between those values its state is left unchanged.
                if(btSend.getVisibility() != View.GONE){
                    if (y < 100){
                        ibTop.setVisibility(View.GONE);
                    }else if (y > 2200){
                        if (ibTop.getVisibility() == View.GONE){
                            ibTop.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }
        });
    }


    private void setRightView() {
        mvRightView.setViewShow(false, false, false);
        mvRightView.setMyImageviewClick(new MyZanShareMessageCollectView.MyImageviewClickLinstner() {

            @Override
            public void setShareClick() {
                // Shares a fixed title and link through the right-side view.
                mvRightView.btShare(RecomendDetailActivity.this, "才商欢迎您",
                        "http://www.share-site.example",
                        "http://www.share-site.example");
            }

            @Override
            public void setCollectClick() {

                ld.show();
                funCollect();
            }
        });
    }

    private void initWebview() {


        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        // Single-column layout together with the wide viewport and overview mode fits the page to
        // the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 打开页面时， 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置自动保存表单信息
        settings.setSaveFormData(true);
        // 设置WebView是否支持JAVA JS ，默认是false
        settings.setJavaScriptEnabled(true);
        // WebSettings.LOAD_NO_CACHE: 不使用缓存,只从网络获取数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持DOM Storage
        settings.setDomStorageEnabled(true);

        webView.requestFocus();
        webView.loadUrl(url);
        //文件下载
        webView.setDownloadListener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                // Each link clicked in the page is loaded in this same WebView and also stored in
                // url, so the error retry in ivLoss reloads the last page the user opened.
                url = urls;
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the WebView is swapped for the ivLoss image; clicking it
                // reverses the swap and reloads url.
                webView.setVisibility(View.GONE);
                ivLoss.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // 让页面回传内容高度，以调整WebView高度
                webView.loadUrl("javascript:window.handler.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
                doPageChangeFinish(view, url);
            }
        });

        // Registers the bridge under the name "handler", which the script injected in
        // onPageFinished calls as window.handler.resize.
        webView.addJavascriptInterface(new JavascriptHandler(), "handler");
        //加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pgWebview.setProgress(newProgress);
                // The bar stays visible while loading and is hidden only once progress reaches
                // 100.
                if (newProgress == 100) {
                    pgWebview.setVisibility(View.GONE);
                } else {
                    pgWebview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 当WebView加载页面完毕时调用
     *
     * @param webview
     * @param url
     */
    public void doPageChangeFinish(WebView webview, String url) {
        // Takes the title from the loaded page, replacing the product headline set in afterViews.
        this.setTitle(webview.getTitle());
        if (url.contains("productNews")) {
            //调用获取产品新闻ID的方法
            getProductId(url);
            //显示评论视图
            setViewChange(View.VISIBLE);
            //初始化留言对话框
            setDialogEditText();
            getCommandList();
        }else {
            if (tvCommand.getVisibility() == View.VISIBLE) {
                // Leaving a productNews page hides the comment title, list and send button
                // together.
                setViewChange(View.GONE);
            }
        }
    }

    /**
     * 设置评论留言视图的显示与隐藏
     *
     * @param view
     */
    private void setViewChange(int view) {
        tvCommand.setVisibility(view);
        mvCommint.setVisibility(view);
        btSend.setVisibility(view);
    }

    /**
     * 获取url中的id
     *
     * @param url
     */
    private void getProductId(String url) {
        // Example: "…/productNews-123.html" splits on "-" into "…/productNews" and "123.html", and
        // cutting at the first dot leaves "123". A URL without "-" leaves id as it was.
        String[] str = url.split("-");
        if (str.length >= 2) {
            id = str[1];
            id = id.split("\\.")[0];
        }
    }

    @Background
    void funCollect() {
        // No network call is made here: a result with status "200" is built locally and passed to
        // setNet with type 1, which leads to setCollect toggling the flag.
        colectResult = new BaseResult();
        colectResult.setStatus("200");
        setNet(colectResult, 1, ld, null);
    }

    @Override
    void getDate(int type) {
        if (type == 1) { //收藏或取消收藏
            setCollect();
        } else if (type == 2) { //评论列表加载

            addList(pageNo);

        } else if (type == 3) { //提交评论成功后，刷新第一页
            // After a successful post, the dialog is closed and cleared, the list is reset to page
            // 1 and fetched again. That page-1 result then replaces the adapter in addList.
            myDialogWithEditText.dismiss();
            myDialogWithEditText.setEditText("");
            ToastUtil.ToastCenter(this, "提交成功");
            ld.show();
            pageNo = 1;
            getCommandList();
        }
    }

    private void setCollect() {
        // Only 0 counts as not collected; any other value toggles back to 0. The icon is then
        // redrawn from the new value.
        if (product.getIsCollect() == 0) {
            ToastUtil.ToastCenter(this, "收藏成功");
            product.setIsCollect(1);
        } else {
            ToastUtil.ToastCenter(this, "取消收藏成功");
            product.setIsCollect(0);
        }
        resetCollectIcon(product.getIsCollect());
    }

    /**
     * 重置收藏图标是否显示
     *
     * @param collect
     */
    private void resetCollectIcon(int collect) {
        if (collect == 0) {
            mvRightView.setCollectView(false);
        } else {
            mvRightView.setCollectView(true);
        }
    }

    @Click
    void ivLoss() {
        webView.setVisibility(View.VISIBLE);
        ivLoss.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are not handled inside the WebView; the link is passed to whatever app handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    @Click
    void ivBack() {
        // Back first walks the WebView history and closes the screen only when there is no earlier
        // page. onKeyDown applies the same rule to the hardware back key.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
            return true;
        }
        // Keys other than back fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Click(R.id.tv_product_command)
    void pay() {
        // Builds the same type-2 order as the plain product detail screen and opens the payment
        // screen with it.
        Intent it = new Intent(this, PayVipActivity_.class);
        VipOrderInfo orderInfo = new VipOrderInfo();
        orderInfo.setProductname(product.getHeadline());
        orderInfo.setProductPic(product.getSpic());
        orderInfo.setType(2);
        orderInfo.setFeecount(new BigDecimal(product.getPrice()));
        it.putExtra("orderInfo", orderInfo);
        startActivity(it);
    }

    @Override
    public void setOnRecylerViewClick(boolean type, int pager) {

    }

    private void addList(int pager) {
        // Page 1 needs a new adapter on the list. Later pages append to the existing pAdapter, so
        // a page-1 load must have happened first.
        if (pager == 1) {
            pAdapter = new ProductCommentAdapter(RecomendDetailActivity.this, mResult.getResult(),
                    R.layout.item_product_commint, imageUtils, utils);
            mvCommint.setAdapter(pAdapter);
        } else {
            pAdapter.addListMore(mResult.getResult());
        }
    }

    @Click
    void ibTop(){
        ibTop.setVisibility(View.GONE);
        // Posting the scroll to the view's queue runs it after pending layout, so the jump to the
        // top uses the current content height.
        svSv.post(new Runnable() {
            @Override
            public void run() {
                svSv.fullScroll(View.FOCUS_UP);
            }
        });
    }

    @Click
    void btSend(){
        // The dialog is created in setDialogEditText on a productNews page, which is also the only
        // case where btSend is made visible.
        myDialogWithEditText.show();
    }

    class JavascriptHandler {
        @JavascriptInterface
        public void resize(final float height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                            (int) (height * getResources().getDisplayMetrics().density)));
                }
            });
        }
    }
}
