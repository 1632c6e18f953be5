/*
 * Keeps the signed-in user, the current property and the user's rights on it in a private
 * preferences file named "session". Typed getters and setters each read or write one key. attach
 * must run before any other call, since every method goes through the preferences it opens. Keys
 * never written read back as null, 0 or false, and clear returns every key to those values. The
 * property id is stored as Gson JSON, and several keys are written here but read by no getter in
 * this class.
 */
package com.pelnorio.android.mycommunity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;

/**
 * The signed-in user and the current property with the user's rights on it, kept in shared
 * preferences.
 */
public class Session {

    /**
     * Null until attach, and every other method dereferences it.
     */
    private SharedPreferences prefs;

    public void attach(Context context) {
        // Opened through the application context, so the same file is used whichever context is
        // passed.
        prefs = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void clear() {
        // Removes every key: afterwards isLoggedOut is true, every right reads false and
        // getPropertyId returns null.
        prefs.edit().clear().apply();
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no failure. Every setter below goes through one of these three helpers.
        prefs.edit().putString(key, value).apply();
    }

    private void put(String key, long value) {
        // Each key must be read with the type it was written with. Reading a long key through
        // getString, for example, throws ClassCastException.
        prefs.edit().putLong(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // user

    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    public void setUserId(String userId) {
        put("user_id", userId);
    }

    /**
     * Signed out when no user is in the session, before the first sign-in or after clear().
     */
    public boolean isLoggedOut() {
        // isEmpty is true for both null and "", so a stored empty user id also counts as signed
        // out.
        return TextUtils.isEmpty(getUserId());
    }

    public String getDisplayName() {
        return prefs.getString("display_name", null);
    }

    public void setDisplayName(String displayName) {
        put("display_name", displayName);
    }

    public String getUserEmail() {
        return prefs.getString("user_email", null);
    }

    public String getUserAvatar() {
        return prefs.getString("user_avatar", null);
    }

    public boolean isPasswordChangeRequired() {
        return prefs.getBoolean("password_change_required", false);
    }

    public void setPasswordChangeRequired(boolean required) {
        put("password_change_required", required);
    }

    public String getLastReportedVersion() {
        return prefs.getString("last_reported_version", null);
    }

    public void setLastReportedVersion(String version) {
        put("last_reported_version", version);
    }

    public void setSessionToken(String sessionToken) {
        put("session_token", sessionToken);
    }

    public boolean arePropertiesDetailsPrefetched() {
        return prefs.getBoolean("properties_details_prefetched", false);
    }

    // client the properties require

    public void setRequiredClient(String requiredClient) {
        // Read back only by isClientSupported, which compares it with the package name.
        put("required_client", requiredClient);
    }

    public void setRedirectMessage(String redirectMessage) {
        put("redirect_message", redirectMessage);
    }

    public void setRedirectUrl(String redirectUrl) {
        put("redirect_url", redirectUrl);
    }

    /**
     * True unless the properties require another client app than this one.
     */
    public boolean isClientSupported(Context context) {
        String requiredClient = prefs.getString("required_client", null);
        // An unset or empty value gives true. A value equal to this app's package name gives true,
        // and any other value gives false.
        return TextUtils.isEmpty(requiredClient) || requiredClient.equals(context.getPackageName());
    }

    // current property

    public PropertyId getPropertyId() {
        // With no stored property, getString returns null and Gson's fromJson of null returns
        // null. Each call parses afresh, so changes to the returned object are not saved.
        return new Gson().fromJson(prefs.getString("property_id", null), PropertyId.class);
    }

    public void setPropertyId(PropertyId propertyId) {
        // Gson writes a null argument as the text "null", which fromJson reads back as null.
        put("property_id", new Gson().toJson(propertyId));
    }

    public void setPropertyName(String name) {
        put("property_name", name);
    }

    public void setPlanNumber(String planNumber) {
        put("plan_number", planNumber);
    }

    public void setZnadooClient(boolean znadooClient) {
        put("znadoo_client", znadooClient);
    }

    public String getUnitNumber() {
        return prefs.getString("unit_number", null);
    }

    public void setUnitNumber(String unitNumber) {
        put("unit_number", unitNumber);
    }

    public String getUnitId() {
        return prefs.getString("unit_id", null);
    }

    public void setUnitId(String unitId) {
        put("unit_id", unitId);
    }

    public long getRegionId() {
        // Returns 0 when unset, so a stored id of 0 cannot be told apart from no id. The same
        // holds for the manager and community ids.
        return prefs.getLong("region_id", 0);
    }

    public void setRegionId(long regionId) {
        put("region_id", regionId);
    }

    public long getManagerId() {
        return prefs.getLong("manager_id", 0);
    }

    public void setManagerId(long managerId) {
        put("manager_id", managerId);
    }

    public void setPropertyRole(String role) {
        put("property_role", role);
    }

    public String getCurrency() {
        return prefs.getString("currency", null);
    }

    public void setCurrency(String currency) {
        put("currency", currency);
    }

    public long getCommunityId() {
        return prefs.getLong("community_id", 0);
    }

    public void setCommunityId(long communityId) {
        put("community_id", communityId);
    }

    // rights on the current property

    public boolean isUserManager() {
        // Rights default to false, so a key that was never written denies the right.
        return prefs.getBoolean("user_manager", false);
    }

    public void setUserManager(boolean userManager) {
        put("user_manager", userManager);
    }

    public void setRegularUser(boolean regularUser) {
        put("regular_user", regularUser);
    }

    public void setUserNotTenant(boolean userNotTenant) {
        put("user_not_tenant", userNotTenant);
    }

    public void setCanViewServiceCharges(boolean can) {
        put("can_view_service_charges", can);
    }

    public void setCanDiscussOnCommunityWall(boolean can) {
        put("can_discuss_on_community_wall", can);
    }

    public void setCanCommentOnNotices(boolean can) {
        put("can_comment_on_notices", can);
    }

    public void setCanCommentOnEvents(boolean can) {
        put("can_comment_on_events", can);
    }

    public boolean canViewFinancialSnapshot() {
        return prefs.getBoolean("can_view_financial_snapshot", false);
    }

    public void setCanViewFinancialSnapshot(boolean can) {
        put("can_view_financial_snapshot", can);
    }

    public boolean canApproveInvoices() {
        return prefs.getBoolean("can_approve_invoices", false);
    }

    public void setCanApproveInvoices(boolean can) {
        put("can_approve_invoices", can);
    }

    public boolean canViewServiceChargeCollections() {
        return prefs.getBoolean("can_view_service_charge_collections", false);
    }

    public void setCanViewServiceChargeCollections(boolean can) {
        put("can_view_service_charge_collections", can);
    }

    public boolean canViewAnnualBudget() {
        return prefs.getBoolean("can_view_annual_budget", false);
    }

    public void setCanViewAnnualBudget(boolean can) {
        put("can_view_annual_budget", can);
    }

    public boolean canViewIncomeVsExpenditure() {
        return prefs.getBoolean("can_view_income_vs_expenditure", false);
    }

    public void setCanViewIncomeVsExpenditure(boolean can) {
        put("can_view_income_vs_expenditure", can);
    }

    public boolean canViewBalanceSheet() {
        return prefs.getBoolean("can_view_balance_sheet", false);
    }

    public void setCanViewBalanceSheet(boolean can) {
        put("can_view_balance_sheet", can);
    }

    public boolean canViewGeneralLedger() {
        return prefs.getBoolean("can_view_general_ledger", false);
    }

    public void setCanViewGeneralLedger(boolean can) {
        put("can_view_general_ledger", can);
    }

    public boolean canViewAccountsPayable() {
        return prefs.getBoolean("can_view_accounts_payable", false);
    }

    public void setCanViewAccountsPayable(boolean can) {
        put("can_view_accounts_payable", can);
    }
}
