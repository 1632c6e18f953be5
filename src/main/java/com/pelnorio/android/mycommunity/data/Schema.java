/*
 * Names this app's content provider authority and base content URI. For each resource, a nested
 * interface holds its path segment and a content URI made by appending that segment to the base.
 * Most resource interfaces extend Columns and so inherit the BaseColumns _ID and _COUNT names; the
 * four chart interfaces do not. InvoiceComments and InvoiceDocuments reach Columns through
 * AuthorColumns and DownloadableColumns, which declare nothing of their own.
 */
package com.pelnorio.android.mycommunity.data;

import android.net.Uri;
import android.provider.BaseColumns;

public interface Schema {
    /**
     * The same string MyCommunityContentProvider returns from createAuthority, so URIs built here
     * carry that provider's authority.
     */
    public static final String CONTENT_AUTHORITY = "com.pelnorio.android.mycommunity.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Declares nothing itself; extending it gives a resource interface the BaseColumns _ID ("_id")
     * and _COUNT ("_count") names, and _id is the column the provider's buy_a_service join also
     * uses.
     */
    public static interface Columns extends BaseColumns {
    }

    public static interface FinancialInfo extends Columns {
        public static final String RESOURCE = "financial_info";
        /**
         * appendPath adds RESOURCE as one encoded segment, so this URI is the base URI followed by
         * /financial_info; the other resource URIs are built the same way.
         */
        public static final Uri FINANCIAL_INFO_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface AnnualBudgetDetails extends Columns {
        public static final String RESOURCE = "annual_budget_details";
        public static final Uri ANNUAL_BUDGET_DETAILS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    /**
     * Unlike the detail resources, the chart interfaces do not extend Columns, so no _ID constant
     * is reachable through them.
     */
    public static interface AnnualBudgetChart {
        public static final String RESOURCE = "annual_budget_chart";
        public static final Uri ANNUAL_BUDGET_CHART_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface CashCollections extends Columns {
        public static final String RESOURCE = "cash_collections";
        public static final Uri CASH_COLLECTIONS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface CashCollectionsChart {
        public static final String RESOURCE = "cash_collections_chart";
        public static final Uri CASH_COLLECTIONS_CHART_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface AccountsPayableChart {
        public static final String RESOURCE = "accounts_payable_chart";
        public static final Uri ACCOUNTS_PAYABLE_CHART_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface AccountsPayableDetails extends Columns {
        public static final String RESOURCE = "accounts_payable_details";
        public static final Uri ACCOUNTS_PAYABLE_DETAILS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface BalanceSheets extends Columns {
        public static final String RESOURCE = "balance_sheets";
        public static final Uri BALANCE_SHEETS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface GeneralLedgerDetails extends Columns {
        public static final String RESOURCE = "general_ledger_details";
        public static final Uri GENERAL_LEDGER_DETAILS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface IncomeExpenditureDetails extends Columns {
        public static final String RESOURCE = "income_expenditure_details";
        public static final Uri INCOME_EXPENDITURE_DETAILS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface IncomeVsExpenditureChart {
        public static final String RESOURCE = "income_vs_expenditure_chart";
        public static final Uri INCOME_VS_EXPENDITURE_CHART_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface Invoices extends Columns {
        public static final String RESOURCE = "invoices";
        public static final Uri INVOICES_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface InvoiceAccounts extends Columns {
        public static final String RESOURCE = "invoice_accounts";
        public static final Uri INVOICE_ACCOUNTS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    /**
     * AuthorColumns is declared further down; member types may be referenced before their
     * declaration.
     */
    public static interface InvoiceComments extends AuthorColumns {
        public static final String RESOURCE = "invoice_comments";
        public static final Uri INVOICE_COMMENTS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface InvoiceDocuments extends DownloadableColumns {
        public static final String RESOURCE = "invoice_documents";
        public static final Uri INVOICE_DOCUMENTS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface MonthlyBalances extends Columns {
        public static final String RESOURCE = "monthly_balances";
        public static final Uri MONTHLY_BALANCES_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface MonthlyCollectionDetails extends Columns {
        /**
         * The path segment is monthly_collections, not the interface name, so this URI ends in
         * /monthly_collections.
         */
        public static final String RESOURCE = "monthly_collections";
        public static final Uri MONTHLY_COLLECTION_DETAILS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    public static interface UnitCollections extends Columns {
        public static final String RESOURCE = "unit_collections";
        public static final Uri UNIT_COLLECTIONS_URI = CONTENT_URI.buildUpon().appendPath(RESOURCE).build();
    }

    /**
     * Adds nothing to Columns; interfaces extending it get the same _ID and _COUNT names.
     */
    public static interface AuthorColumns extends Columns {
    }

    /**
     * Like AuthorColumns, only passes the Columns names on to InvoiceDocuments.
     */
    public static interface DownloadableColumns extends Columns {
    }
}
