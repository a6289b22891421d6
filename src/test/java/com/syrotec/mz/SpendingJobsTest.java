/*
 * Takes a signed-in user through spending earnings: the shop tabs, exchanging goods, binding a
 * bank card and Alipay, the partner shops and the nearby deals under them. Each test checks both
 * the screens and the user's record as standIn() reads it back through ApiClient.fetchUserInfo.
 * home() reaches HomeActivity through LoadActivity, and shown() finds the fragment a screen shows.
 * goods() opens GoodsDetailActivity straight from intent extras, so each goods type and price can
 * be tried. Lists, toasts and records arrive after asynchronous calls, so most checks wait with
 * waitUntil.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syrotec.mz.TestSupport.next;
import static com.syrotec.mz.TestSupport.signIn;
import static com.syrotec.mz.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.GoodsHistoryInfo;
import com.syrotec.mz.pojo.GoodsInfo;
import com.syrotec.mz.pojo.MzShop;
import com.syrotec.mz.pojo.PromoteInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.activity.*;
import com.syrotec.mz.view.callback.AccountView;
import com.syrotec.mz.view.callback.HistoryView;
import com.syrotec.mz.view.callback.SignCallback;
import com.syrotec.mz.widget.CashFragment;
import com.syrotec.mz.widget.MyEditText;
import com.syrotec.mz.widget.ShopFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A signed-in user spends earnings: shop, exchange, withdraw accounts, partner shop, nearby deals. */
@RunWith(RobolectricTestRunner.class)
public class SpendingJobsTest {

	@Test
	public void shopTabsListTheStandInsGoodsOfTheirTypeAndCacheThem() throws Exception {
		ShopActivity shop = shop(home());
		// One array per tab, in tab order, listing the goods titles that tab shows.
		String[][] expected = { { "话费充值10元", "Q币5个", "话费充值2元" }, { "提现到银行卡50元", "提现到支付宝10元" }, { "保温水杯" }, { "电影兑换券" } };
		for (int i = 0; i < 4; i++) {
			ListView list = tab(shop, i);
			assertEquals(Arrays.asList(expected[i]), titles(list));
			for (int j = 0; j < list.getAdapter().getCount(); j++) {
				GoodsInfo shown = (GoodsInfo) list.getAdapter().getItem(j);
				// Each goods item shown must also be cached in AppDao under its type, with the
				// same goodsid.
				assertTrue(new AppDao(app()).getGoodsByType(shown.getType()).stream().anyMatch(g -> g.getGoodsid().equals(shown.getGoodsid())));
			}
		}
	}

	@Test
	public void exchangeOffersTheBankScreenThenSpendsCashOnTheStandInAndShowsTheOrder() throws Exception {
		HomeActivity home = home();
		ShopActivity shop = shop(home);
		// A bank-card withdrawal good. After two yes answers the user is sent to
		// WihtDrawalsetActivity to set the account, and no exchange is made.
		tap(tab(shop, 1), "提现到银行卡50元");
		GoodsDetailActivity detail = next(shop);
		detail.findViewById(R.id.goods_detail_action_button).performClick();
		answerYes();
		answerYes();
		assertTrue(next(detail) instanceof WihtDrawalsetActivity);

		// The 2-yuan recharge uses up all of the user's cash; the check at the end expects the
		// record to show 0.00.
		tap(tab(shop, 0), "话费充值2元");
		detail = next(shop);
		detail.findViewById(R.id.goods_detail_action_button).performClick();
		answerYes();
		waitUntil(() -> "兑换成功".equals(toast()));
		// The goods page finishes after a successful exchange, and the order list home now shows
		// contains the new order.
		assertTrue(detail.isFinishing());
		ListView orders = (ListView) shown(home).findViewById(R.id.content_listview);
		waitUntil(() -> orders.getAdapter() != null);
		assertEquals(Arrays.asList("话费充值2元"), titles(orders));
		assertTrue(standIn().contains("\"cash\":\"0.00\""));
	}

