/*
 * Checks that PrivatePolicy.getText returns an HTML page whose placeholder company name has been
 * replaced by the app_name string.
 */
package com.belsavan.besttoolboxmod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belsavan.besttoolboxmod.utils.htmls.PrivatePolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivatePolicyTest {
    @Test
    public void pageCarriesTheAppNameInPlaceOfThePlaceholder() {
        Context context = RuntimeEnvironment.getApplication();
        String page = PrivatePolicy.getText(context);

        assertTrue(page.startsWith("<!DOCTYPE html>"));
        // The placeholder literal must not survive anywhere in the page.
        assertFalse(page.contains("ExampleCorp"));
        // app_name is inserted unchanged into an otherwise uppercase heading.
        assertTrue(page.contains("WHAT TYPES OF INFORMATION DOES "
                + context.getString(R.string.app_name) + " COLLECT?"));
    }
}
