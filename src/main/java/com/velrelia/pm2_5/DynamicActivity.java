/*
 * Lists posted haze-control ideas and lets a logged-in user publish a new one with a title, text
 * and images picked from the gallery. Picked images are kept only as file paths in mList, which
 * the grid adapter shares. They are read and Base64-encoded only at publish time. A successful
 * publish clears the form and the images, then fetches the list again so the new post appears.
 */
package com.velrelia.pm2_5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velrelia.pm2_5.adapter.HazeIdeaAdapter;
import com.velrelia.pm2_5.adapter.ImageGridViewAdapter;
import com.velrelia.pm2_5.constant.Api;
import com.velrelia.pm2_5.fragment.MoreFragment;
import com.velrelia.pm2_5.model.QuestionListBean;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;
import com.velrelia.pm2_5.wxapi.WXEntryActivity;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 治霾点子：问题列表和发布新问题
 */
public class DynamicActivity extends Activity implements View.OnClickListener, ImageGridViewAdapter.addClick {
	private ListView list;
	private EditText et_title, et_content;
	private HazeIdeaAdapter adapter;
	private ImageGridViewAdapter imgAdapter;
	/**
	 * File paths of the picked images, shared with the grid adapter and emptied after a successful
	 * publish.
	 */
	private ArrayList<String> mList = new ArrayList<String>();
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic);
		inintView();
		getData();
	}

	private void inintView() {
		list = (ListView) findViewById(R.id.tab_list);
		et_title = (EditText) findViewById(R.id.dynamic_title);
		et_content = (EditText) findViewById(R.id.dynamic_content);
		// The activity is passed as the add-click callback, so the grid's add action ends up in
		// addimg.
		imgAdapter = new ImageGridViewAdapter(this, mList, this);
		((GridView) findViewById(R.id.dynamic_grid)).setAdapter(imgAdapter);
		findViewById(R.id.dynamic_publish).setOnClickListener(this);
	}

	private void getData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("oper", "questions");
		VolleyRequest.volleyPost(Api.PM25, "questions", new VolleyInterface(this) {
			@Override
			public void onMySuccess(String result) {
				QuestionListBean bean = gson.fromJson(result, QuestionListBean.class);
				// The first reply builds the adapter; later replies, such as the reload after
				// publishing, only swap its rows.
				if (adapter == null) {
					adapter = new HazeIdeaAdapter(bean.getRows(), context);
					list.setAdapter(adapter);
				} else {
					adapter.refreshData(bean.getRows());
				}
			}

			@Override
			public void onMyError(VolleyError error) {
			}
		}, map);
	}

	@Override
	public void addimg() {
		// Request code 1 is not checked on return; onActivityResult handles any OK result that
		// carries data.
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no URI, adds nothing.
		if (resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		// 图库返回content://，先查出文件路径
		Uri uri = data.getData();
		// Fallback used when the provider returns no cursor or no row: the URI's own path is kept.
		String path = uri.getPath();
		Cursor c = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (c != null) {
			// Only the first row is read, and the cursor is closed in either case.
			if (c.moveToFirst())
				path = c.getString(0);
			c.close();
		}
		mList.add(path);
		imgAdapter.refreshData(mList);
	}

	@Override
	public void onClick(View v) {
		// Login state is a stored JSON string; null means nobody is logged in, so the login dialog
		// opens and nothing is sent.
		String user = SharedPreHelp.getUserInfo(this);
		if (user == null) {
			MoreFragment.LogInDialog(this);
			return;
		}
		// Only the title is required; empty content and no images still publish. A title of only
		// spaces counts as empty, but the untrimmed text is what gets sent.
		if (et_title.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
			return;
		}
		// Nickname and head image URL are taken from the stored user JSON.
		WXEntryActivity.wxUerInfoBean userBean = gson.fromJson(user, WXEntryActivity.wxUerInfoBean.class);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("oper", "publish");
		map.put("title", et_title.getText().toString());
		map.put("content", et_content.getText().toString());
		map.put("username", userBean.nickname);
		map.put("headimg", userBean.headimgurl);
		// 图片以Base64编码，多张用逗号分隔
		String images = "";
		for (String path : mList) {
			// The comma goes before every piece but the first. For example, paths a and b become
			// "A,B", where A and B are their Base64 texts; an unreadable file contributes an empty
			// piece.
			images += (images.equals("") ? "" : ",") + readImage(path);
		}
		map.put("images", images);
		VolleyRequest.volleyPost(Api.PM25, "publish", new VolleyInterface(this) {
			@Override
			public void onMySuccess(String result) {
				// The form and images are reset only on success; on failure they stay as they
				// were.
				Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
				et_title.setText("");
				et_content.setText("");
				mList.clear();
				imgAdapter.refreshData(mList);
				getData();
			}

			@Override
			public void onMyError(VolleyError error) {
				Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
			}
		}, map);
	}

	/**
	 * Reads the whole file into one array sized by its length and returns it as Base64 without
	 * line breaks. Any IOException, such as a missing file, yields an empty string.
	 */
	private String readImage(String path) {
		try {
			RandomAccessFile f = new RandomAccessFile(path, "r");
			byte[] b = new byte[(int) f.length()];
			f.readFully(b);
			f.close();
			return Base64.encodeToString(b, Base64.NO_WRAP);
		} catch (IOException e) {
			return "";
		}
	}
}
