/*
 * Checks that a fresh app state is unlicensed and restricted with new documents refused, then that
 * storing a product id in the licence preferences, with the native libraries loaded, still leaves
 * the policy unlicensed and editing refused.
 */
package com.lordedor.office;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.policy.PolicyState;
import com.lordedor.office.hwp.HwpLibraryLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licence policy stays in force: without a certified product id or payment, editing is off. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
  @Test
  public void noLicenceAndAnUncertifiedProductIdBothRestrictEditing() {
    Context app = RuntimeEnvironment.getApplication();
    PolicyState policy = PolicyFactory.createPolicy(app);
    assertFalse(policy.isLicensed());
    assertTrue(policy.isRestricted());
    assertFalse(policy.canCreateNewDocument());

    // a stored product id counts only when the certification engine accepts it
    HwpLibraryLoader.loadNativeLibraries();
    app.getSharedPreferences("prefLicense", Context.MODE_PRIVATE).edit()
        .putString("license_product_id", "0000-0000-0000").commit();
    // A new policy is created so that the product id just stored is read into it.
    policy = PolicyFactory.createPolicy(app);
    assertFalse(policy.isLicensed());
    assertTrue(policy.isRestricted());
    // PolicyChecker answers from the context alone and must agree with the policy rebuilt above.
    assertFalse(PolicyChecker.isEditAllowed(app));
  }
}
