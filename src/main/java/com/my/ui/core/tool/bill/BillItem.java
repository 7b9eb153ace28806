/*
 * Immutable: the type, amount and sku are set once in the constructor and have only getters. An
 * item can therefore be handed to any lookup without risk of change.
 */
package com.my.ui.core.tool.bill;

/**
 * One purchasable item, found by BillManager by its sku or by type and amount.
 */
public class BillItem {
	public enum BillType {
		JEWEL, GOLD
	}

	private BillType type;
	private int number;
	private String skuId;

	public BillItem(BillType type, int number, String skuId) {
		this.type = type;
		this.number = number;
		this.skuId = skuId;
	}

	public BillType getType() {
		return type;
	}

	public int getNumber() {
		return number;
	}

	public String getSkuId() {
		return skuId;
	}
}
