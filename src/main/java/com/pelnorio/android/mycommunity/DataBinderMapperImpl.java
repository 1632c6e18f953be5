/*
 * Turns a layout resource id plus its inflated root view into the matching data-binding object,
 * and turns tag strings and binding-variable ids back into layout ids and names. A layout id first
 * goes through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 122. getDataBinder switches
 * on that number, requires the view's tag to equal the fixed string for that layout, and only then
 * constructs the BindingImpl class for it. getLayoutId goes the other way, from tag string to
 * R.layout id, through InnerLayoutIdLookup, and convertBrIdToString reads names out of
 * InnerBrLookup. All three tables are static, filled once by static initializers and only read
 * afterwards, so every instance shares them.
 */
package com.pelnorio.android.mycommunity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.databinding.ActivityBaseDrawerBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ActivityDashboardBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ActivityManagerConnectBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentAccommodationRatingBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentAccountsPayableDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentAnnualBudgetBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentAttachmentsListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentBalanceSheetDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentBillingAddressBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentBillingEventListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentBuyAServiceBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentChangeLanguageBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentChangePasswordBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentChooseUnitStepBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentCollectionsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentCompletedRepairDetailsStepBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentCreateDiscussionBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentCreateRequestBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentCreditCardDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentDashboardBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentDocumentsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentEditPostCommentBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentEditRequestCommentBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentFeedbackBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentFinancialOverviewDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentFinancialsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentForgotPasswordBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentGeneralLedgerDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentIncomeVsExpenditureBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceClaimCommentListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceClaimDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceClaimDocumentListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceClaimsListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceCommentListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceRejectReasonBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentLoginBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentManagerDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentMeetingsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentPaymentBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentPostDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentPostsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentProblemDetailsStepBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentPropertyChargesBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentRepairDescriptionStepBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentRepairDetailsStepBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentRequestDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentRequestListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentSecureCodeBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentServiceDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentSignUpChooseCommunityBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentSignUpInitialSceneBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentSignUpSearchSceneBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentSingleChoiceStepBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentStatementDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentStatementListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentStoreServicesListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentStoreServicesSearchBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentSummaryStepBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentSupportRequestListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentUserDetailsStepBindingImpl;
import com.pelnorio.android.mycommunity.databinding.FragmentUserProfileBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemAccommodationBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemAccountsPayableLedgerDetailBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemAccountsPayableLedgerTotalBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemAnnualBudgetCategoryTotalBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemAnnualBudgetDetailBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemAttachmentBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemBalanceSheetSectionHeaderBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemBalanceSheetSectionItemBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemBalanceSheetSectionTotalBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemBillingEventBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemBookingDetailsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemCommentBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemCommunityBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemDashboardHeaderBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemDocumentBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemDocumentHeaderBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemDrawerHeaderPropertyBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemDrawerHeaderServiceBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemDrawerNavigationBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemEmptyBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemEventBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemGeneralLedgerDetailBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemGeneralLedgerDetailsTotalBalanceBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemIncomeExpenditureDetailsTotalBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemIncomeVsExpenditureDetailBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemInsuranceBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemInsuranceClaimBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemInsuranceHeaderBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemInsuredItemBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemInvoiceAccountBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemInvoiceBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemInvoiceDocumentBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemLanguageBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemLevySummaryBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemLoadingIndicatorBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemMeetingBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemMessageBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemPropertyChargeBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemRaiseClaimOptionBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemRequestBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemStatementBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemStoreServiceItemCardViewBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemStoreServiceItemListBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemStoreServiceRowBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemSupportRequestBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemSystemCommentBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemThumbnailBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListItemUnitCollectionBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ListLoadMoreBindingImpl;
import com.pelnorio.android.mycommunity.databinding.PanelAttachmentsBindingImpl;
import com.pelnorio.android.mycommunity.databinding.PanelDrawerPropertiesSectionBindingImpl;
import com.pelnorio.android.mycommunity.databinding.PanelWallPostFooterBindingImpl;
import com.pelnorio.android.mycommunity.databinding.PanelWallPostHeaderBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ViewBillingBalanceBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ViewInsuranceClaimCardBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ViewNavigationDrawerBindingImpl;
import com.pelnorio.android.mycommunity.databinding.ViewRequestCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the 122 layouts listed in its tables. For any other layout id both
 * getDataBinder overloads return null, and for any other tag getLayoutId returns 0, so null and 0
 * mean "not registered here". Registering a layout takes four edits kept in step: a LAYOUT_
 * constant with an unused positive value, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view switch, and an InnerLayoutIdLookup entry whose tag string equals the one the case
 * compares against. Leaving out any one of them makes lookups in one direction fail while the
 * other direction still succeeds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 to 122 without gaps or repeats, and they serve only as switch
   * labels. Starting at 1 is required. SparseIntArray.get yields 0 for a missing key and
   * getDataBinder treats 0 as unknown, so a layout numbered 0 could never reach its case. Two
   * constants with the same value would be rejected at compile time as duplicate case labels, so a
   * clash cannot slip through unnoticed.
   */
  private static final int LAYOUT_ACTIVITYBASEDRAWER = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 2;

  private static final int LAYOUT_ACTIVITYMANAGERCONNECT = 3;

  /**
   * Values 1 to 3 belong to the activity_ layouts and 4 to 65 to the fragment_ layouts. A number
   * means nothing beyond identifying its layout. The R.layout ids they stand in for are different
   * ints, and renumbering is harmless as long as each constant stays positive and distinct and is
   * used the same way in the table and the switch.
   */
  private static final int LAYOUT_FRAGMENTACCOMMODATIONRATING = 4;

  private static final int LAYOUT_FRAGMENTACCOUNTSPAYABLEDETAILS = 5;

  private static final int LAYOUT_FRAGMENTANNUALBUDGET = 6;

  private static final int LAYOUT_FRAGMENTATTACHMENTSLIST = 7;

  private static final int LAYOUT_FRAGMENTBALANCESHEETDETAILS = 8;

  private static final int LAYOUT_FRAGMENTBILLINGADDRESS = 9;

  private static final int LAYOUT_FRAGMENTBILLINGEVENTLIST = 10;

  private static final int LAYOUT_FRAGMENTBUYASERVICE = 11;

  private static final int LAYOUT_FRAGMENTCHANGELANGUAGE = 12;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 13;

  private static final int LAYOUT_FRAGMENTCHOOSEUNITSTEP = 14;

  private static final int LAYOUT_FRAGMENTCOLLECTIONS = 15;

  private static final int LAYOUT_FRAGMENTCOMPLETEDREPAIRDETAILSSTEP = 16;

  private static final int LAYOUT_FRAGMENTCREATEDISCUSSION = 17;

  private static final int LAYOUT_FRAGMENTCREATEREQUEST = 18;

  private static final int LAYOUT_FRAGMENTCREDITCARDDETAILS = 19;

  /**
   * fragment_dashboard gets 20 while activity_dashboard has 2. They are separate keys with
   * separate tags, so a view from one layout can never pass the other's tag check, even though
   * both names end in dashboard.
   */
  private static final int LAYOUT_FRAGMENTDASHBOARD = 20;

  private static final int LAYOUT_FRAGMENTDOCUMENTS = 21;

  private static final int LAYOUT_FRAGMENTEDITPOSTCOMMENT = 22;

  private static final int LAYOUT_FRAGMENTEDITREQUESTCOMMENT = 23;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 24;

  private static final int LAYOUT_FRAGMENTFINANCIALOVERVIEWDETAILS = 25;

  private static final int LAYOUT_FRAGMENTFINANCIALS = 26;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 27;

  private static final int LAYOUT_FRAGMENTGENERALLEDGERDETAILS = 28;

  private static final int LAYOUT_FRAGMENTINCOMEVSEXPENDITURE = 29;

  private static final int LAYOUT_FRAGMENTINSURANCECLAIMCOMMENTLIST = 30;

  private static final int LAYOUT_FRAGMENTINSURANCECLAIMDETAILS = 31;

  private static final int LAYOUT_FRAGMENTINSURANCECLAIMDOCUMENTLIST = 32;

  private static final int LAYOUT_FRAGMENTINSURANCECLAIMSLIST = 33;

  private static final int LAYOUT_FRAGMENTINSURANCEDETAILS = 34;

  private static final int LAYOUT_FRAGMENTINSURANCELIST = 35;

  private static final int LAYOUT_FRAGMENTINVOICECOMMENTLIST = 36;

  private static final int LAYOUT_FRAGMENTINVOICEDETAILS = 37;

  private static final int LAYOUT_FRAGMENTINVOICELIST = 38;

  private static final int LAYOUT_FRAGMENTINVOICEREJECTREASON = 39;

  /**
   * Worked path used below: R.layout.fragment_login maps to 40, 40 selects case
   * LAYOUT_FRAGMENTLOGIN, and that case accepts only the tag "layout/fragment_login_0".
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 40;

  private static final int LAYOUT_FRAGMENTMANAGERDETAILS = 41;

  private static final int LAYOUT_FRAGMENTMEETINGS = 42;

  private static final int LAYOUT_FRAGMENTPAYMENT = 43;

  private static final int LAYOUT_FRAGMENTPOSTDETAILS = 44;

  private static final int LAYOUT_FRAGMENTPOSTS = 45;

  private static final int LAYOUT_FRAGMENTPROBLEMDETAILSSTEP = 46;

  private static final int LAYOUT_FRAGMENTPROPERTYCHARGES = 47;

  private static final int LAYOUT_FRAGMENTREPAIRDESCRIPTIONSTEP = 48;

  private static final int LAYOUT_FRAGMENTREPAIRDETAILSSTEP = 49;

  private static final int LAYOUT_FRAGMENTREQUESTDETAILS = 50;

  private static final int LAYOUT_FRAGMENTREQUESTLIST = 51;

  private static final int LAYOUT_FRAGMENTSECURECODE = 52;

  private static final int LAYOUT_FRAGMENTSERVICEDETAILS = 53;

  private static final int LAYOUT_FRAGMENTSIGNUPCHOOSECOMMUNITY = 54;

  private static final int LAYOUT_FRAGMENTSIGNUPINITIALSCENE = 55;

  private static final int LAYOUT_FRAGMENTSIGNUPSEARCHSCENE = 56;

  private static final int LAYOUT_FRAGMENTSINGLECHOICESTEP = 57;

  private static final int LAYOUT_FRAGMENTSTATEMENTDETAILS = 58;

  private static final int LAYOUT_FRAGMENTSTATEMENTLIST = 59;

  private static final int LAYOUT_FRAGMENTSTORESERVICESLIST = 60;

  private static final int LAYOUT_FRAGMENTSTORESERVICESSEARCH = 61;

  private static final int LAYOUT_FRAGMENTSUMMARYSTEP = 62;

  private static final int LAYOUT_FRAGMENTSUPPORTREQUESTLIST = 63;

  private static final int LAYOUT_FRAGMENTUSERDETAILSSTEP = 64;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 65;

  /**
   * Values 66 to 113 belong to the list_item_ layouts. 114 goes to list_load_more, whose name
   * lacks the item_ part but which is numbered in the same run.
   */
  private static final int LAYOUT_LISTITEMACCOMMODATION = 66;

  private static final int LAYOUT_LISTITEMACCOUNTSPAYABLELEDGERDETAIL = 67;

  private static final int LAYOUT_LISTITEMACCOUNTSPAYABLELEDGERTOTAL = 68;

  private static final int LAYOUT_LISTITEMANNUALBUDGETCATEGORYTOTAL = 69;

  private static final int LAYOUT_LISTITEMANNUALBUDGETDETAIL = 70;

  private static final int LAYOUT_LISTITEMATTACHMENT = 71;

  private static final int LAYOUT_LISTITEMBALANCESHEETSECTIONHEADER = 72;

  private static final int LAYOUT_LISTITEMBALANCESHEETSECTIONITEM = 73;

  private static final int LAYOUT_LISTITEMBALANCESHEETSECTIONTOTAL = 74;

  private static final int LAYOUT_LISTITEMBILLINGEVENT = 75;

  private static final int LAYOUT_LISTITEMBOOKINGDETAILS = 76;

  private static final int LAYOUT_LISTITEMCOMMENT = 77;

  private static final int LAYOUT_LISTITEMCOMMUNITY = 78;

  private static final int LAYOUT_LISTITEMDASHBOARDHEADER = 79;

  private static final int LAYOUT_LISTITEMDOCUMENT = 80;

  private static final int LAYOUT_LISTITEMDOCUMENTHEADER = 81;

  private static final int LAYOUT_LISTITEMDRAWERHEADERPROPERTY = 82;

  private static final int LAYOUT_LISTITEMDRAWERHEADERSERVICE = 83;

  private static final int LAYOUT_LISTITEMDRAWERNAVIGATION = 84;

  private static final int LAYOUT_LISTITEMEMPTY = 85;

  private static final int LAYOUT_LISTITEMEVENT = 86;

  private static final int LAYOUT_LISTITEMGENERALLEDGERDETAIL = 87;

  private static final int LAYOUT_LISTITEMGENERALLEDGERDETAILSTOTALBALANCE = 88;

  private static final int LAYOUT_LISTITEMINCOMEEXPENDITUREDETAILSTOTAL = 89;

  private static final int LAYOUT_LISTITEMINCOMEVSEXPENDITUREDETAIL = 90;

  private static final int LAYOUT_LISTITEMINSURANCE = 91;

  private static final int LAYOUT_LISTITEMINSURANCECLAIM = 92;

  private static final int LAYOUT_LISTITEMINSURANCEHEADER = 93;

  private static final int LAYOUT_LISTITEMINSUREDITEM = 94;

  private static final int LAYOUT_LISTITEMINVOICE = 95;

  private static final int LAYOUT_LISTITEMINVOICEACCOUNT = 96;

  private static final int LAYOUT_LISTITEMINVOICEDOCUMENT = 97;

  private static final int LAYOUT_LISTITEMLANGUAGE = 98;

  private static final int LAYOUT_LISTITEMLEVYSUMMARY = 99;

  /**
   * The 100 here has no relation to the int value of R.layout.list_item_loading_indicator. Only
   * the put into INTERNAL_LAYOUT_ID_LOOKUP ties the two together.
   */
  private static final int LAYOUT_LISTITEMLOADINGINDICATOR = 100;

  private static final int LAYOUT_LISTITEMMEETING = 101;

  private static final int LAYOUT_LISTITEMMESSAGE = 102;

  private static final int LAYOUT_LISTITEMPROPERTYCHARGE = 103;

  private static final int LAYOUT_LISTITEMRAISECLAIMOPTION = 104;

  private static final int LAYOUT_LISTITEMREQUEST = 105;

  private static final int LAYOUT_LISTITEMSTATEMENT = 106;

  private static final int LAYOUT_LISTITEMSTORESERVICEITEMCARDVIEW = 107;

  private static final int LAYOUT_LISTITEMSTORESERVICEITEMLIST = 108;

  private static final int LAYOUT_LISTITEMSTORESERVICEROW = 109;

  private static final int LAYOUT_LISTITEMSUPPORTREQUEST = 110;

  private static final int LAYOUT_LISTITEMSYSTEMCOMMENT = 111;

  private static final int LAYOUT_LISTITEMTHUMBNAIL = 112;

  private static final int LAYOUT_LISTITEMUNITCOLLECTION = 113;

  private static final int LAYOUT_LISTLOADMORE = 114;

  /**
   * Values 115 to 118 belong to the panel_ layouts and 119 to 122 to the view_ layouts, which
   * closes the numbering.
   */
  private static final int LAYOUT_PANELATTACHMENTS = 115;

  private static final int LAYOUT_PANELDRAWERPROPERTIESSECTION = 116;

  private static final int LAYOUT_PANELWALLPOSTFOOTER = 117;

  private static final int LAYOUT_PANELWALLPOSTHEADER = 118;

  private static final int LAYOUT_VIEWBILLINGBALANCE = 119;

  private static final int LAYOUT_VIEWINSURANCECLAIMCARD = 120;

  private static final int LAYOUT_VIEWNAVIGATIONDRAWER = 121;

  /**
   * 122 is both the largest local number and the number of registered layouts. It matches the
   * initial capacities given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWREQUESTCARD = 122;

  /**
   * Keyed by R.layout id, valued by local number. SparseIntArray keeps its keys sorted and finds
   * them by binary search, so each getDataBinder call does a logarithmic search instead of
   * hashing. The constructor argument is only an initial capacity. Reading a key that was never
   * put returns 0, and that default is the not-registered signal both getDataBinder overloads rely
   * on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(122);

  static {
    // Runs once, during class initialization, so the table is complete before any method of this
    // class can read it. A second put for the same key would replace the first value instead of
    // adding an entry, leaving one local number per layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.activity_base_drawer, LAYOUT_ACTIVITYBASEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.activity_manager_connect, LAYOUT_ACTIVITYMANAGERCONNECT);
    // Each put pairs one R.layout id with one local constant, and that pairing must agree with the
    // case that builds the binding. A wrong constant here would send the view into another
    // layout's case, where its tag fails the check and IllegalArgumentException is thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_accommodation_rating, LAYOUT_FRAGMENTACCOMMODATIONRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_accounts_payable_details, LAYOUT_FRAGMENTACCOUNTSPAYABLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_annual_budget, LAYOUT_FRAGMENTANNUALBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_attachments_list, LAYOUT_FRAGMENTATTACHMENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_balance_sheet_details, LAYOUT_FRAGMENTBALANCESHEETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_billing_address, LAYOUT_FRAGMENTBILLINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_billing_event_list, LAYOUT_FRAGMENTBILLINGEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_buy_a_service, LAYOUT_FRAGMENTBUYASERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_change_language, LAYOUT_FRAGMENTCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_choose_unit_step, LAYOUT_FRAGMENTCHOOSEUNITSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_collections, LAYOUT_FRAGMENTCOLLECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_completed_repair_details_step, LAYOUT_FRAGMENTCOMPLETEDREPAIRDETAILSSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_create_discussion, LAYOUT_FRAGMENTCREATEDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_create_request, LAYOUT_FRAGMENTCREATEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_credit_card_details, LAYOUT_FRAGMENTCREDITCARDDETAILS);
    // Stores 20 for fragment_dashboard, separate from the 2 stored for activity_dashboard near the
    // top. getDataBinder given R.layout.fragment_dashboard reads 20 and enters case
    // LAYOUT_FRAGMENTDASHBOARD.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_documents, LAYOUT_FRAGMENTDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_edit_post_comment, LAYOUT_FRAGMENTEDITPOSTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_edit_request_comment, LAYOUT_FRAGMENTEDITREQUESTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_financial_overview_details, LAYOUT_FRAGMENTFINANCIALOVERVIEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_financials, LAYOUT_FRAGMENTFINANCIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_general_ledger_details, LAYOUT_FRAGMENTGENERALLEDGERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_income_vs_expenditure, LAYOUT_FRAGMENTINCOMEVSEXPENDITURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_insurance_claim_comment_list, LAYOUT_FRAGMENTINSURANCECLAIMCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_insurance_claim_details, LAYOUT_FRAGMENTINSURANCECLAIMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_insurance_claim_document_list, LAYOUT_FRAGMENTINSURANCECLAIMDOCUMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_insurance_claims_list, LAYOUT_FRAGMENTINSURANCECLAIMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_insurance_details, LAYOUT_FRAGMENTINSURANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_insurance_list, LAYOUT_FRAGMENTINSURANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_invoice_comment_list, LAYOUT_FRAGMENTINVOICECOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_invoice_details, LAYOUT_FRAGMENTINVOICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_invoice_list, LAYOUT_FRAGMENTINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_invoice_reject_reason, LAYOUT_FRAGMENTINVOICEREJECTREASON);
    // Without this put, INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.fragment_login) would return 0.
    // getDataBinder would then return null for login views even though case LAYOUT_FRAGMENTLOGIN
    // and the matching tag entry still exist, and getLayoutId would still resolve the tag. That
    // split is why the tables have to be edited together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_manager_details, LAYOUT_FRAGMENTMANAGERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_meetings, LAYOUT_FRAGMENTMEETINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_post_details, LAYOUT_FRAGMENTPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_posts, LAYOUT_FRAGMENTPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_problem_details_step, LAYOUT_FRAGMENTPROBLEMDETAILSSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_property_charges, LAYOUT_FRAGMENTPROPERTYCHARGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_repair_description_step, LAYOUT_FRAGMENTREPAIRDESCRIPTIONSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_repair_details_step, LAYOUT_FRAGMENTREPAIRDETAILSSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_request_details, LAYOUT_FRAGMENTREQUESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_request_list, LAYOUT_FRAGMENTREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_secure_code, LAYOUT_FRAGMENTSECURECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_service_details, LAYOUT_FRAGMENTSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_sign_up_choose_community, LAYOUT_FRAGMENTSIGNUPCHOOSECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_sign_up_initial_scene, LAYOUT_FRAGMENTSIGNUPINITIALSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_sign_up_search_scene, LAYOUT_FRAGMENTSIGNUPSEARCHSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_single_choice_step, LAYOUT_FRAGMENTSINGLECHOICESTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_statement_details, LAYOUT_FRAGMENTSTATEMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_statement_list, LAYOUT_FRAGMENTSTATEMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_store_services_list, LAYOUT_FRAGMENTSTORESERVICESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_store_services_search, LAYOUT_FRAGMENTSTORESERVICESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_summary_step, LAYOUT_FRAGMENTSUMMARYSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_support_request_list, LAYOUT_FRAGMENTSUPPORTREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_user_details_step, LAYOUT_FRAGMENTUSERDETAILSSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    // First list_item_ entry, storing 66. The puts here follow the numbering upward, but nothing
    // depends on insertion order, since SparseIntArray sorts by key on its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_accommodation, LAYOUT_LISTITEMACCOMMODATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_accounts_payable_ledger_detail, LAYOUT_LISTITEMACCOUNTSPAYABLELEDGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_accounts_payable_ledger_total, LAYOUT_LISTITEMACCOUNTSPAYABLELEDGERTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_annual_budget_category_total, LAYOUT_LISTITEMANNUALBUDGETCATEGORYTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_annual_budget_detail, LAYOUT_LISTITEMANNUALBUDGETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_attachment, LAYOUT_LISTITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_balance_sheet_section_header, LAYOUT_LISTITEMBALANCESHEETSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_balance_sheet_section_item, LAYOUT_LISTITEMBALANCESHEETSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_balance_sheet_section_total, LAYOUT_LISTITEMBALANCESHEETSECTIONTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_billing_event, LAYOUT_LISTITEMBILLINGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_booking_details, LAYOUT_LISTITEMBOOKINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_comment, LAYOUT_LISTITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_community, LAYOUT_LISTITEMCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_dashboard_header, LAYOUT_LISTITEMDASHBOARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_document, LAYOUT_LISTITEMDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_document_header, LAYOUT_LISTITEMDOCUMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_drawer_header_property, LAYOUT_LISTITEMDRAWERHEADERPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_drawer_header_service, LAYOUT_LISTITEMDRAWERHEADERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_drawer_navigation, LAYOUT_LISTITEMDRAWERNAVIGATION);
    // list_item_empty stores 85. As with every entry, getDataBinder builds
    // ListItemEmptyBindingImpl only when the view is tagged "layout/list_item_empty_0". An
    // untagged view from this layout throws RuntimeException instead.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_empty, LAYOUT_LISTITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_event, LAYOUT_LISTITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_general_ledger_detail, LAYOUT_LISTITEMGENERALLEDGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_general_ledger_details_total_balance, LAYOUT_LISTITEMGENERALLEDGERDETAILSTOTALBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_income_expenditure_details_total, LAYOUT_LISTITEMINCOMEEXPENDITUREDETAILSTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_income_vs_expenditure_detail, LAYOUT_LISTITEMINCOMEVSEXPENDITUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_insurance, LAYOUT_LISTITEMINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_insurance_claim, LAYOUT_LISTITEMINSURANCECLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_insurance_header, LAYOUT_LISTITEMINSURANCEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_insured_item, LAYOUT_LISTITEMINSUREDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_invoice, LAYOUT_LISTITEMINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_invoice_account, LAYOUT_LISTITEMINVOICEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_invoice_document, LAYOUT_LISTITEMINVOICEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_language, LAYOUT_LISTITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_levy_summary, LAYOUT_LISTITEMLEVYSUMMARY);
    // Worked lookup: get(R.layout.list_item_loading_indicator) returns 100, and case
    // LAYOUT_LISTITEMLOADINGINDICATOR then checks for the tag
    // "layout/list_item_loading_indicator_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_loading_indicator, LAYOUT_LISTITEMLOADINGINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_meeting, LAYOUT_LISTITEMMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_message, LAYOUT_LISTITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_property_charge, LAYOUT_LISTITEMPROPERTYCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_raise_claim_option, LAYOUT_LISTITEMRAISECLAIMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_request, LAYOUT_LISTITEMREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_statement, LAYOUT_LISTITEMSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_store_service_item_card_view, LAYOUT_LISTITEMSTORESERVICEITEMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_store_service_item_list, LAYOUT_LISTITEMSTORESERVICEITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_store_service_row, LAYOUT_LISTITEMSTORESERVICEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_support_request, LAYOUT_LISTITEMSUPPORTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_system_comment, LAYOUT_LISTITEMSYSTEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_thumbnail, LAYOUT_LISTITEMTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_item_unit_collection, LAYOUT_LISTITEMUNITCOLLECTION);
    // list_load_more stores 114 and panel_attachments, next, stores 115. The values stay
    // consecutive across the change in name prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.list_load_more, LAYOUT_LISTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.panel_attachments, LAYOUT_PANELATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.panel_drawer_properties_section, LAYOUT_PANELDRAWERPROPERTIESSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.panel_wall_post_footer, LAYOUT_PANELWALLPOSTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.panel_wall_post_header, LAYOUT_PANELWALLPOSTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.view_billing_balance, LAYOUT_VIEWBILLINGBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.view_insurance_claim_card, LAYOUT_VIEWINSURANCECLAIMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.view_navigation_drawer, LAYOUT_VIEWNAVIGATIONDRAWER);
    // Last put, storing 122. After it the table holds 122 entries, exactly the capacity passed to
    // its constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnorio.android.mycommunity.R.layout.view_request_card, LAYOUT_VIEWREQUESTCARD);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. An unregistered layout
   * returns null without the view being read. For a registered layout: a view with no tag throws
   * RuntimeException; a tag that differs from the string fixed for that layout throws
   * IllegalArgumentException naming the layout and the tag received; only an exact match returns a
   * newly constructed binding, which gets component and view as passed in.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.list_item_event gives 86. An int that was never put, such as the id of a
    // layout outside the table, gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every registered value is at least 1 and absent keys read as 0, so this comparison separates
    // known from unknown layouts. Negative values cannot come out of the table.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views of unregistered layouts are never
      // inspected and may carry any tag or none. It is typed Object, not String, because whatever
      // was set on the view comes back as is.
      final Object tag = view.getTag();
      // A null tag fails here with a generic RuntimeException, before the switch, so no case ever
      // compares against null. A wrong but non-null tag gets a different exception type: the
      // layout-specific IllegalArgumentException thrown inside its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one fixed string, return a new binding
      // on a match, throw otherwise. Each body ends in return or throw, so no case falls through
      // into the next, and a new case has to keep that ending. Every value from 1 to 122 has a
      // case, so the switch never finishes without returning or throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEDRAWER: {
          // The literal sits on the left of equals. tag is already known to be non-null here, and
          // a tag of any type other than String compares unequal and drops to the throw. The
          // comparison is case-sensitive, so a capitalised variant of the string would not match
          // either.
          if ("layout/activity_base_drawer_0".equals(tag)) {
            // new runs on every call and nothing caches the result. Two calls for the same view
            // therefore return two distinct binding objects.
            return new ActivityBaseDrawerBindingImpl(component, view);
          }
          // tag is concatenated into the message through its toString. Example: a view tagged
          // "layout/activity_dashboard_0" but passed with R.layout.activity_base_drawer lands in
          // case 1 and fails here, and the message shows the dashboard tag, which points to a
          // layout id and a view that do not belong together.
          throw new IllegalArgumentException("The tag for activity_base_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGERCONNECT: {
          if ("layout/activity_manager_connect_0".equals(tag)) {
            // Local number 3. Trace: layoutId R.layout.activity_manager_connect reads 3 from the
            // table and the switch comes here. The view must carry
            // "layout/activity_manager_connect_0"; a tag naming any other layout falls through to
            // the throw below.
            return new ActivityManagerConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manager_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOMMODATIONRATING: {
          if ("layout/fragment_accommodation_rating_0".equals(tag)) {
            return new FragmentAccommodationRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accommodation_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSPAYABLEDETAILS: {
          if ("layout/fragment_accounts_payable_details_0".equals(tag)) {
            return new FragmentAccountsPayableDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accounts_payable_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANNUALBUDGET: {
          // Local number 6. The comparison is exact, so a tag with extra whitespace or a suffix
          // other than _0 fails just like a tag naming a different layout.
          if ("layout/fragment_annual_budget_0".equals(tag)) {
            return new FragmentAnnualBudgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_annual_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACHMENTSLIST: {
          if ("layout/fragment_attachments_list_0".equals(tag)) {
            return new FragmentAttachmentsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachments_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBALANCESHEETDETAILS: {
          if ("layout/fragment_balance_sheet_details_0".equals(tag)) {
            return new FragmentBalanceSheetDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_balance_sheet_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGADDRESS: {
          if ("layout/fragment_billing_address_0".equals(tag)) {
            return new FragmentBillingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGEVENTLIST: {
          // Local number 10. fragment_billing_address (9) and fragment_billing_event_list (10)
          // share a prefix, but equals compares whole strings, so one layout's tag never matches
          // the other's case.
          if ("layout/fragment_billing_event_list_0".equals(tag)) {
            return new FragmentBillingEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYASERVICE: {
          if ("layout/fragment_buy_a_service_0".equals(tag)) {
            return new FragmentBuyAServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_a_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGELANGUAGE: {
          if ("layout/fragment_change_language_0".equals(tag)) {
            return new FragmentChangeLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEUNITSTEP: {
          // Local number 14. Several layouts have names ending in _step: 14, 16, 46, 48, 49, 57,
          // 62 and 64. Each still has its own case, tag and binding class, and this method shares
          // nothing between them.
          if ("layout/fragment_choose_unit_step_0".equals(tag)) {
            return new FragmentChooseUnitStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_unit_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONS: {
          if ("layout/fragment_collections_0".equals(tag)) {
            return new FragmentCollectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collections is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETEDREPAIRDETAILSSTEP: {
          if ("layout/fragment_completed_repair_details_step_0".equals(tag)) {
            return new FragmentCompletedRepairDetailsStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_completed_repair_details_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEDISCUSSION: {
          if ("layout/fragment_create_discussion_0".equals(tag)) {
            return new FragmentCreateDiscussionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_discussion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEREQUEST: {
          if ("layout/fragment_create_request_0".equals(tag)) {
            return new FragmentCreateRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARDDETAILS: {
          if ("layout/fragment_credit_card_details_0".equals(tag)) {
            return new FragmentCreditCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          // Local number 20. This case and case 2 (activity_dashboard) build different binding
          // classes. Which one runs depends only on the layoutId passed in, and the tag then has
          // to agree with that choice.
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTS: {
          if ("layout/fragment_documents_0".equals(tag)) {
            return new FragmentDocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPOSTCOMMENT: {
          if ("layout/fragment_edit_post_comment_0".equals(tag)) {
            return new FragmentEditPostCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_post_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITREQUESTCOMMENT: {
          if ("layout/fragment_edit_request_comment_0".equals(tag)) {
            return new FragmentEditRequestCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_request_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          // Local number 24. The if returns, so the throw is the only other exit. Once a
          // registered layout reaches its case, the caller sees either a binding or an exception,
          // never null.
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCIALOVERVIEWDETAILS: {
          if ("layout/fragment_financial_overview_details_0".equals(tag)) {
            return new FragmentFinancialOverviewDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financial_overview_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCIALS: {
          if ("layout/fragment_financials_0".equals(tag)) {
            return new FragmentFinancialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financials is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALLEDGERDETAILS: {
          if ("layout/fragment_general_ledger_details_0".equals(tag)) {
            return new FragmentGeneralLedgerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general_ledger_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINCOMEVSEXPENDITURE: {
          // Local number 29. The R.layout id chooses the case and the tag only confirms it. A view
          // tagged "layout/fragment_income_vs_expenditure_0" but passed with some other registered
          // layout id is rejected by that other case; it is not rerouted here.
          if ("layout/fragment_income_vs_expenditure_0".equals(tag)) {
            return new FragmentIncomeVsExpenditureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_income_vs_expenditure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCECLAIMCOMMENTLIST: {
          if ("layout/fragment_insurance_claim_comment_list_0".equals(tag)) {
            return new FragmentInsuranceClaimCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_claim_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCECLAIMDETAILS: {
          if ("layout/fragment_insurance_claim_details_0".equals(tag)) {
            return new FragmentInsuranceClaimDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_claim_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCECLAIMDOCUMENTLIST: {
          if ("layout/fragment_insurance_claim_document_list_0".equals(tag)) {
            return new FragmentInsuranceClaimDocumentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_claim_document_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCECLAIMSLIST: {
          // Local number 33. fragment_insurance_claims_list differs from
          // fragment_insurance_claim_details (31) and fragment_insurance_claim_document_list (32)
          // by only a few letters. The exact comparison keeps each tag bound to its own case.
          if ("layout/fragment_insurance_claims_list_0".equals(tag)) {
            return new FragmentInsuranceClaimsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_claims_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCEDETAILS: {
          if ("layout/fragment_insurance_details_0".equals(tag)) {
            return new FragmentInsuranceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCELIST: {
          if ("layout/fragment_insurance_list_0".equals(tag)) {
            return new FragmentInsuranceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICECOMMENTLIST: {
          if ("layout/fragment_invoice_comment_list_0".equals(tag)) {
            return new FragmentInvoiceCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICEDETAILS: {
          if ("layout/fragment_invoice_details_0".equals(tag)) {
            return new FragmentInvoiceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICELIST: {
          // Local number 38, beside 36 (fragment_invoice_comment_list), 37
          // (fragment_invoice_details) and 39 (fragment_invoice_reject_reason). Each builds its
          // own binding class. Reordering the cases would change nothing as long as each label
          // stays paired with its string.
          if ("layout/fragment_invoice_list_0".equals(tag)) {
            return new FragmentInvoiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICEREJECTREASON: {
          if ("layout/fragment_invoice_reject_reason_0".equals(tag)) {
            return new FragmentInvoiceRejectReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_reject_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          // Worked path end to end: getLayoutId("layout/fragment_login_0") returns
          // R.layout.fragment_login, and getDataBinder with that id reads 40 and lands here. The
          // view's tag equals the literal, so a new FragmentLoginBindingImpl is returned. If the
          // view were tagged "layout/fragment_posts_0" instead, the same call would throw.
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGERDETAILS: {
          if ("layout/fragment_manager_details_0".equals(tag)) {
            return new FragmentManagerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manager_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEETINGS: {
          if ("layout/fragment_meetings_0".equals(tag)) {
            return new FragmentMeetingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meetings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTDETAILS: {
          // Local number 44. fragment_posts (45) has the tag most easily confused with this one.
          // "layout/fragment_posts_0" is not equal to "layout/fragment_post_details_0", so a posts
          // view passed with this layout id throws below.
          if ("layout/fragment_post_details_0".equals(tag)) {
            return new FragmentPostDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTS: {
          if ("layout/fragment_posts_0".equals(tag)) {
            return new FragmentPostsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_posts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROBLEMDETAILSSTEP: {
          if ("layout/fragment_problem_details_step_0".equals(tag)) {
            return new FragmentProblemDetailsStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_problem_details_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROPERTYCHARGES: {
          if ("layout/fragment_property_charges_0".equals(tag)) {
            return new FragmentPropertyChargesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_property_charges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPAIRDESCRIPTIONSTEP: {
          // Local number 48, next to 49 (fragment_repair_details_step), with 16
          // (fragment_completed_repair_details_step) further up. That is three distinct tags and
          // three distinct binding classes.
          if ("layout/fragment_repair_description_step_0".equals(tag)) {
            return new FragmentRepairDescriptionStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_repair_description_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPAIRDETAILSSTEP: {
          if ("layout/fragment_repair_details_step_0".equals(tag)) {
            return new FragmentRepairDetailsStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_repair_details_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTDETAILS: {
          if ("layout/fragment_request_details_0".equals(tag)) {
            return new FragmentRequestDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTLIST: {
          if ("layout/fragment_request_list_0".equals(tag)) {
            return new FragmentRequestListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECURECODE: {
          if ("layout/fragment_secure_code_0".equals(tag)) {
            return new FragmentSecureCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_secure_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEDETAILS: {
          if ("layout/fragment_service_details_0".equals(tag)) {
            return new FragmentServiceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPCHOOSECOMMUNITY: {
          // Local numbers 54 to 56 are the three fragment_sign_up_ layouts. This one, 54, accepts
          // only "layout/fragment_sign_up_choose_community_0".
          if ("layout/fragment_sign_up_choose_community_0".equals(tag)) {
            return new FragmentSignUpChooseCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_choose_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPINITIALSCENE: {
          if ("layout/fragment_sign_up_initial_scene_0".equals(tag)) {
            return new FragmentSignUpInitialSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_initial_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSEARCHSCENE: {
          if ("layout/fragment_sign_up_search_scene_0".equals(tag)) {
            return new FragmentSignUpSearchSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_search_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLECHOICESTEP: {
          if ("layout/fragment_single_choice_step_0".equals(tag)) {
            return new FragmentSingleChoiceStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_choice_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATEMENTDETAILS: {
          if ("layout/fragment_statement_details_0".equals(tag)) {
            return new FragmentStatementDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statement_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATEMENTLIST: {
          // Local number 59. Together with 58 (fragment_statement_details) and 106
          // (list_item_statement), three layouts have statement in their name. Each is resolved
          // independently through the table and the switch.
          if ("layout/fragment_statement_list_0".equals(tag)) {
            return new FragmentStatementListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statement_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORESERVICESLIST: {
          if ("layout/fragment_store_services_list_0".equals(tag)) {
            return new FragmentStoreServicesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_services_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORESERVICESSEARCH: {
          if ("layout/fragment_store_services_search_0".equals(tag)) {
            return new FragmentStoreServicesSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_services_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUMMARYSTEP: {
          if ("layout/fragment_summary_step_0".equals(tag)) {
            return new FragmentSummaryStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_summary_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORTREQUESTLIST: {
          if ("layout/fragment_support_request_list_0".equals(tag)) {
            return new FragmentSupportRequestListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support_request_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAILSSTEP: {
          // Local number 64, the last of the _step layouts. 65 (fragment_user_profile) follows and
          // closes the fragment_ range.
          if ("layout/fragment_user_details_step_0".equals(tag)) {
            return new FragmentUserDetailsStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_details_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new FragmentUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOMMODATION: {
          // Local number 66 starts the list_item_ cases. They behave exactly like the fragment
          // cases: the layout id picks the case, the tag must match, and a new binding comes back.
          if ("layout/list_item_accommodation_0".equals(tag)) {
            return new ListItemAccommodationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_accommodation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOUNTSPAYABLELEDGERDETAIL: {
          if ("layout/list_item_accounts_payable_ledger_detail_0".equals(tag)) {
            return new ListItemAccountsPayableLedgerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_accounts_payable_ledger_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOUNTSPAYABLELEDGERTOTAL: {
          if ("layout/list_item_accounts_payable_ledger_total_0".equals(tag)) {
            return new ListItemAccountsPayableLedgerTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_accounts_payable_ledger_total is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMANNUALBUDGETCATEGORYTOTAL: {
          if ("layout/list_item_annual_budget_category_total_0".equals(tag)) {
            return new ListItemAnnualBudgetCategoryTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_annual_budget_category_total is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMANNUALBUDGETDETAIL: {
          if ("layout/list_item_annual_budget_detail_0".equals(tag)) {
            return new ListItemAnnualBudgetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_annual_budget_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMATTACHMENT: {
          // Local number 71. list_item_attachment and panel_attachments (115) are separate
          // layouts, so a view inflated from the panel and passed here would fail the tag check.
          if ("layout/list_item_attachment_0".equals(tag)) {
            return new ListItemAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBALANCESHEETSECTIONHEADER: {
          if ("layout/list_item_balance_sheet_section_header_0".equals(tag)) {
            return new ListItemBalanceSheetSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_balance_sheet_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBALANCESHEETSECTIONITEM: {
          if ("layout/list_item_balance_sheet_section_item_0".equals(tag)) {
            return new ListItemBalanceSheetSectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_balance_sheet_section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBALANCESHEETSECTIONTOTAL: {
          if ("layout/list_item_balance_sheet_section_total_0".equals(tag)) {
            return new ListItemBalanceSheetSectionTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_balance_sheet_section_total is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBILLINGEVENT: {
          // Local number 75. Its name resembles fragment_billing_event_list (10), but the two
          // never share a case, because their R.layout ids map to different local numbers.
          if ("layout/list_item_billing_event_0".equals(tag)) {
            return new ListItemBillingEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_billing_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBOOKINGDETAILS: {
          if ("layout/list_item_booking_details_0".equals(tag)) {
            return new ListItemBookingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_booking_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMENT: {
          if ("layout/list_item_comment_0".equals(tag)) {
            return new ListItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMUNITY: {
          if ("layout/list_item_community_0".equals(tag)) {
            return new ListItemCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_community is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDASHBOARDHEADER: {
          // Local number 79. No other key in the table stores 79, so the only way into this case
          // is a layoutId equal to R.layout.list_item_dashboard_header.
          if ("layout/list_item_dashboard_header_0".equals(tag)) {
            return new ListItemDashboardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dashboard_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDOCUMENT: {
          if ("layout/list_item_document_0".equals(tag)) {
            return new ListItemDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_document is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDOCUMENTHEADER: {
          if ("layout/list_item_document_header_0".equals(tag)) {
            return new ListItemDocumentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_document_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDRAWERHEADERPROPERTY: {
          if ("layout/list_item_drawer_header_property_0".equals(tag)) {
            return new ListItemDrawerHeaderPropertyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_drawer_header_property is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDRAWERHEADERSERVICE: {
          if ("layout/list_item_drawer_header_service_0".equals(tag)) {
            return new ListItemDrawerHeaderServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_drawer_header_service is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDRAWERNAVIGATION: {
          if ("layout/list_item_drawer_navigation_0".equals(tag)) {
            return new ListItemDrawerNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_drawer_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMPTY: {
          // Local number 85. Even the empty-item layout must carry its tag: the null check above
          // throws before reaching this case if the view is untagged.
          if ("layout/list_item_empty_0".equals(tag)) {
            return new ListItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEVENT: {
          if ("layout/list_item_event_0".equals(tag)) {
            return new ListItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGENERALLEDGERDETAIL: {
          if ("layout/list_item_general_ledger_detail_0".equals(tag)) {
            return new ListItemGeneralLedgerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_general_ledger_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGENERALLEDGERDETAILSTOTALBALANCE: {
          // Local number 88, one of the longest tags. Tags are matched as whole strings, so
          // "layout/list_item_general_ledger_detail_0" (case 87) does not match here just because
          // it resembles the start of this name.
          if ("layout/list_item_general_ledger_details_total_balance_0".equals(tag)) {
            return new ListItemGeneralLedgerDetailsTotalBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_general_ledger_details_total_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINCOMEEXPENDITUREDETAILSTOTAL: {
          if ("layout/list_item_income_expenditure_details_total_0".equals(tag)) {
            return new ListItemIncomeExpenditureDetailsTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_income_expenditure_details_total is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINCOMEVSEXPENDITUREDETAIL: {
          if ("layout/list_item_income_vs_expenditure_detail_0".equals(tag)) {
            return new ListItemIncomeVsExpenditureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_income_vs_expenditure_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINSURANCE: {
          // Local numbers 91 to 94 cover list_item_insurance, list_item_insurance_claim,
          // list_item_insurance_header and list_item_insured_item. This case, 91, accepts only the
          // shortest of those tags.
          if ("layout/list_item_insurance_0".equals(tag)) {
            return new ListItemInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINSURANCECLAIM: {
          if ("layout/list_item_insurance_claim_0".equals(tag)) {
            return new ListItemInsuranceClaimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_insurance_claim is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINSURANCEHEADER: {
          if ("layout/list_item_insurance_header_0".equals(tag)) {
            return new ListItemInsuranceHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_insurance_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINSUREDITEM: {
          if ("layout/list_item_insured_item_0".equals(tag)) {
            return new ListItemInsuredItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_insured_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINVOICE: {
          // Local number 95. "layout/list_item_invoice_account_0" and
          // "layout/list_item_invoice_document_0" start with the same letters as this layout's
          // name but are not equal to its tag. They reach cases 96 and 97 only when the layout id
          // sends them there.
          if ("layout/list_item_invoice_0".equals(tag)) {
            return new ListItemInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINVOICEACCOUNT: {
          if ("layout/list_item_invoice_account_0".equals(tag)) {
            return new ListItemInvoiceAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_invoice_account is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINVOICEDOCUMENT: {
          // Local number 97. list_item_invoice_document comes after list_item_invoice_account (96)
          // both in the constants and in the switch.
          if ("layout/list_item_invoice_document_0".equals(tag)) {
            return new ListItemInvoiceDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_invoice_document is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLANGUAGE: {
          if ("layout/list_item_language_0".equals(tag)) {
            return new ListItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLEVYSUMMARY: {
          if ("layout/list_item_levy_summary_0".equals(tag)) {
            return new ListItemLevySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_levy_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLOADINGINDICATOR: {
          // Local number 100. List rows get their binding through this same method as full
          // screens; nothing here tells a row from a screen beyond the layout id.
          if ("layout/list_item_loading_indicator_0".equals(tag)) {
            return new ListItemLoadingIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_loading_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEETING: {
          if ("layout/list_item_meeting_0".equals(tag)) {
            return new ListItemMeetingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMESSAGE: {
          if ("layout/list_item_message_0".equals(tag)) {
            return new ListItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROPERTYCHARGE: {
          // Local number 103. fragment_property_charges (47) and this list row map to different
          // binding classes and different tags.
          if ("layout/list_item_property_charge_0".equals(tag)) {
            return new ListItemPropertyChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_property_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRAISECLAIMOPTION: {
          if ("layout/list_item_raise_claim_option_0".equals(tag)) {
            return new ListItemRaiseClaimOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_raise_claim_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREQUEST: {
          // Local number 105. list_item_request, list_item_support_request (110) and
          // view_request_card (122) are three separate registrations, each with its own tag.
          if ("layout/list_item_request_0".equals(tag)) {
            return new ListItemRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTATEMENT: {
          if ("layout/list_item_statement_0".equals(tag)) {
            return new ListItemStatementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTORESERVICEITEMCARDVIEW: {
          // Local numbers 107 to 109 are the three list_item_store_service_ layouts. Each needs
          // its own tag even though they share the store_service prefix.
          if ("layout/list_item_store_service_item_card_view_0".equals(tag)) {
            return new ListItemStoreServiceItemCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_store_service_item_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTORESERVICEITEMLIST: {
          if ("layout/list_item_store_service_item_list_0".equals(tag)) {
            return new ListItemStoreServiceItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_store_service_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTORESERVICEROW: {
          // Local number 109, the last store service row. Its tag differs from those of 107 and
          // 108 only in the final words, and equals still tells them apart.
          if ("layout/list_item_store_service_row_0".equals(tag)) {
            return new ListItemStoreServiceRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_store_service_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUPPORTREQUEST: {
          if ("layout/list_item_support_request_0".equals(tag)) {
            return new ListItemSupportRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_support_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSYSTEMCOMMENT: {
          // Local number 111, distinct from list_item_comment (77). The two comment rows map to
          // different binding classes.
          if ("layout/list_item_system_comment_0".equals(tag)) {
            return new ListItemSystemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_system_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTHUMBNAIL: {
          if ("layout/list_item_thumbnail_0".equals(tag)) {
            return new ListItemThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUNITCOLLECTION: {
          // Local number 113, the last of the list_item_ run. The next case, 114, is
          // list_load_more.
          if ("layout/list_item_unit_collection_0".equals(tag)) {
            return new ListItemUnitCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_unit_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLOADMORE: {
          // Local number 114. list_load_more is handled exactly like the list_item_ layouts even
          // though its name lacks the item_ part.
          if ("layout/list_load_more_0".equals(tag)) {
            return new ListLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELATTACHMENTS: {
          // Local number 115, the first of the panel_ cases, which run from 115 to 118.
          if ("layout/panel_attachments_0".equals(tag)) {
            return new PanelAttachmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_attachments is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELDRAWERPROPERTIESSECTION: {
          // Local number 116. Only R.layout.panel_drawer_properties_section stores 116, so this
          // case is entered for that layout alone.
          if ("layout/panel_drawer_properties_section_0".equals(tag)) {
            return new PanelDrawerPropertiesSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_drawer_properties_section is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELWALLPOSTFOOTER: {
          if ("layout/panel_wall_post_footer_0".equals(tag)) {
            return new PanelWallPostFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_wall_post_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELWALLPOSTHEADER: {
          // Local number 118. panel_wall_post_footer (117) and this header are separate layouts
          // with separate tags.
          if ("layout/panel_wall_post_header_0".equals(tag)) {
            return new PanelWallPostHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_wall_post_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBILLINGBALANCE: {
          // Local number 119, the first of the view_ cases, which run from 119 to 122.
          if ("layout/view_billing_balance_0".equals(tag)) {
            return new ViewBillingBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_billing_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINSURANCECLAIMCARD: {
          // Local number 120. view_insurance_claim_card is separate from list_item_insurance_claim
          // (92) and from the fragment_insurance_claim_ layouts (30 to 32).
          if ("layout/view_insurance_claim_card_0".equals(tag)) {
            return new ViewInsuranceClaimCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_insurance_claim_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNAVIGATIONDRAWER: {
          if ("layout/view_navigation_drawer_0".equals(tag)) {
            return new ViewNavigationDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_navigation_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREQUESTCARD: {
          // Local number 122, the last case. A new layout would need 123 or another unused
          // positive constant, a put in the table, a case shaped like this one, and an
          // InnerLayoutIdLookup entry.
          if ("layout/view_request_card_0".equals(tag)) {
            return new ViewRequestCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_request_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table gave 0, because every value from 1 to 122 has a case that
    // returns or throws. The null marks the layout as not handled by this mapper and leaves the
    // view untouched.
    return null;
  }

  /**
   * Array form of getDataBinder. It returns null for a null or empty array, looks the layout up
   * the same way as the single-view form, and reads the tag from views[0] only; the other elements
   * are not examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing, so views[0] below cannot throw ArrayIndexOutOfBoundsException. A
    // null array returns null rather than throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0 sentinel as the single-view form. An unregistered layout returns null
    // without any view being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The array is checked but its elements are not, so a
      // null views[0] would throw NullPointerException here.
      final Object tag = views[0].getTag();
      // A null tag on views[0] throws even though the switch below has no case that could use the
      // tag. For registered layouts this overload therefore either throws or returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so control passes straight through for any local number
      // and the method returns null. A registered layout with a tagged first view gets null from
      // this overload and gets a binding only from the single-view one.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unregistered layouts and for registered ones whose first view has a tag; never
    // reached after the RuntimeException above.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. A null tag returns 0 without touching the
   * map, and so does any tag that InnerLayoutIdLookup does not hold, such as
   * "layout/fragment_login_1". Callers must read 0 as "no layout", the same meaning
   * INTERNAL_LAYOUT_ID_LOOKUP gives to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup runs its static initializer. The 122 tag entries are
    // therefore built on the first getLayoutId call, not when this class is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is an Integer and is null for an unknown tag. Checking it before auto-unboxing avoids
    // a NullPointerException. Example: "layout/list_item_event_0" yields R.layout.list_item_event,
    // and passing that id to getDataBinder reaches case 86.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Name of a BR id, or null for an id that BR does not define.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup through this access. Example:
    // convertBrIdToString(BR.viewModel) returns "viewModel", found by binary search over the
    // sorted BR ints.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each call returns a fresh list with a single mapper: a new instance of the
   * DataBinderMapperImpl in androidx.databinding.library.baseAdapters. That class shares this
   * one's simple name but lives in another package, hence the fully qualified name.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one element added. Each call builds its own ArrayList, so a caller
    // that changes the list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the tag-to-layout map in its own nested class, so the map is filled only when
   * getLayoutId first needs it. Every key must equal, character for character, the literal checked
   * in the matching getDataBinder case. Otherwise getLayoutId would resolve a tag that
   * getDataBinder then rejects with IllegalArgumentException, or the other way round.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Written only in the static initializer below and only read afterwards. The JVM's
     * class-initialization lock makes the finished puts visible to any thread that reads sKeys
     * after initialization. 122 is an initial capacity hint, equal to the number of puts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(122);

    static {
      // Values are R.layout ids, not local numbers. getLayoutId returns them directly, and
      // getDataBinder turns them into local numbers through INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_base_drawer_0", com.pelnorio.android.mycommunity.R.layout.activity_base_drawer);
      sKeys.put("layout/activity_dashboard_0", com.pelnorio.android.mycommunity.R.layout.activity_dashboard);
      sKeys.put("layout/activity_manager_connect_0", com.pelnorio.android.mycommunity.R.layout.activity_manager_connect);
      sKeys.put("layout/fragment_accommodation_rating_0", com.pelnorio.android.mycommunity.R.layout.fragment_accommodation_rating);
      sKeys.put("layout/fragment_accounts_payable_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_accounts_payable_details);
      sKeys.put("layout/fragment_annual_budget_0", com.pelnorio.android.mycommunity.R.layout.fragment_annual_budget);
      sKeys.put("layout/fragment_attachments_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_attachments_list);
      sKeys.put("layout/fragment_balance_sheet_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_balance_sheet_details);
      sKeys.put("layout/fragment_billing_address_0", com.pelnorio.android.mycommunity.R.layout.fragment_billing_address);
      sKeys.put("layout/fragment_billing_event_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_billing_event_list);
      sKeys.put("layout/fragment_buy_a_service_0", com.pelnorio.android.mycommunity.R.layout.fragment_buy_a_service);
      sKeys.put("layout/fragment_change_language_0", com.pelnorio.android.mycommunity.R.layout.fragment_change_language);
      sKeys.put("layout/fragment_change_password_0", com.pelnorio.android.mycommunity.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_choose_unit_step_0", com.pelnorio.android.mycommunity.R.layout.fragment_choose_unit_step);
      sKeys.put("layout/fragment_collections_0", com.pelnorio.android.mycommunity.R.layout.fragment_collections);
      sKeys.put("layout/fragment_completed_repair_details_step_0", com.pelnorio.android.mycommunity.R.layout.fragment_completed_repair_details_step);
      sKeys.put("layout/fragment_create_discussion_0", com.pelnorio.android.mycommunity.R.layout.fragment_create_discussion);
      sKeys.put("layout/fragment_create_request_0", com.pelnorio.android.mycommunity.R.layout.fragment_create_request);
      sKeys.put("layout/fragment_credit_card_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_credit_card_details);
      // fragment_dashboard's tag, distinct from activity_dashboard's near the top of the list.
      // Each resolves to its own R.layout id.
      sKeys.put("layout/fragment_dashboard_0", com.pelnorio.android.mycommunity.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_documents_0", com.pelnorio.android.mycommunity.R.layout.fragment_documents);
      sKeys.put("layout/fragment_edit_post_comment_0", com.pelnorio.android.mycommunity.R.layout.fragment_edit_post_comment);
      sKeys.put("layout/fragment_edit_request_comment_0", com.pelnorio.android.mycommunity.R.layout.fragment_edit_request_comment);
      sKeys.put("layout/fragment_feedback_0", com.pelnorio.android.mycommunity.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_financial_overview_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_financial_overview_details);
      sKeys.put("layout/fragment_financials_0", com.pelnorio.android.mycommunity.R.layout.fragment_financials);
      sKeys.put("layout/fragment_forgot_password_0", com.pelnorio.android.mycommunity.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_general_ledger_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_general_ledger_details);
      sKeys.put("layout/fragment_income_vs_expenditure_0", com.pelnorio.android.mycommunity.R.layout.fragment_income_vs_expenditure);
      sKeys.put("layout/fragment_insurance_claim_comment_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_insurance_claim_comment_list);
      sKeys.put("layout/fragment_insurance_claim_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_insurance_claim_details);
      sKeys.put("layout/fragment_insurance_claim_document_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_insurance_claim_document_list);
      sKeys.put("layout/fragment_insurance_claims_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_insurance_claims_list);
      sKeys.put("layout/fragment_insurance_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_insurance_details);
      sKeys.put("layout/fragment_insurance_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_insurance_list);
      sKeys.put("layout/fragment_invoice_comment_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_invoice_comment_list);
      sKeys.put("layout/fragment_invoice_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_invoice_details);
      sKeys.put("layout/fragment_invoice_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_invoice_list);
      sKeys.put("layout/fragment_invoice_reject_reason_0", com.pelnorio.android.mycommunity.R.layout.fragment_invoice_reject_reason);
      // Worked entry: getLayoutId("layout/fragment_login_0") returns R.layout.fragment_login.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that id to 40, the case that checks this same string.
      sKeys.put("layout/fragment_login_0", com.pelnorio.android.mycommunity.R.layout.fragment_login);
      sKeys.put("layout/fragment_manager_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_manager_details);
      sKeys.put("layout/fragment_meetings_0", com.pelnorio.android.mycommunity.R.layout.fragment_meetings);
      sKeys.put("layout/fragment_payment_0", com.pelnorio.android.mycommunity.R.layout.fragment_payment);
      sKeys.put("layout/fragment_post_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_post_details);
      sKeys.put("layout/fragment_posts_0", com.pelnorio.android.mycommunity.R.layout.fragment_posts);
      sKeys.put("layout/fragment_problem_details_step_0", com.pelnorio.android.mycommunity.R.layout.fragment_problem_details_step);
      sKeys.put("layout/fragment_property_charges_0", com.pelnorio.android.mycommunity.R.layout.fragment_property_charges);
      sKeys.put("layout/fragment_repair_description_step_0", com.pelnorio.android.mycommunity.R.layout.fragment_repair_description_step);
      sKeys.put("layout/fragment_repair_details_step_0", com.pelnorio.android.mycommunity.R.layout.fragment_repair_details_step);
      sKeys.put("layout/fragment_request_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_request_details);
      sKeys.put("layout/fragment_request_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_request_list);
      sKeys.put("layout/fragment_secure_code_0", com.pelnorio.android.mycommunity.R.layout.fragment_secure_code);
      sKeys.put("layout/fragment_service_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_service_details);
      sKeys.put("layout/fragment_sign_up_choose_community_0", com.pelnorio.android.mycommunity.R.layout.fragment_sign_up_choose_community);
      sKeys.put("layout/fragment_sign_up_initial_scene_0", com.pelnorio.android.mycommunity.R.layout.fragment_sign_up_initial_scene);
      sKeys.put("layout/fragment_sign_up_search_scene_0", com.pelnorio.android.mycommunity.R.layout.fragment_sign_up_search_scene);
      sKeys.put("layout/fragment_single_choice_step_0", com.pelnorio.android.mycommunity.R.layout.fragment_single_choice_step);
      sKeys.put("layout/fragment_statement_details_0", com.pelnorio.android.mycommunity.R.layout.fragment_statement_details);
      sKeys.put("layout/fragment_statement_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_statement_list);
      sKeys.put("layout/fragment_store_services_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_store_services_list);
      sKeys.put("layout/fragment_store_services_search_0", com.pelnorio.android.mycommunity.R.layout.fragment_store_services_search);
      sKeys.put("layout/fragment_summary_step_0", com.pelnorio.android.mycommunity.R.layout.fragment_summary_step);
      sKeys.put("layout/fragment_support_request_list_0", com.pelnorio.android.mycommunity.R.layout.fragment_support_request_list);
      sKeys.put("layout/fragment_user_details_step_0", com.pelnorio.android.mycommunity.R.layout.fragment_user_details_step);
      sKeys.put("layout/fragment_user_profile_0", com.pelnorio.android.mycommunity.R.layout.fragment_user_profile);
      // First list_item_ tag. Each key appears once; a repeated key would replace the earlier id,
      // so one tag always maps to exactly one layout id.
      sKeys.put("layout/list_item_accommodation_0", com.pelnorio.android.mycommunity.R.layout.list_item_accommodation);
      sKeys.put("layout/list_item_accounts_payable_ledger_detail_0", com.pelnorio.android.mycommunity.R.layout.list_item_accounts_payable_ledger_detail);
      sKeys.put("layout/list_item_accounts_payable_ledger_total_0", com.pelnorio.android.mycommunity.R.layout.list_item_accounts_payable_ledger_total);
      sKeys.put("layout/list_item_annual_budget_category_total_0", com.pelnorio.android.mycommunity.R.layout.list_item_annual_budget_category_total);
      sKeys.put("layout/list_item_annual_budget_detail_0", com.pelnorio.android.mycommunity.R.layout.list_item_annual_budget_detail);
      sKeys.put("layout/list_item_attachment_0", com.pelnorio.android.mycommunity.R.layout.list_item_attachment);
      sKeys.put("layout/list_item_balance_sheet_section_header_0", com.pelnorio.android.mycommunity.R.layout.list_item_balance_sheet_section_header);
      sKeys.put("layout/list_item_balance_sheet_section_item_0", com.pelnorio.android.mycommunity.R.layout.list_item_balance_sheet_section_item);
      sKeys.put("layout/list_item_balance_sheet_section_total_0", com.pelnorio.android.mycommunity.R.layout.list_item_balance_sheet_section_total);
      sKeys.put("layout/list_item_billing_event_0", com.pelnorio.android.mycommunity.R.layout.list_item_billing_event);
      sKeys.put("layout/list_item_booking_details_0", com.pelnorio.android.mycommunity.R.layout.list_item_booking_details);
      sKeys.put("layout/list_item_comment_0", com.pelnorio.android.mycommunity.R.layout.list_item_comment);
      sKeys.put("layout/list_item_community_0", com.pelnorio.android.mycommunity.R.layout.list_item_community);
      sKeys.put("layout/list_item_dashboard_header_0", com.pelnorio.android.mycommunity.R.layout.list_item_dashboard_header);
      sKeys.put("layout/list_item_document_0", com.pelnorio.android.mycommunity.R.layout.list_item_document);
      sKeys.put("layout/list_item_document_header_0", com.pelnorio.android.mycommunity.R.layout.list_item_document_header);
      sKeys.put("layout/list_item_drawer_header_property_0", com.pelnorio.android.mycommunity.R.layout.list_item_drawer_header_property);
      sKeys.put("layout/list_item_drawer_header_service_0", com.pelnorio.android.mycommunity.R.layout.list_item_drawer_header_service);
      sKeys.put("layout/list_item_drawer_navigation_0", com.pelnorio.android.mycommunity.R.layout.list_item_drawer_navigation);
      sKeys.put("layout/list_item_empty_0", com.pelnorio.android.mycommunity.R.layout.list_item_empty);
      sKeys.put("layout/list_item_event_0", com.pelnorio.android.mycommunity.R.layout.list_item_event);
      sKeys.put("layout/list_item_general_ledger_detail_0", com.pelnorio.android.mycommunity.R.layout.list_item_general_ledger_detail);
      sKeys.put("layout/list_item_general_ledger_details_total_balance_0", com.pelnorio.android.mycommunity.R.layout.list_item_general_ledger_details_total_balance);
      sKeys.put("layout/list_item_income_expenditure_details_total_0", com.pelnorio.android.mycommunity.R.layout.list_item_income_expenditure_details_total);
      sKeys.put("layout/list_item_income_vs_expenditure_detail_0", com.pelnorio.android.mycommunity.R.layout.list_item_income_vs_expenditure_detail);
      sKeys.put("layout/list_item_insurance_0", com.pelnorio.android.mycommunity.R.layout.list_item_insurance);
      sKeys.put("layout/list_item_insurance_claim_0", com.pelnorio.android.mycommunity.R.layout.list_item_insurance_claim);
      sKeys.put("layout/list_item_insurance_header_0", com.pelnorio.android.mycommunity.R.layout.list_item_insurance_header);
      sKeys.put("layout/list_item_insured_item_0", com.pelnorio.android.mycommunity.R.layout.list_item_insured_item);
      // list_item_invoice and the two entries after it are separate keys. HashMap matches by
      // whole-string equality, so no key can shadow another that merely starts with it.
      sKeys.put("layout/list_item_invoice_0", com.pelnorio.android.mycommunity.R.layout.list_item_invoice);
      sKeys.put("layout/list_item_invoice_account_0", com.pelnorio.android.mycommunity.R.layout.list_item_invoice_account);
      sKeys.put("layout/list_item_invoice_document_0", com.pelnorio.android.mycommunity.R.layout.list_item_invoice_document);
      sKeys.put("layout/list_item_language_0", com.pelnorio.android.mycommunity.R.layout.list_item_language);
      // Worked entry: "layout/list_item_levy_summary_0" maps to R.layout.list_item_levy_summary.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that id into 99, the case whose literal is this same
      // string.
      sKeys.put("layout/list_item_levy_summary_0", com.pelnorio.android.mycommunity.R.layout.list_item_levy_summary);
      sKeys.put("layout/list_item_loading_indicator_0", com.pelnorio.android.mycommunity.R.layout.list_item_loading_indicator);
      sKeys.put("layout/list_item_meeting_0", com.pelnorio.android.mycommunity.R.layout.list_item_meeting);
      sKeys.put("layout/list_item_message_0", com.pelnorio.android.mycommunity.R.layout.list_item_message);
      sKeys.put("layout/list_item_property_charge_0", com.pelnorio.android.mycommunity.R.layout.list_item_property_charge);
      sKeys.put("layout/list_item_raise_claim_option_0", com.pelnorio.android.mycommunity.R.layout.list_item_raise_claim_option);
      sKeys.put("layout/list_item_request_0", com.pelnorio.android.mycommunity.R.layout.list_item_request);
      sKeys.put("layout/list_item_statement_0", com.pelnorio.android.mycommunity.R.layout.list_item_statement);
      sKeys.put("layout/list_item_store_service_item_card_view_0", com.pelnorio.android.mycommunity.R.layout.list_item_store_service_item_card_view);
      sKeys.put("layout/list_item_store_service_item_list_0", com.pelnorio.android.mycommunity.R.layout.list_item_store_service_item_list);
      sKeys.put("layout/list_item_store_service_row_0", com.pelnorio.android.mycommunity.R.layout.list_item_store_service_row);
      sKeys.put("layout/list_item_support_request_0", com.pelnorio.android.mycommunity.R.layout.list_item_support_request);
      sKeys.put("layout/list_item_system_comment_0", com.pelnorio.android.mycommunity.R.layout.list_item_system_comment);
      sKeys.put("layout/list_item_thumbnail_0", com.pelnorio.android.mycommunity.R.layout.list_item_thumbnail);
      sKeys.put("layout/list_item_unit_collection_0", com.pelnorio.android.mycommunity.R.layout.list_item_unit_collection);
      // list_load_more's tag follows the same layout/ prefix and _0 suffix pattern as every other
      // key here, and it is matched no differently.
      sKeys.put("layout/list_load_more_0", com.pelnorio.android.mycommunity.R.layout.list_load_more);
      sKeys.put("layout/panel_attachments_0", com.pelnorio.android.mycommunity.R.layout.panel_attachments);
      sKeys.put("layout/panel_drawer_properties_section_0", com.pelnorio.android.mycommunity.R.layout.panel_drawer_properties_section);
      sKeys.put("layout/panel_wall_post_footer_0", com.pelnorio.android.mycommunity.R.layout.panel_wall_post_footer);
      sKeys.put("layout/panel_wall_post_header_0", com.pelnorio.android.mycommunity.R.layout.panel_wall_post_header);
      sKeys.put("layout/view_billing_balance_0", com.pelnorio.android.mycommunity.R.layout.view_billing_balance);
      sKeys.put("layout/view_insurance_claim_card_0", com.pelnorio.android.mycommunity.R.layout.view_insurance_claim_card);
      sKeys.put("layout/view_navigation_drawer_0", com.pelnorio.android.mycommunity.R.layout.view_navigation_drawer);
      // Last of the 122 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and to the switch but
      // not here would bind correctly through getDataBinder, while getLayoutId returned 0 for its
      // tag.
      sKeys.put("layout/view_request_card_0", com.pelnorio.android.mycommunity.R.layout.view_request_card);
    }
  }

  /**
   * Holder class, so the BR names are built on first use by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by the BR ints, with each field's name as the value. SparseArray sorts keys as they
     * are put and reads them by binary search, so the order of the puts below does not matter. 57
     * is an initial capacity, not a limit.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(57);

    static {
      // Each value is the exact spelling of its BR field, so convertBrIdToString(BR.x) returns "x"
      // for every entry listed. If two fields shared one int, the later put would replace the
      // earlier name, since a SparseArray holds one value per key.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.baseViewModel, "baseViewModel");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.balance, "balance");
      sKeys.put(BR.amountOwing, "amountOwing");
      sKeys.put(BR.drawerController, "drawerController");
      sKeys.put(BR.raisedTotal, "raisedTotal");
      sKeys.put(BR.detail, "detail");
      sKeys.put(BR.invoiceDocument, "invoiceDocument");
      sKeys.put(BR.moreInfo, "moreInfo");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.currency, "currency");
      sKeys.put(BR.controller, "controller");
      sKeys.put(BR.unitCollection, "unitCollection");
      sKeys.put(BR.budgetTotal, "budgetTotal");
      sKeys.put(BR.language, "language");
      sKeys.put(BR.navigationItems, "navigationItems");
      sKeys.put(BR.unitDetails, "unitDetails");
      sKeys.put(BR.total, "total");
      sKeys.put(BR.selectedNavigationItem, "selectedNavigationItem");
      // viewModel and the earlier baseViewModel are separate BR ids with separate names. The
      // literal is written apart from the field reference, so if the field is renamed the old
      // spelling stays here until the literal changes too.
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.headerInfo, "headerInfo");
      sKeys.put(BR.buildLabel, "buildLabel");
      sKeys.put(BR.drawerModel, "drawerModel");
      sKeys.put(BR.showFingerprint, "showFingerprint");
      sKeys.put(BR.keyboardListener, "keyboardListener");
      sKeys.put(BR.income, "income");
      sKeys.put(BR.isCustomBuild, "isCustomBuild");
      sKeys.put(BR.showAdminFund, "showAdminFund");
      sKeys.put(BR.invoice, "invoice");
      sKeys.put(BR.percent, "percent");
      // actionClickHandler and clickHandler, a few entries below, are separate ids with separate
      // names; looking up one never returns the other's name.
      sKeys.put(BR.actionClickHandler, "actionClickHandler");
      sKeys.put(BR.attachment, "attachment");
      sKeys.put(BR.billingAddress, "billingAddress");
      sKeys.put(BR.claim, "claim");
      sKeys.put(BR.clickHandler, "clickHandler");
      sKeys.put(BR.comment, "comment");
      sKeys.put(BR.community, "community");
      sKeys.put(BR.compact, "compact");
      sKeys.put(BR.currencyCode, "currencyCode");
      sKeys.put(BR.description, "description");
      sKeys.put(BR.editable, "editable");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.event, "event");
      sKeys.put(BR.expanded, "expanded");
      sKeys.put(BR.fetching, "fetching");
      sKeys.put(BR.folderPath, "folderPath");
      sKeys.put(BR.limitDescription, "limitDescription");
      sKeys.put(BR.message, "message");
      sKeys.put(BR.profile, "profile");
      sKeys.put(BR.propertyId, "propertyId");
      sKeys.put(BR.request, "request");
      sKeys.put(BR.resource, "resource");
      sKeys.put(BR.statement, "statement");
      // Entries need not follow the ids' numeric order, because SparseArray sorts keys on
      // insertion and its binary search stays correct however the puts are arranged.
      sKeys.put(BR.submitting, "submitting");
      sKeys.put(BR.supportRequest, "supportRequest");
      sKeys.put(BR.titleResId, "titleResId");
      sKeys.put(BR.insurance, "insurance");
      // Last entry. A field added to BR without a put here makes convertBrIdToString treat that
      // field's id exactly like an undefined one.
      sKeys.put(BR.charge, "charge");
    }
  }
}
