package com.ralvalio.gamesfortwo.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.billing.BillingManager;

/**
 * The "no ads" offer. It is the click listener of the main menu's shop button (which shows it),
 * of its purchase button and of its cross (which closes it).
 */
public class PurchaseDialog extends Dialog implements View.OnClickListener {

    private final BillingManager billingManager;

    public PurchaseDialog(Context context) {
        super(context);
        billingManager = new BillingManager(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_purchase);
        findViewById(ViewIds.purchase_btn).setOnClickListener(this);
        findViewById(ViewIds.cross).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.shopButton) {
            show();
        } else if (v.getId() == ViewIds.purchase_btn) {
            billingManager.showBillingStatus();
        } else {
            dismiss();
        }
    }
}
