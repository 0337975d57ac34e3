/*
 * Callbacks that MyBillingService makes on its host activity for billing readiness, errors,
 * purchases and consumes.
 */
package de.cybedex.fifa18guide.billing;

public interface IBillingService
{
    void onBillingServiceLoaded();
    void onBillingServiceError(String error);
    void onPurchaseFinished(String sku);
    void onConsumeFinished(String sku);
}
