// Small replacement written for this project for Fragmentation (me.yokeyword.fragmentation); not the library's code.
package me.yokeyword.fragmentation;

import android.app.Activity;

/**
 * Base activity whose back press goes to onBackPressedSupport.
 */
public class SupportActivity extends Activity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * The normal back unless a subclass overrides it.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