	@Test
	public void withdrawAccountsBindBankCardAndAlipayOnTheStandIn() throws Exception {
		HomeActivity home = home();
		// Waits until home has stored defaultProfitInfo before opening the more tab.
		waitUntil(() -> app().getSharedPreferences("defaultProfitInfo", Context.MODE_PRIVATE).contains("defaultProfitInfo"));
		home.findViewById(R.id.rb_more).performClick();
		ListView rows = (ListView) shown(home).findViewById(R.id.content_listview);
		waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
		// Row 1 of the more list is clicked with no view, which opens WihtDrawalsetActivity.
		rows.performItemClick(null, 1, 1);
		WihtDrawalsetActivity set = next(home);
		View bank = set.findViewById(android.R.id.content);
		bank.findViewById(R.id.setting_confirm_button).performClick();
		// An empty form is refused, and the account name is the first thing checked.
		assertEquals("开户名不能为空", toast());
		type(bank, R.id.et_open_account_name, "张三");
		bank.findViewById(R.id.rl_select_bank).performClick();
		// Entry 1 of the bank popup is the bank the record shows later, 中国建设银行.
		bankList().performItemClick(null, 1, 1);
		type(bank, R.id.tv_setting_account_opening_branch, "深圳南山支行");
		type(bank, R.id.et_setting_bank_account, "6222020000000001");
		bank.findViewById(R.id.setting_confirm_button).performClick();
		// The screen finishes before the success toast arrives, so the toast is waited for
		// afterwards.
		assertTrue(set.isFinishing());
		waitUntil(() -> "银行卡设置成功".equals(toast()));
		assertTrue(standIn().contains("\"bank\":\"中国建设银行\",\"subbranch\":\"深圳南山支行\""));

		rows.performItemClick(null, 1, 1);
		set = next(home);
		((RadioGroup) set.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
		// Page 1 of the CashFragment is the Alipay form, reached through the second navigation
		// button.
		View alipay = ((CashFragment) set.getSupportFragmentManager().findFragmentById(R.id.container)).pages.get(1).getView();
		type(alipay, R.id.zhifubao_name, "张三");
		alipay.findViewById(R.id.setting_confirm_button).performClick();
		assertEquals("支付宝帐号不能为空", toast());
		type(alipay, R.id.ed_alipay, "zhangsan@example.com");
		alipay.findViewById(R.id.setting_confirm_button).performClick();
		waitUntil(() -> "支付宝设置成功".equals(toast()));
		assertTrue(standIn().contains("\"alipayaccount\":\"zhangsan@example.com\""));

		Robolectric.buildActivity(WithdrawalSetActivity.class).setup().get().findViewById(R.id.rl_select_bank).performClick();
		// The bank popup opened from WithdrawalSetActivity lists four banks.
		assertEquals(4, bankList().getAdapter().getCount());
	}

	@Test
	public void partnerShopListsTheStandInsShopsAndSharesOne() throws Exception {
		HomeActivity home = home();
		home.findViewById(R.id.home_promote_button).performClick();
		MZshopActivity mzShop = next(home);
		ListView list = (ListView) shown(mzShop).findViewById(R.id.content_listview);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		ShopListDetailActivity detail = next(mzShop);
		String url = ((MzShop) list.getAdapter().getItem(1)).getUrl();
		// The detail screen gets the url of the clicked shop, item 1.
		assertEquals(url, detail.getIntent().getStringExtra("url"));
		detail.findViewById(R.id.bt_share).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing opens a chooser. The wrapped EXTRA_INTENT has share text that ends with the
		// shop's url.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
	}

	@Test
	public void nearbyDealsUnderThePartnerShopListTheStandInsDealsByCategoryKeywordAndPage() throws Exception {
		// Sets the last known network location before home starts, so the nearby-deals request has
		// a position.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(22.5431);
		here.setLongitude(114.0579);
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		HomeActivity home = home();
		home.findViewById(R.id.home_promote_button).performClick();
		MZshopActivity mzShop = next(home);
		// bt_back on the partner-shop fragment switches it to the nearby-deals fragment, which
		// shown() then returns.
		shown(mzShop).findViewById(R.id.bt_back).performClick();
		View deals = shown(mzShop);
		ListView list = (ListView) deals.findViewById(R.id.content_listview);
		waitUntil(() -> titles(list).size() == 2);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		((FrameLayout) rows.getView(rows.getCount() - 1, null, list)).getChildAt(0).performClick();
		waitUntil(() -> titles(list).size() == 4);
		assertEquals(Arrays.asList("湘味小馆", "星光影城", "麦霸KTV", "海景酒店"), titles(list));

		((RadioGroup) deals.findViewById(R.id.rg_nav_content)).getChildAt(2).performClick();
		waitUntil(() -> titles(list).equals(Arrays.asList("海景酒店")));
		((MyEditText) deals.findViewById(R.id.promote_search)).setText(" KTV ");
		deals.findViewById(R.id.promote_search_button).performClick();
		waitUntil(() -> titles(list).equals(Arrays.asList("麦霸KTV")));
		list.performItemClick(null, 0, 0);
		PromoteDetailActivity detail = next(mzShop);
		// Row 0 is the clicked deal, and its url is passed to PromoteDetailActivity.
		assertEquals(((PromoteInfo) rows.getItem(0)).getUrl(), detail.getIntent().getStringExtra("url"));
	}

	@Test
	public void exchangeOffersTheScreenThatSetsWhatEachOtherTypeNeeds() throws Exception {
		TestSupport.online();
		TestSupport.Recorder anonymous = new TestSupport.Recorder(); // signed up without a phone, as from the guide
		// Signs up with every field empty. The user returned in onSignSuccess is then changed and
		// stored locally.
		new ApiClient().sign(app(), "", "", "", "", "", "", "test", anonymous.as(SignCallback.class));
		UserInfo user = (UserInfo) anonymous.arg("onSignSuccess");
		user.setName("张三"); // a recipient without an address, a bank without the account
		user.setBank("中国建设银行");
		ApplicationController.saveUserInfoJson(app(), AppUtils.serialize(user));
		// Each pair is a goods type and the screen an exchange of that type sends the user to,
		// because this user lacks what that type needs.
		Object[][] needs = { { "1", SignActivity.class }, { "3", ShoppingAddressActivity.class }, { "4", SetQqOfUserInfoActivity.class },
				{ "5", WihtDrawalsetActivity.class }, { "8", WihtDrawalsetActivity.class } };
		for (Object[] need : needs) {
			GoodsDetailActivity detail = goods((String) need[0], "1.00", "1");
			detail.findViewById(R.id.goods_detail_action_button).performClick();
			answerYes();
			answerYes();
			assertEquals(((Class<?>) need[1]).getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
			assertTrue(detail.isFinishing());
			// Destroying the finished page must remove it from AppUtils.activities, so the pages
			// from this loop are not kept there.
			InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
			assertFalse(AppUtils.activities.contains(detail));
		}
	}

	@Test
	public void exchangeIsRefusedWhenTheStoredOrTheStandInsCashIsTooLow() throws Exception {
		UserInfo user = signIn();
		// 10.00 is more than the stored cash, so the app refuses before any request. The toast
		// includes the stored cash, 2.0.
		goods("1", "10.00", "1").findViewById(R.id.goods_detail_action_button).performClick();
		answerYes();
		assertEquals("兑换失败，余额不足...2.0", toast());
		// the stored cash (2.00) is not refreshed without the home page: the second exchange is the stand-in's to refuse
		for (String expected : new String[] { "兑换成功", "余额不足，无法兑换" }) {
			// goodsid 7 at 2.00: the first try succeeds and empties the account. The second try
			// passes the local check with the old stored 2.00, and the backend refuses it.
			goods("1", "2.00", "7").findViewById(R.id.goods_detail_action_button).performClick();
			answerYes();
			waitUntil(() -> expected.equals(toast()));
		}
		TestSupport.Recorder orders = new TestSupport.Recorder();
		new ApiClient().getAccountDetail(app(), user, orders.as(HistoryView.class));
		// Only the one successful exchange appears in the history.
		assertEquals(1, ((List<?>) orders.arg("showHistory")).size());
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static HomeActivity home() throws Exception {
		signIn();
		app().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		// Same path as in the settings tests: LoadActivity, then LoginActivity, then HomeActivity.
		return next(next(Robolectric.buildActivity(LoadActivity.class).setup().get()));
	}

	private static ShopActivity shop(HomeActivity home) throws Exception {
		home.findViewById(R.id.home_shop_button).performClick();
		return next(home);
	}

	/** The shop's tab i, once its list arrived. */
	private static ListView tab(ShopActivity shop, int i) throws Exception {
		((RadioGroup) shop.findViewById(R.id.rg_nav_content)).getChildAt(i).performClick();
		// ShopFragment keeps one fragment per tab in fragments, in the same order as the
		// navigation buttons.
		Fragment page = ((ShopFragment) shop.getSupportFragmentManager().findFragmentById(R.id.container)).fragments.get(i);
		// A tab's view and its list adapter appear only after it loads, so both are waited for.
		waitUntil(() -> page.getView() != null && ((ListView) page.getView().findViewById(R.id.content_listview)).getAdapter() != null);
		return (ListView) page.getView().findViewById(R.id.content_listview);
	}

	/** The goods page as a shop row opens it. */
	private static GoodsDetailActivity goods(String type, String price, String id) {
		Intent intent = new Intent(app(), GoodsDetailActivity.class).putExtra("url", "about:blank")
				.putExtra("type", type).putExtra("price", price).putExtra("goodsid", id).putExtra("buyurl", "");
		return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
	}

	private static void tap(ListView list, String title) {
		int at = titles(list).indexOf(title);
		// The clicked view is built by the adapter and not attached to the list; the position is
		// passed as both position and id.
		list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(View form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private static void answerYes() {
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	private static ListView bankList() {
		// The bank list is in the last popup window the app showed.
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_bank_list);
	}

	/** The stored user's record on the stand-in, read through the app's own call. */
	private static String standIn() throws Exception {
		TestSupport.Recorder account = new TestSupport.Recorder();
		// Reads the account of the stored user; the second recorded argument is the record as JSON
		// text.
		new ApiClient().fetchUserInfo(app(), ApplicationController.getUserInfo(app()), account.as(AccountView.class));
		waitUntil(() -> account.calls.containsKey("onAccountInfoLoaded"));
		return (String) account.calls.get("onAccountInfoLoaded")[1];
	}

	/** The root view of the fragment the screen shows. */
	private static View shown(FragmentActivity screen) throws Exception {
		waitUntil(() -> true);
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			// Returns the first visible fragment's view, so this depends on only one fragment
			// being visible.
			if (f.isVisible()) {
				return f.getView();
			}
		}
		throw new AssertionError("nothing shown");
	}

	/** The titles (goods, orders) or sellers (deals) a list shows. */
	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Null items, such as a footer row's data, are skipped.
			if (item != null) {
				// GoodsInfo and GoodsHistoryInfo items give their titles and PromoteInfo items
				// their sellers. Any other item type throws ClassCastException.
				titles.add(item instanceof GoodsInfo ? ((GoodsInfo) item).getTitle()
						: item instanceof PromoteInfo ? ((PromoteInfo) item).getSeller() : ((GoodsHistoryInfo) item).getTitle());
			}
		}
		return titles;
	}
}
