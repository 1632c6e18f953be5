/*
 * Holds the integer ids that data binding uses to name layout variables and bindable properties.
 * Generated bindings pass them to setVariable, and observable models pass them to
 * notifyPropertyChanged. Each name maps to its own value, because a binding matches a variable or
 * property by this number alone.
 */
package com.pelnorio.android.mycommunity;

/**
 * Ids of the data-binding variables and bindable properties (normally generated). The ids the code
 * uses as literals keep their values; the other names follow from 134.
 */
public class BR {
  /**
   * Id 0 is the one data binding reads as "every property changed", so notifyChange and
   * notifyPropertyChanged(_all) refresh all bound expressions.
   */
  public static final int _all = 0;
  public static final int baseViewModel = 14;
  public static final int item = 19;
  public static final int balance = 21;
  public static final int amountOwing = 25;
  public static final int drawerController = 26;
  public static final int raisedTotal = 27;
  public static final int detail = 28;
  public static final int invoiceDocument = 32;
  public static final int moreInfo = 35;
  public static final int selected = 39;
  public static final int currency = 40;
  public static final int controller = 42;
  public static final int unitCollection = 47;
  public static final int budgetTotal = 52;
  public static final int language = 65;
  public static final int navigationItems = 68;
  public static final int unitDetails = 76;
  public static final int total = 87;
  public static final int selectedNavigationItem = 89;
  public static final int viewModel = 91;
  public static final int headerInfo = 92;
  public static final int buildLabel = 101;
  public static final int drawerModel = 105;
  public static final int showFingerprint = 110;
  public static final int keyboardListener = 112;
  public static final int income = 118;
  public static final int isCustomBuild = 119;
  public static final int showAdminFund = 126;
  public static final int invoice = 128;
  public static final int percent = 133;
  /**
   * From here to titleResId the ids run one apart from 134 to 159 in alphabetical order, with
   * meeting the one exception.
   */
  public static final int actionClickHandler = 134;
  public static final int attachment = 135;
  public static final int billingAddress = 136;
  public static final int claim = 137;
  public static final int clickHandler = 138;
  public static final int comment = 139;
  public static final int community = 140;
  public static final int compact = 141;
  public static final int currencyCode = 142;
  public static final int description = 143;
  public static final int editable = 144;
  public static final int enabled = 145;
  public static final int event = 146;
  public static final int expanded = 147;
  public static final int fetching = 148;
  public static final int folderPath = 149;
  public static final int limitDescription = 150;
  /**
   * Takes 160, one past titleResId's 159, so the alphabetical run 134 to 159 below it is left
   * unchanged.
   */
  public static final int meeting = 160;
  public static final int message = 151;
  public static final int profile = 152;
  public static final int propertyId = 153;
  public static final int request = 154;
  public static final int resource = 155;
  public static final int statement = 156;
  public static final int submitting = 157;
  public static final int supportRequest = 158;
  public static final int titleResId = 159;
  /**
   * These four lie outside the 134 to 160 run and out of numeric order. A new id must not equal
   * any value already in the class, or two names would bind to the same slot.
   */
  public static final int servicePackage = 320;
  public static final int insurance = 240;
  public static final int option = 241;
  public static final int charge = 300;
}
