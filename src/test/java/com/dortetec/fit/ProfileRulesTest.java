/*
 * Checks the validation of the profile form and the change-PIN form under Robolectric by setting
 * their bound fields directly and reading back their error fields. The profile form's getUserData
 * gives null while a field fails and sets one message per failing field. Once every field passes,
 * it returns the data and clears the errors. In the PIN test each step fixes one field, and the
 * next field's message appears until isValid passes.
 */
package com.dortetec.fit;

import com.dortetec.fit.binding_model.ChangePinDataErrorHandler;
import com.dortetec.fit.binding_model.ProfileDataErrorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the profile and change-PIN forms, each failing field with its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Test
    public void profileNeedsANameAMobileWithItsCountryCodeAndAnEmail() {
        ProfileDataErrorModel form = new ProfileDataErrorModel();
        form.name.set("");
        // A number without its leading plus and country code fails, just as the empty name and
        // email do.
        form.mobile.set("6505551234");
        form.email.set("");
        assertNull(form.getUserData());
        assertEquals("Enter name.", form.nameError.get());
        assertEquals("Enter valid mobile number.", form.mobileError.get());
        assertEquals("Enter email.", form.emailError.get());

        form.name.set("Ann");
        form.mobile.set("+16505551234");
        form.email.set("ann@example.com");
        assertEquals("+16505551234", form.getUserData().getMobile());
        assertNull(form.nameError.get());
    }

    @Test
    public void newPinMustHaveFourDigitsAndBeConfirmed() {
        ChangePinDataErrorHandler form = new ChangePinDataErrorHandler();
        form.newPin.set("5678");
        form.confirmPin.set("5678");
        assertFalse(form.isValid());
        assertEquals("Enter Old PIN.", form.oldPinError.get());

        form.oldPin.set("1234");
        // The old PIN is now set, so only the three-digit new PIN is checked here; the four-digit
        // confirmation is left to the later steps.
        form.newPin.set("567");
        form.confirmPin.set("5678");
        assertFalse(form.isValid());
        assertEquals("Enter valid New PIN.", form.newPinError.get());

        form.newPin.set("5679");
        assertFalse(form.isValid());
        assertNull(form.newPinError.get());
        assertEquals("Confirm New PIN is not same as New PIN.", form.confirmPinError.get());

        form.newPin.set("5678");
        assertTrue(form.isValid());
        assertNull(form.confirmPinError.get());
    }
}
