/*
 * Keeps one shared list of purchasable items and turns a completed purchase into a balance change
 * in Settings. Callers fill the list with addBillItem or setBills. handleBill(String) finds the
 * first item whose SKU id matches and credits its number as jewels or gold. getBillItem finds an
 * item by its type and amount.
 */
package com.my.ui.core.tool.bill;

import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.Settings;

import org.apache.commons.lang3.StringUtils;

public class BillManager {

	private static BillManager billManager = new BillManager();;
	private Array<BillItem> bills = new Array<BillItem>();

	public static BillManager inst() {
		if (billManager == null) {
			billManager = new BillManager();
		}
		return billManager;
	}

	public Array<BillItem> getBills() {
		return bills;
	}

	public void setBills(Array<BillItem> bills) {
		this.bills = bills;
	}

	public void addBillItem(BillItem item) {
		bills.add(item);
	}

	/**
	 * Adds item.getNumber() to the jewel or gold balance, depending on the item's type; any other
	 * type credits nothing. The method returns false in every case.
	 */
	public boolean handleBill(BillItem item) {
		switch (item.getType()) {
		case JEWEL:
			Settings.inst().addJewel(item.getNumber());
			break;
		case GOLD:
			Settings.inst().addGold(item.getNumber());
			break;
		}
		return false;
	}
	
	/**
	 * Only the first matching item is handled, and the method returns false when nothing matches.
	 * StringUtils.equals treats two nulls as equal, so a null skuId matches an item whose SKU is
	 * null.
	 */
	public boolean handleBill(String skuId)
	{
		for (int i = 0; i < bills.size; i++) {
			if (StringUtils.equals(skuId, bills.get(i).getSkuId())) {
				return handleBill(bills.get(i));
			}
		}
		return false;
	}
	
	/**
	 * Both the type and the exact amount must match, for example GOLD with 100. It returns null
	 * when no item fits.
	 */
	public BillItem getBillItem(BillItem.BillType type,int number)
	{
		for (int i = 0; i < bills.size; i++) {
			if ((bills.get(i).getType() == type)
					&& (bills.get(i).getNumber() == number)) {
				return bills.get(i);
			}
		}
		return null;
	}

}
