/*
 * Checks the raise-claim wizard's step routing without any screens. Each step delegate's
 * getNextStep reads the answers in a ClaimDescription and returns the name of the next step, while
 * isComplete and reset decide whether a step may be left. One description object is reused across
 * calls within a test, so a later setter changes what the next call sees.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RaiseClaimRoutingTest {

    @Test
    public void emergencyGoesToProblemTypeOtherwiseToRepairType() {
        ClaimDescription desc = new ClaimDescription();
        // emergencyYes and emergencyNo are the stored answers of the first step that pick the
        // branch.
        desc.setEmergency("emergencyYes");
        assertEquals("choose_problem_type", new ChooseUnitStepDelegate().getNextStep(desc));
        desc.setEmergency("emergencyNo");
        assertEquals("choose_repair_type", new ChooseUnitStepDelegate().getNextStep(desc));
        // The problem type step leads on to problem_details.
        assertEquals("problem_details", new ChooseProblemTypeStepDelegate().getNextStep(desc));
    }

    @Test
    public void repairsNeededGoesToRequestRepairCompletedToRepairDetails() {
        ClaimDescription desc = new ClaimDescription();
        desc.setCalloutType("repairsNeeded");
        assertEquals("request_repair", new ChooseRepairTypeStepDelegate().getNextStep(desc));
        desc.setCalloutType("completedRepair");
        assertEquals("repair_details", new ChooseRepairTypeStepDelegate().getNextStep(desc));
        assertEquals("user_details", new CompletedRepairDetailsStepDelegate().getNextStep(desc));
        // Both repair-details steps for repairs needed lead to repair_description, while completed
        // repairs go straight to user_details.
        assertEquals("repair_description", new GeyserLeakRepairDetailsStepDelegate().getNextStep(desc));
        assertEquals("repair_description", new DifferentRepairDetailsStepDelegate().getNextStep(desc));
    }

    @Test
    public void completedRepairDetailsNeedAValidReferenceAndClearOnReset() {
        CompletedRepairDetailsStepDelegate delegate = new CompletedRepairDetailsStepDelegate();
        ClaimDescription desc = new ClaimDescription();
        // A reference of only a space keeps the step incomplete, even though both dates and the
        // payer are set.
        desc.setReference(" ");
        desc.setIncidentDate(Calendar.getInstance());
        desc.setRepairDate(Calendar.getInstance());
        desc.setPayWho("owner");
        assertFalse(delegate.isComplete(desc));
        desc.setReference("R-1");
        assertTrue(delegate.isComplete(desc));
        // reset clears the step's answers, so the step is incomplete again.
        delegate.reset(desc);
        assertFalse(delegate.isComplete(desc));
    }
}
