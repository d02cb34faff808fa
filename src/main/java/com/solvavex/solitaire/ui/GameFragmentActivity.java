/*
 * Picks the store helper once in onCreate: Amazon when the Appstore is the recorded installer,
 * Google otherwise. It then inits the helper with no scheduled SKUs, refreshes it on each onResume
 * and forwards activity results to it. Since onResume follows onCreate on a normal start, setup
 * runs twice; callers reach the helper and a PurchaseValidator through the getters.
 */
package com.solvavex.solitaire.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvavex.solitaire.magic.AmazonMagicHelper;
import com.solvavex.solitaire.magic.GoogleMagicHelper;
import com.solvavex.solitaire.magic.MagicHelper;
import com.solvavex.solitaire.modules.PurchaseValidator;

import java.util.Collections;

/**
 * The game's activity: sells magic through the store the game was installed from. The game's
 * screens are not part of this project.
 */
public class GameFragmentActivity extends Activity {

    private static final String AMAZON_INSTALLER = "com.amazon.venezia";

    private PurchaseValidator purchaseValidator;
    private MagicHelper magicHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchaseValidator = new PurchaseValidator();
        // The constant comes first, so a null installer (none recorded) falls to Google instead of
        // throwing.
        if (AMAZON_INSTALLER.equals(getPackageManager().getInstallerPackageName(getPackageName()))) {
            magicHelper = new AmazonMagicHelper(this);
        } else {
            magicHelper = new GoogleMagicHelper(this);
        }
        magicHelper.init(Collections.emptySet());
    }

    @Override
    protected void onResume() {
        super.onResume();
        magicHelper.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        magicHelper.onActivityResult(requestCode, resultCode, data);
    }

    public PurchaseValidator getPurchaseValidator() {
        return purchaseValidator;
    }

    public MagicHelper getMagicHelper() {
        return magicHelper;
    }
}
