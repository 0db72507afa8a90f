/*
 * Walks the coupon, points, shop, address and balance screens under Robolectric against a
 * StubServer, signed in as user 1001 unless a test switches user. Tests open screens through
 * Support and tap views by resource name. They check the last recorded request per path, toasts,
 * dialogs and the activities that follow. Three private helpers stand in for gestures: scrollToEnd
 * and pullUp reach the lists' paging listeners, and pickPlace drives the three-level city picker
 * dialog. product opens the shop first, so each product test also passes through the shop's grid.
 */
package com.fentazo.wsd.kangaibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.fentazo.wsd.kangaibang.server.StubServer;
import com.fentazo.wsd.kangaibang.ui.circle.shop.AddressActivity;
import com.fentazo.wsd.kangaibang.ui.circle.shop.AddressManageActivity;
import com.fentazo.wsd.kangaibang.ui.circle.shop.ChooseAddressActivity;
import com.fentazo.wsd.kangaibang.ui.circle.shop.ExchangeEnsureAddressActivity;
import com.fentazo.wsd.kangaibang.ui.circle.shop.ExchangeNoAddressActivity;
import com.fentazo.wsd.kangaibang.ui.circle.shop.GoodsActivity;
import com.fentazo.wsd.kangaibang.ui.circle.shop.RecordContentActivity;
import com.fentazo.wsd.kangaibang.ui.circle.shop.ShopActivity;
import com.fentazo.wsd.kangaibang.ui.person.CouponActivity;
import com.fentazo.wsd.kangaibang.ui.person.balance.MyBalanceActivity;
import com.fentazo.wsd.kangaibang.ui.person.balance.WithdrawalActivity;
import com.fentazo.wsd.kangaibang.ui.person.mycontribute.MyContributeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Coupons, the points centre, the points shop, delivery addresses, exchange records, balance and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The stub backend for the current test, reassigned in setUp. Tests read requests from it and
     * override its answers.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Support.server(true);
        Support.user("1001");
    }

    /** Scrolls the list to its end, as the user's fling does. */
    private static void scrollToEnd(AbsListView list) {
        // Selecting the last row moves the list to its end. The listener, read from AbsListView's
        // private mOnScrollListener field, then gets the idle state that a finished fling reports.
        list.setSelection(list.getCount() - 1);
        // Idling after the selection and after the state change lets queued layout and any page
        // request it triggers run before the test reads the list.
        Support.idle(1);
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Support.idle(1);
    }

    /** Taps the province, city and district in the city picker's three lists, then 确定. */
    private static void pickPlace(String... names) {
        // The dialog's custom area holds one container whose children are the three lists, with
        // the province list first.
        ViewGroup lists = (ViewGroup) ((ViewGroup) Support.dialog().findViewById(android.R.id.custom)).getChildAt(0);
        for (int level = 0; level < names.length; level++) {
            ListView list = (ListView) lists.getChildAt(level);
            int row = 0;
            // The row search has no upper bound, so each name must exist in its list. Levels are
            // handled in order, and a list is read only after the one before it was clicked.
            while (!names[level].equals(list.getAdapter().getItem(row))) {
                row++;
            }
            Support.clickRow(list, row);
        }
        // Nothing is applied until 确定 is tapped in the same dialog.
        Support.clickText(Support.dialog(), "确定");
    }

    /** Opens the shop's product at that grid position. */
    private static GoodsActivity product(int position) {
        // Each call starts a fresh shop with an empty intent. The grid position picks a product
        // from the shop data the stub returns.
        ShopActivity shop = Support.start(ShopActivity.class, new Intent());
        Support.clickRow(Support.<GridView>view(shop, "shop_gv"), position);
        return (GoodsActivity) Support.follow(shop);
    }

    @Test
    public void myCouponsShowThreeTabsWithCountsPagesAndEmptyTexts() {
        // Starts the coupon screen with the fromPerson extra set to true.
        Intent intent = new Intent().putExtra("fromPerson", true);
        CouponActivity coupons = Support.start(CouponActivity.class, intent);
        // Tab labels carry the counts from the coupon answer: 6 unused and 2 expired.
        assertEquals("未使用(6)", Support.text(coupons, "coupon_bt_unused"));
        assertEquals("已过期(2)", Support.text(coupons, "coupon_bt_expired"));
        ListView list = Support.view(coupons, "coupon_lv");
        // The list's texts are passed as the assert message, so a failure shows what the list
        // actually held.
        assertTrue(Support.texts(list).toString(), Support.texts(list).contains("新用户专享券"));
        // Scrolling to the end asks for page 2, after which the unused tab holds 6 rows, matching
        // its count.
        scrollToEnd(list);
        assertEquals("2", server.last("/api/v1/coupon/my").fields.get("pageIndex"));
        assertEquals(6, list.getAdapter().getCount());
        Support.click(coupons, "coupon_bt_used");
        // The tabs map to molds values: used is 2 and expired is 3.
        assertEquals("2", server.last("/api/v1/coupon/my").fields.get("molds"));
        assertEquals(2, list.getAdapter().getCount());
        // The answer is replaced with an empty Coupons list so the expired tab shows its empty
        // text.
        server.answer("/api/v1/coupon/my", "{\"UnusedTimes\": 6, \"UsedTimes\": 2, \"ExpiredTimes\": 0, \"Total\": 0, \"Coupons\": []}");
        Support.click(coupons, "coupon_bt_expired");
        assertEquals("3", server.last("/api/v1/coupon/my").fields.get("molds"));
        assertTrue(Support.texts(coupons).contains("对不起，暂时没有已过期优惠券"));
        Support.click(coupons, "coupon_tv_exchange");
        ShopActivity shop = (ShopActivity) Support.follow(coupons);
        Support.click(shop, "shop_iv_back");
        // Requests are counted before returning from the shop. The request at that index is
        // therefore the first one made after coming back, and it must be a fresh coupon load.
        int asked = server.requests().size();
        Support.back(coupons, shop);
        assertEquals("/api/v1/coupon/my", server.requests().get(asked).path);
    }

    @Test
    public void thePointsCentreShowsRulesDetailsAndInvitations() {
        MyContributeActivity contribute = Support.start(MyContributeActivity.class, new Intent());
        // Shows the level line, the 640 points still needed and two totals from the points answer.
        assertTrue(Support.texts(contribute).toString(), Support.texts(contribute).containsAll(java.util.Arrays.asList(
                "当前等级：LV4 热心病友", "还需：640", "1360", "860")));
        assertTrue(Support.rows(Support.<ListView>view(contribute, "newRule_lv")).contains("每日签到"));
        // The detail tab sends userId in lower case, unlike the UserId sent for integral/info.
        Support.click(contribute, "mycontribute_bt_detail");
        assertEquals("1001", server.last("/api/v1/member/integralconsume").fields.get("userId"));
        // This list sits inside a PullToRefreshListView, so rows are read from its refreshable
        // view.
        assertTrue(Support.rows(Support.<com.handmark.pulltorefresh.library.PullToRefreshListView>view(contribute, "detail_lv")
                .getRefreshableView()).contains("每日签到"));
        Support.click(contribute, "mycontribute_bt_record");
        // The record tab loads its data asynchronously, so the test idles before reading texts.
        Support.idle(1);
        assertTrue(Support.texts(contribute).toString(), Support.texts(contribute).containsAll(java.util.Arrays.asList("3", "150")));
        ListView invites = Support.<com.handmark.pulltorefresh.library.PullToRefreshListView>view(contribute, "record_layout_lv")
                .getRefreshableView();
        assertTrue(Support.rows(invites).contains("晴天小雨"));
    }

    @Test
    public void leavingThePointsCentreBeforeItsRulesArriveEndsQuietly() {
        // Built but not yet set up, so Support can run setup and leave before the stub answers.
        // The test passes if nothing throws, and it checks only that the info request went out
        // with UserId 1001.
        ActivityController<MyContributeActivity> contribute = Robolectric.buildActivity(MyContributeActivity.class, new Intent());
        Support.leaveBeforeTheAnswers(contribute, contribute::setup);
        assertEquals("1001", server.last("/api/v1/integral/info").fields.get("UserId"));
    }

    @Test
    public void theExchangeButtonTellsLoginAndPoints() {
        // An empty user id stands for being signed out: the button reads 还未登录, and tapping it
        // shows the login dialog.
        Support.user("");
        GoodsActivity goods = product(0);
        assertEquals("还未登录", Support.text(goods, "goods_tv_exchange"));
        Support.click(goods, "goods_tv_exchange");
        assertTrue(Support.texts(Support.dialog()).contains("您还未登录，请先登录"));
        Support.user("1001");
        // A new shop is opened after signing in, so the product screen reads the signed-in state
        // afresh.
        goods = product(0);
        assertEquals("电子血压计", Support.text(goods, "goods_tv_name"));
        assertEquals("积分不足", Support.text(goods, "goods_tv_exchange"));
        // Signed in but short of points, the button shows 积分不足 and is disabled.
        assertFalse(Support.view(goods, "goods_tv_exchange").isEnabled());
    }

    @Test
    public void aCouponProductIsExchangedAfterTheConfirmation() {
        // Position 2 is a coupon product. Its confirmation shows within the same screen (200贡献值),
        // and the ensure button sends ProductId 13.
        GoodsActivity goods = product(2);
        assertEquals("立即兑换", Support.text(goods, "goods_tv_exchange"));
        Support.click(goods, "goods_tv_exchange");
        assertTrue(Support.texts(goods).contains("200贡献值"));
        Support.click(goods, "goods_tv_couponEnsure");
        assertEquals("13", server.last("/api/v1/exchange/triedcoupon").fields.get("ProductId"));
        assertEquals("兑换成功，优惠券已放入您的账户", Support.toast());
        // After a coupon exchange the product screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());
        assertTrue(goods.isFinishing());
    }

    @Test
    public void aPhysicalProductGoesToMyFirstAddress() {
        // Position 1 is a physical product. User 1001 has addresses, so the exchange goes to the
        // confirmation screen, which shows 张秀兰 and sends AddressId 701 to tried2.
        GoodsActivity goods = product(1);
        Support.click(goods, "goods_tv_exchange");
        ExchangeEnsureAddressActivity ensure = (ExchangeEnsureAddressActivity) Support.follow(goods);
        assertEquals("营养蛋白粉（400g）", Support.text(ensure, "ensureOrder_tv_name"));
        assertEquals("张秀兰", Support.text(ensure, "ensureOrder_tv_personName"));
        Support.click(ensure, "ensureOrder_tv_order");
        Support.clickText(Support.dialog(), "确定");
        StubServer.Request sent = server.last("/api/v1/exchange/tried2");
        assertEquals("12", sent.fields.get("ProductId"));
        assertEquals("701", sent.fields.get("AddressId"));
        assertEquals("下单成功", Support.toast());
        assertTrue(ensure.isFinishing());
    }

    @Test
    public void aPhysicalProductWithoutAddressTakesOneWithTheCityPicker() {
        // User 1002 has no address, so the same button leads to ExchangeNoAddressActivity. The
        // order then goes to tried rather than tried2.
        Support.user("1002");
        GoodsActivity goods = product(3);
        Support.click(goods, "goods_tv_exchange");
        ExchangeNoAddressActivity order = (ExchangeNoAddressActivity) Support.follow(goods);
        Support.type(order, "exchangeGoods_et_name", "李红");
        Support.type(order, "exchangeGoods_et_tel", "13761234567");
        Support.type(order, "exchangeGoods_et_address", "天河路100号");
        Support.click(order, "exchangeGoods_tv_location");
        // Location is sent as the three picked names joined with no separator.
        pickPlace("广东省", "广州市", "天河区");
        Support.click(order, "exchangeGoods_tv_order");
        Support.clickText(Support.dialog(), "确定");
        StubServer.Request sent = server.last("/api/v1/exchange/tried");
        assertEquals("14", sent.fields.get("ProductId"));
        assertEquals("广东省广州市天河区", sent.fields.get("Location"));
        assertEquals("天河路100号", sent.fields.get("Addesss"));
        assertEquals("下单成功", Support.toast());
    }

    @Test
    public void theOrderFormWithoutAddressAsksForEverything() {
        // The form can be started directly with the product extras. With no location picked it
        // refuses with a toast and sends nothing.
        Intent intent = new Intent().putExtra("productId", 14).putExtra("productName", "医用外科口罩（50只）").putExtra("integral", 150);
        ExchangeNoAddressActivity order = Support.start(ExchangeNoAddressActivity.class, intent);
        Support.type(order, "exchangeGoods_et_name", "李红");
        Support.type(order, "exchangeGoods_et_tel", "13761234567");
        Support.type(order, "exchangeGoods_et_address", "天河路100号");
        Support.click(order, "exchangeGoods_tv_order");
        assertEquals("请您输入完整信息", Support.toast());
        // last returns null for a path that was never requested.
        assertEquals(null, server.last("/api/v1/exchange/tried"));
    }

    @Test
    public void addingAnAddressAndChoosingOne() {
        ChooseAddressActivity choose = Support.start(ChooseAddressActivity.class, new Intent());
        Support.click(choose, "ensureOrder_tv_addAddress");
        AddressActivity add = (AddressActivity) Support.follow(choose);
        Support.type(add, "addAddress_et_name", "李红");
        Support.type(add, "addAddress_et_tel", "13761234567");
        Support.type(add, "addAddress_et_address", "天河路100号");
        Support.click(add, "addAddress_tv_chooseLocation");
        pickPlace("新疆维吾尔自治区", "乌鲁木齐市", "天山区");
        Support.click(add, "addAddress_tv_save");
        // The added address sends its Location as the three picker names joined, the same way as
        // the order form.
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区", server.last("/api/v1/exchange/addaddress").fields.get("Location"));
        assertEquals("添加成功", Support.toast());
        // Back on the chooser, row 1 is address 702. Choosing it both sets it as the default and
        // returns it to the caller as addressId.
        Support.back(choose, add);
        Support.clickRow(Support.<ListView>view(choose, "chooseAddress_lv"), 1);
        assertEquals("702", server.last("/api/v1/exchange/setdefaultaddress").fields.get("Id"));
        assertEquals(702, shadowOf(choose).getResultIntent().getIntExtra("addressId", 0));
    }

    @Test
    public void managingAddressesSetsTheDefaultEditsAndDeletes() {
        AddressManageActivity manage = Support.start(AddressManageActivity.class, new Intent());
        ListView list = Support.view(manage, "addressManage_lv");
        // Row buttons are reached by id inside the rendered row. Row 2 holds address 703 and row 1
        // holds address 702.
        Support.row(list, 2).findViewById(R.id.item_address_tv_delete).performClick();
        Support.clickText(Support.dialog(), "确定");
        assertEquals("703", server.last("/api/v1/exchange/deleteaddress").fields.get("Id"));
        assertEquals("删除成功", Support.toast());
        Support.row(list, 1).findViewById(R.id.item_address_tv_edit).performClick();
        AddressActivity edit = (AddressActivity) Support.follow(manage);
        assertEquals("周建国", Support.text(edit, "addAddress_et_name"));
        Support.type(edit, "addAddress_et_address", "张杨路1600号");
        Support.click(edit, "addAddress_tv_save");
        assertEquals("702", server.last("/api/v1/exchange/editaddress").fields.get("AddressId"));
        assertEquals("保存成功", Support.toast());
        Support.back(manage, edit);
        // The default change is checked only after 完成 is tapped, which sends setdefaultaddress for
        // 702.
        Support.row(list, 1).findViewById(R.id.item_address_checkbox).performClick();
        Support.click(manage, "addressManage_tv_finish");
        assertEquals("702", server.last("/api/v1/exchange/setdefaultaddress").fields.get("Id"));
        assertEquals("修改成功", Support.toast());
    }

    @Test
    public void theAddressFormAsksForEverything() {
        // Opened with type 添加地址. With no location picked, saving shows a toast and no addaddress
        // request is made.
        AddressActivity add = Support.start(AddressActivity.class, new Intent().putExtra("type", "添加地址"));
        Support.type(add, "addAddress_et_name", "李红");
        Support.type(add, "addAddress_et_tel", "13761234567");
        Support.type(add, "addAddress_et_address", "天河路100号");
        Support.click(add, "addAddress_tv_save");
        assertEquals("请您输入完整信息", Support.toast());
        assertEquals(null, server.last("/api/v1/exchange/addaddress"));
    }

    @Test
    public void exchangeRecordsOpenTheRecord() {
        ShopActivity shop = Support.start(ShopActivity.class, new Intent());
        Support.click(shop, "shop_layout_record");
        Activity records = Support.follow(shop);
        // The records request carries the user id in a lower-case id field.
        assertEquals("1001", server.last("/api/v1/exchange/myorders").fields.get("id"));
        com.handmark.pulltorefresh.library.PullToRefreshListView pull = Support.view(records, "shopRecord_lv");
        ListView list = pull.getRefreshableView();
        // Pulling up from the end asks for the next page, pageIndex 2.
        pullUp(pull);
        assertEquals("2", server.last("/api/v1/exchange/myorders").fields.get("pageIndex"));
        // Header and footer views are subtracted, so 4 counts only the record rows across both
        // pages.
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        Support.clickRow(list, 1);
        RecordContentActivity record = (RecordContentActivity) Support.follow(records);
        assertEquals("营养蛋白粉（400g）", Support.text(record, "recordConetent_tv_upName"));
        assertEquals("300", Support.text(record, "recordConetent_tv_integral"));
    }

    @Test
    public void withdrawingMyBalanceSendsTheGroupedCardAsDigits() {
        // The balance comes in as a string extra and is shown after "￥ ".
        MyBalanceActivity balance = Support.start(MyBalanceActivity.class, new Intent().putExtra("amount", "268.50"));
        assertEquals("￥ 268.50", Support.text(balance, "mybalance_tv_money"));
        assertTrue(Support.rows(Support.<ListView>view(balance, "mybalance_lv_record")).contains("邀请好友奖励"));
        Support.click(balance, "mybalance_tv_withdrawal");
        WithdrawalActivity withdrawal = (WithdrawalActivity) Support.follow(balance);
        assertEquals("张秀兰", Support.text(withdrawal, "withdrawal_et_person"));
        Support.type(withdrawal, "withdrawal_et_card", "6222021001129876543");
        // The card field groups digits in fours as they are typed, so 19 digits show as 4+4+4+4+3.
        assertEquals("6222 0210 0112 9876 543", Support.text(withdrawal, "withdrawal_et_card"));
        Support.click(withdrawal, "withdrawal_tv_ensure");
        StubServer.Request sent = server.last("/api/v1/service/withdrawals");
        // The spaces are stripped before sending, so CardNo holds the 19 digits only.
        assertEquals("6222021001129876543", sent.fields.get("CardNo"));
        assertEquals("张秀兰", sent.fields.get("Cardholder"));
        assertEquals("提现申请已提交，预计3个工作日内到账", Support.toast());
        Support.back(balance, withdrawal);
        // Back on the balance screen after withdrawing, it shows ￥ 0.0 instead of the 268.50 it
        // started with.
        assertEquals("￥ 0.0", Support.text(balance, "mybalance_tv_money"));
    }

    @Test
    public void theWithdrawalFormChecksNameCardAndPhone() {
        WithdrawalActivity withdrawal = Support.start(WithdrawalActivity.class, new Intent());
        // Each field is emptied in turn after the previous one is filled, so each toast proves a
        // separate check: name, then card, then phone. No request is sent in any of these cases.
        Support.type(withdrawal, "withdrawal_et_person", "");
        Support.click(withdrawal, "withdrawal_tv_ensure");
        assertEquals("请输入姓名", Support.toast());
        Support.type(withdrawal, "withdrawal_et_person", "张秀兰");
        Support.type(withdrawal, "withdrawal_et_card", "");
        Support.click(withdrawal, "withdrawal_tv_ensure");
        assertEquals("请输入卡号", Support.toast());
        Support.type(withdrawal, "withdrawal_et_card", "6222021001129876543");
        Support.type(withdrawal, "withdrawal_et_tel", "");
        Support.click(withdrawal, "withdrawal_tv_ensure");
        assertEquals("请输入手机号", Support.toast());
        assertEquals(null, server.last("/api/v1/service/withdrawals"));
    }

    /** The pull from the list's end, as the user's gesture reaches the screen's refresh listener. */
    private static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pull) {
        try {
            // The refresh listener is a private field of PullToRefreshBase. It is read by
            // reflection and called as the pull-up gesture would call it.
            java.lang.reflect.Field field = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            field.setAccessible(true);
            ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) field.get(pull)).onPullUpToRefresh(pull);
        } catch (ReflectiveOperationException e) {
            // If the field is missing or unreadable, the test fails with an assertion error rather
            // than a checked exception.
            throw new AssertionError(e);
        }
        // Lets the page request triggered by the pull complete before the caller reads the list.
        Support.idle(1);
    }
}
