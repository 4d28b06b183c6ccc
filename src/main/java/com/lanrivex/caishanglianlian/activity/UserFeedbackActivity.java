/*
 * Collects feedback text and up to four photos, compresses and uploads each photo, then posts the
 * feedback together with the upload results. btSave validates the input, resets the per-save state
 * and starts one compression per chosen photo. Each compressed file is uploaded by savePhoto on a
 * background thread, and getDate counts the uploads reported with type 0. When that count reaches
 * photoNum, postFeekBack sends the text and images, and the type 1 result closes the screen. With
 * no photos, btSave posts the text directly.
 */
package com.lanrivex.caishanglianlian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mellalor.camera.model.FileInfo;
import com.mellalor.camera.utils.PhotoCompressUtils;
import com.mellalor.camera.view.MyPhotoGridView;
import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.net.result.BaseResult;
import com.lanrivex.caishanglianlian.net.result.StringResult;
import com.lanrivex.caishanglianlian.utils.ToastUtil;
import com.lanrivex.caishanglianlian.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import top.zibin.luban.OnCompressListener;

@EActivity(R.layout.activity_user_feedback)
public class UserFeedbackActivity extends BaseActivity 
	implements MyPhotoGridView.OnImageDelClickLinstener{
	@ViewById
	Button btSave;
	@ViewById
	LinearLayout activityLogin;
	@ViewById
	EditText etSay;
	@ViewById
	MyPhotoGridView mgMg;
	private BaseResult feekBackResult;
	private String content;
	private PhotoCompressUtils pUtils;
	private FileInfo fileInfo;
	/**
	 * The number of photos when save was pressed; getDate and postFeekBack compare against it, not
	 * against the list size.
	 */
	private int photoNum;
	private LoadingDialog ld;
	private List<StringResult> photoPathlist;
	/** Uploads reported back in getDate for the current save; counted on the UI thread. */
	private int uploadedNum;
	
	@Override
	void afterViews() {
		setTitle(getResources().getString(R.string.str_user_feed_back));
		ld = new LoadingDialog(this);
		// Uploads run on several background threads at once and add here.
		photoPathlist = Collections.synchronizedList(new ArrayList<StringResult>());
		createPhotoView();
	}

	private void createPhotoView() {
		// Four photos at most, matching the four image slots that postFeekBack sends, shown three
		// per row.
		mgMg.setMaxNum(4);
		mgMg.setLineNum(3);
		mgMg.setOnImageDelClickLinstener(this);
		pUtils = new PhotoCompressUtils();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mgMg != null) {
			// Forwards picker and camera results to the grid so that newly chosen photos appear in
			// it.
			mgMg.onActivityForResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void setImageDelClick(int position, FileInfo item) {
		
	}
	
	
	@Click
	void btSave(){
		
		// The count is read before checkOk, so a save with photos but no text is still accepted.
		photoNum = mgMg.getChooseList().size();
		if(!checkOk()){
			return;
		}
		ld.show();
		// A new save starts over: results of an earlier attempt are not counted again.
		photoPathlist.clear();
		uploadedNum = 0;
		// One listener serves every compression started in the loop below.
		OnCompressListener listener = new OnCompressListener() {

			@Override
			public void onStart() {
				// 压缩开始前调用，可以在方法内启动 loading UI
			}

			@Override
			public void onSuccess(File file) {
				// 压缩成功后调用，返回压缩后的图片文件
				savePhoto(file);
			}

			@Override
			public void onError(Throwable e) {
				// 当压缩过程出现问题时调用
				ld.dismiss();
				ToastUtil.ToastCenter(UserFeedbackActivity.this, "图片压缩错误");
			}

		};
		
		if(photoNum != 0)
		for(int i = 0;i<photoNum;i++){
			fileInfo = mgMg.getChooseList().get(i);
			// Each photo is compressed and uploaded on its own, so the uploads can finish in any
			// order.
			pUtils.photoCutDownFirst(this, new File(fileInfo.getPath())).setCompressListener(listener).launch();
		}
		else{
			postFeekBack();
		}
				
		
	}
	
	private boolean checkOk() {
		content = etSay.getText().toString().trim();
		// The save is refused only when both the text and the photos are empty.
		if (TextUtils.isEmpty(content) && photoNum == 0) {

			ToastUtil.ToastCenter(this, "请说点什么吧");
			return false;
		}

		return true;
	}
	
	@Background
	void savePhoto(File file) {
		StringResult result = netHandler.postUserHeadImage(file);
		// Results are added in the order the uploads finish, not the order the photos were chosen.
		// So image1 to image4 follow finish order.
		photoPathlist.add(result);
		setNet(result, 0, ld, null,1);
	}
	@Override
	void getDate(int type) {
		if(type == 0){
			// Uploads can finish in any order. Feedback goes out only when the reported uploads
			// reach photoNum. With 3 photos, the first two returns do nothing and the third sends
			// it.
			if(++uploadedNum == photoNum){
				postFeekBack();
			}
		}else if(type == 1){
			ToastUtil.ToastCenter(this, "反馈成功！");
			finish();
		}
	}
	
	@Background
	void postFeekBack() {
		String image1 = "";
		String image2 = "";
		String image3 = "";
		String image4 = "";
		// Slots beyond photoNum stay empty; for example, with two photos image3 and image4 are
		// sent as "".
		if (photoNum > 0) {
			image1 = photoPathlist.get(0).getResult();
		} 
		if (photoNum > 1) {
			image2 = photoPathlist.get(1).getResult();
		} 
		if (photoNum > 2) {
			image3 = photoPathlist.get(2).getResult();
		} 
		if (photoNum > 3) {
			image4 = photoPathlist.get(3).getResult();
		} 
		
		feekBackResult = netHandler.postUserFeedBack(content, image1, image2, image3, image4);
		setNet(feekBackResult, 1, ld, null,1);
	}
}
