/*
 * Accumulates the answers of a multi-step claim wizard as one mutable object. Each answer has a
 * getter/setter pair with no checks, so a setter simply overwrites the earlier answer and an
 * unanswered field reads null. Option answers are code strings, the two dates are Calendar
 * objects, and the chosen unit is an InsuranceClaimUnit.
 */
package com.pelnorio.android.mycommunity.data.plazaBeans;

import java.util.Calendar;

/**
 * The answers of the raise-claim wizard so far; option answers hold their codes.
 */
public class ClaimDescription {
    /**
     * Ten empty nested annotation interfaces that declare no elements, so applying one adds only a
     * marker. Without a Retention annotation they default to class retention and are not visible
     * through reflection at run time.
     */
    public @interface CalloutType {}
    public @interface Emergency {}
    public @interface PayWho {}
    public @interface IncidentCategory {}
    public @interface DamageSize {}
    public @interface Category {}
    public @interface WaterSource {}
    public @interface WaterAction {}
    public @interface GlassType {}
    public @interface HoldingPersons {}

    /**
     * The chosen unit; InsuranceClaimUnit equality uses both its id and its name.
     */
    private InsuranceClaimUnit unit;
    private String emergency;
    private String calloutType;
    private String reference;
    /**
     * The Calendar setters store the caller's object and the getters hand back that same object.
     * Changing a returned Calendar, for example with add(Calendar.DAY_OF_MONTH, 1), also changes
     * the stored incident or repair date.
     */
    private Calendar incidentDate;
    private Calendar repairDate;
    private String payWho;
    private String damageSize;
    private String incidentCategory;
    private String repairType;
    private String waterSource;
    private String waterAction;
    private String finalUrgentRepairQuote;
    private String glassType;
    private String threatName;
    private String holdingPersons;
    /**
     * emailAddress and email are separate fields with separate setters; setting one leaves the
     * other unchanged.
     */
    private String emailAddress;
    private String mobilePhoneNumber;
    private String homePhoneNumber;
    private String email;

    /**
     * Every accessor below is plain field access, with no copying, validation or null checks.
     */
    public InsuranceClaimUnit getUnit() { return unit; }
    public void setUnit(InsuranceClaimUnit unit) { this.unit = unit; }
    public String getEmergency() { return emergency; }
    public void setEmergency(String emergency) { this.emergency = emergency; }
    public String getCalloutType() { return calloutType; }
    public void setCalloutType(String calloutType) { this.calloutType = calloutType; }
    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }
    public Calendar getIncidentDate() { return incidentDate; }
    public void setIncidentDate(Calendar incidentDate) { this.incidentDate = incidentDate; }
    public Calendar getRepairDate() { return repairDate; }
    public void setRepairDate(Calendar repairDate) { this.repairDate = repairDate; }
    public String getPayWho() { return payWho; }
    public void setPayWho(String payWho) { this.payWho = payWho; }
    public String getDamageSize() { return damageSize; }
    public void setDamageSize(String damageSize) { this.damageSize = damageSize; }
    public String getIncidentCategory() { return incidentCategory; }
    public void setIncidentCategory(String incidentCategory) { this.incidentCategory = incidentCategory; }
    public String getRepairType() { return repairType; }
    public void setRepairType(String repairType) { this.repairType = repairType; }
    public String getWaterSource() { return waterSource; }
    public void setWaterSource(String waterSource) { this.waterSource = waterSource; }
    public String getWaterAction() { return waterAction; }
    public void setWaterAction(String waterAction) { this.waterAction = waterAction; }
    public String getFinalUrgentRepairQuote() { return finalUrgentRepairQuote; }
    public void setFinalUrgentRepairQuote(String finalUrgentRepairQuote) { this.finalUrgentRepairQuote = finalUrgentRepairQuote; }
    public String getGlassType() { return glassType; }
    public void setGlassType(String glassType) { this.glassType = glassType; }
    public String getThreatName() { return threatName; }
    public void setThreatName(String threatName) { this.threatName = threatName; }
    public String getHoldingPersons() { return holdingPersons; }
    public void setHoldingPersons(String holdingPersons) { this.holdingPersons = holdingPersons; }
    public String getEmailAddress() { return emailAddress; }
    public void setEmailAddress(String emailAddress) { this.emailAddress = emailAddress; }
    public String getMobilePhoneNumber() { return mobilePhoneNumber; }
    public void setMobilePhoneNumber(String mobilePhoneNumber) { this.mobilePhoneNumber = mobilePhoneNumber; }
    public String getHomePhoneNumber() { return homePhoneNumber; }
    public void setHomePhoneNumber(String homePhoneNumber) { this.homePhoneNumber = homePhoneNumber; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
