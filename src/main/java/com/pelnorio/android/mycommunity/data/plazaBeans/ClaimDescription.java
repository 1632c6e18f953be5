package com.pelnorio.android.mycommunity.data.plazaBeans;

import java.util.Calendar;

public class ClaimDescription {
    public @interface CalloutType {}
    public @interface Emergency {}
    public @interface PayWho {}
    public @interface IncidentCategory {}
    public @interface DamageSize {}

    private InsuranceClaimUnit unit;
    private String emergency;
    private String calloutType;
    private String reference;
    private Calendar incidentDate;
    private Calendar repairDate;
    private String payWho;
    private String damageSize;
    private String incidentCategory;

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
}
