/*
 * Callback contract: onChoice receives a dialog type, and onConfirm takes no arguments.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyAgreementListener {

    void onChoice(int dialogType);

    void onConfirm();

}
