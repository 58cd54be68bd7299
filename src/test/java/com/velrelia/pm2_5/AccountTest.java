/*
 * Robolectric tests of login, the personal center, the question list and question publishing. Each
 * test builds an activity, drives it with clicks and activity results, then checks views, toasts,
 * dialogs and the user info saved through SharedPreHelp. Saving the USER JSON through
 * SharedPreHelp.setUserInfo makes a screen treat 小明 as logged in, and screens that load data over
 * the network are awaited with TestHelp.waitFor.
 */
package com.velrelia.pm2_5;

import static com.velrelia.pm2_5.TestHelp.row;
import static com.velrelia.pm2_5.TestHelp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velrelia.pm2_5.adapter.HazeIdeaAdapter;
import com.velrelia.pm2_5.fragment.MoreFragment;
import com.velrelia.pm2_5.model.QuestionListBean.QuestionListData;
import com.velrelia.pm2_5.util.SharedPreHelp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * User JSON with the same keys as wxUerInfoBean; 小明 is the name the screens are expected to
	 * show.
	 */
	private static final String USER = "{\"openid\":\"o1\",\"nickname\":\"小明\",\"headimgurl\":\"http://api.pm-portal.example/img/head1.png\"}";

	/**
	 * Each test gets a fresh folder that is deleted afterward; pickImage copies images into it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loginWithoutWeChatAsksToInstallIt() {
		Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		MoreFragment.LogInDialog(a);
		// Confirming the login dialog when Robolectric has no WeChat app installed must end in the
		// install toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs posted tasks, so the toast exists before it is read.
		shadowOf(a.getMainLooper()).idle();
		assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void personalCenterShowsTheUserAndLogsOut() {
		SharedPreHelp.setUserInfo(RuntimeEnvironment.getApplication(), USER);
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Opens the 更多 tab and then its center entry; getNextStartedActivity captures the intent,
		// and the center activity is built from it.
		TestHelp.byText(main.getWindow().getDecorView(), "更多").performClick();
		main.findViewById(R.id.fg_more_center).performClick();
		Activity center = Robolectric.buildActivity(PersonalCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("小明", text(center.getWindow().getDecorView(), R.id.personal_name));

		center.findViewById(R.id.personal_logout).performClick();
		// Idle before the checks so any work the logout posted has run.
		shadowOf(main.getMainLooper()).idle();
		assertTrue(center.isFinishing());
		// Logout must both clear the stored user info and reset the main screen's name to 未登录.
		assertNull(SharedPreHelp.getUserInfo(main));
		assertEquals("未登录", text(main.getWindow().getDecorView(), R.id.fg_more_tvname));
	}

	@Test
	public void questionsAreListedNewestFirstWithTheirThumbnails() {
		Activity a = Robolectric.buildActivity(DynamicActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.tab_list);
		// The adapter is set only once the question data arrives, so the test waits for it.
		TestHelp.waitFor(() -> list.getAdapter() != null);
		int n = list.getAdapter().getCount();
		// Rows are counted from the end, so a question added at the top, as the publishing test
		// does, does not shift the two checked here.
		assertEquals("口罩怎么选", text(row(list, n - 2), R.id.hazeidea_item_title));
		assertEquals("雾霾天怎么开窗通风？", text(row(list, n - 1), R.id.hazeidea_item_title));
		// The last question has two thumbnails, shown as two children of its image row.
		assertEquals(2, ((LinearLayout) row(list, n - 1).findViewById(R.id.hazeidea_item_imglayout)).getChildCount());
		ArrayList<QuestionListData> rows = new ArrayList<>();
		for (int i = 0; i < n; i++)
			rows.add((QuestionListData) list.getAdapter().getItem(i));
		// Builds a new adapter over the same items and lets TestHelp check, with rows n-2 and n-1,
		// that a recycled row keeps its own icon.
		TestHelp.recycledRowKeepsItsImage(new HazeIdeaAdapter(rows, a), list, n - 2, n - 1, R.id.hazeidea_item_icon);
	}

	private void pickImage(Activity a, GridView grid) throws Exception {
		// The add cell is always last: with no image picked the count is 1, so add is position 0.
		int add = grid.getAdapter().getCount() - 1;
		// getView builds the add cell outside the grid's layout so its add button can be clicked
		// directly.
		grid.getAdapter().getView(add, null, grid).findViewById(R.id.publish_item_rl_add).performClick();
		// The click must start a pick activity for result; the test captures that request and
		// answers it below.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File image = folder.newFile();
		// A real PNG from the app's drawables makes the picked Uri decodable; REPLACE_EXISTING is
		// needed because newFile has already created the target file.
		Files.copy(Paths.get("src/main/res/drawable/img_up.png"), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// Returns RESULT_OK with a file Uri, as a picker would.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
	}

	@Test
	public void publishingSendsTheQuestionWithItsImages() throws Exception {
		SharedPreHelp.setUserInfo(RuntimeEnvironment.getApplication(), USER);
		Activity a = Robolectric.buildActivity(DynamicActivity.class).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.dynamic_grid);
		pickImage(a, grid);
		pickImage(a, grid);
		// Two picked images plus the add cell make three, and add stays in the last position.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("add", grid.getAdapter().getItem(2));

		// nanoTime makes the title unique, so waitFor cannot match a row left by an earlier
		// publish.
		String title = "开车还是坐地铁 " + System.nanoTime();
		((EditText) a.findViewById(R.id.dynamic_title)).setText(title);
		a.findViewById(R.id.dynamic_publish).performClick();
		ListView list = (ListView) a.findViewById(R.id.tab_list);
		// Waits until the newest-first list shows this title at row 0.
		TestHelp.waitFor(() -> list.getAdapter() != null && text(row(list, 0), R.id.hazeidea_item_title).equals(title));
		assertEquals("小明", text(row(list, 0), R.id.hazeidea_item_name));
		assertEquals(2, ((LinearLayout) row(list, 0).findViewById(R.id.hazeidea_item_imglayout)).getChildCount());
		// After publishing, the grid holds only the add cell again.
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void publishingNeedsALoginAndATitle() {
		Activity a = Robolectric.buildActivity(DynamicActivity.class).setup().get();
		a.findViewById(R.id.dynamic_publish).performClick();
		// Without user info, publishing shows the login alert before any title check.
		assertEquals("您尚未登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		SharedPreHelp.setUserInfo(a, USER);
		a.findViewById(R.id.dynamic_publish).performClick();
		// With a user but an empty title, the title toast appears, so the login check runs first.
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
	}
}
