/*
 * Creates the local SQLite schema on first open. onCreate runs CREATE TABLE over each entry of
 * TABLES, then CREATE VIEW over each entry of VIEWS, so every view's source table already exists.
 * Each entry is the text that follows the CREATE keyword: a name, then its column list or query.
 * The views hold no data of their own; they regroup the detail tables into label and value rows
 * when queried.
 */
package com.pelnorio.android.mycommunity.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The provider's database: a table per Schema resource, and the chart resources as views giving
 * label/value rows over their detail tables.
 */
public class MyCommunityDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mycommunity.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade only
     * when it is higher. onCreate runs only when the file has no schema yet.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Each fragment ends with ", " so fragments and column lists join directly. For example,
     * financial_info becomes "financial_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, property_id
     * TEXT, lot_id TEXT, property_region TEXT, admin_fund_balance TEXT, …)".
     */
    private static final String ID = "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";
    /**
     * Scopes a row to a property, lot and region. The invoice child tables leave it out and link
     * to their invoice by invoice_id instead.
     */
    private static final String PROPERTY = "property_id TEXT, lot_id TEXT, property_region TEXT, ";

    /**
     * Amounts are TEXT in some tables and NUMERIC in others; the views sum only NUMERIC columns.
     */
    private static final String[] TABLES = {
            "financial_info (" + ID + PROPERTY + "admin_fund_balance TEXT, sink_fund_balance TEXT, "
                    + "total_balance TEXT, investments_balance TEXT, community_arrears TEXT)",
            "monthly_balances (" + ID + PROPERTY + "label TEXT, administrative_fund_balance NUMERIC, "
                    + "sink_fund_balance NUMERIC, bank_balance NUMERIC, invest_balance NUMERIC, "
                    + "service_charge_arrears NUMERIC)",
            "annual_budget_details (" + ID + PROPERTY + "category TEXT, name TEXT, budget_amount NUMERIC, percent REAL)",
            "cash_collections (" + ID + PROPERTY + "period INTEGER, arrears NUMERIC, collected NUMERIC, total NUMERIC)",
            "monthly_collections (" + ID + PROPERTY + "period INTEGER, label TEXT, collected_fees NUMERIC)",
            "unit_collections (" + ID + PROPERTY + "period INTEGER, unit TEXT, status TEXT, balance NUMERIC)",
            "accounts_payable_details (" + ID + PROPERTY + "supplier TEXT, category TEXT, amount NUMERIC, amount_owing NUMERIC)",
            "income_expenditure_details (" + ID + PROPERTY + "period INTEGER, type TEXT, name TEXT, "
                    + "budget_admin_fund NUMERIC, budget_sink_fund NUMERIC, raised_admin_fund NUMERIC, "
                    + "raised_sink_fund NUMERIC)",
            "balance_sheets (" + ID + PROPERTY + "end_date TEXT, general_fund TEXT, reserve_fund TEXT, "
                    + "total_fund TEXT, total_assets TEXT, total_liabilities TEXT, asset_cash TEXT, "
                    + "asset_investment_account TEXT, asset_prepaid_expenses TEXT, asset_account_receivable TEXT, "
                    + "not_presented_asset_transactions TEXT, asset_arrears_service_charge TEXT, "
                    + "asset_service_charge_not_due TEXT, asset_security_deposit_accounts TEXT, "
                    + "asset_petty_cash_account TEXT, asset_accrued_revenue TEXT, asset_gst_asset TEXT, "
                    + "asset_gst_balance_to_collect TEXT, advanced_liability_service_charge TEXT, "
                    + "unidentified_liability_service_charge_payments TEXT, liability_holding_accounts TEXT, "
                    + "liability_loan_accounts TEXT, liability_accounts_payable TEXT, "
                    + "not_presented_liability_transactions TEXT, liability_unearned_revenue TEXT, "
                    + "received_liability_unallocated_money TEXT, liability_accrued_expenses TEXT, "
                    + "liability_tax_provision TEXT, liability_gst_liability TEXT, "
                    + "liability_gst_balance_to_disburse TEXT)",
            "general_ledger_details (" + ID + PROPERTY + "period INTEGER, transaction_date INTEGER, "
                    + "transaction_description TEXT, transaction_amount TEXT, transaction_running_balance TEXT)",
            "invoices (" + ID + PROPERTY + "remote_id INTEGER, amount NUMERIC, comment_count INTEGER, "
                    + "contractor_name TEXT, creation_date INTEGER, invoice_number TEXT, invoice_timestamp INTEGER, "
                    + "note TEXT, reference TEXT, max_rejections INTEGER, min_required_approvals INTEGER, "
                    + "progress_approved INTEGER, progress_rejected INTEGER, approved INTEGER, "
                    + "approved_overall INTEGER, pending INTEGER, pending_overall INTEGER, rejected INTEGER)",
            "invoice_accounts (" + ID + "invoice_id INTEGER, category TEXT, amount NUMERIC, remaining_budget NUMERIC)",
            "invoice_comments (" + ID + "invoice_id INTEGER, remote_id INTEGER, author_name TEXT, comment TEXT, "
                    + "create_date INTEGER)",
            "invoice_documents (" + ID + "invoice_id INTEGER, remote_id INTEGER, create_date INTEGER, "
                    + "created_by TEXT, description TEXT, file_name TEXT, file_type TEXT, downloaded INTEGER, "
                    + "local_uri TEXT)",
            "buy_a_service (" + ID + "remote_id INTEGER, name TEXT, type TEXT)",
            "store_service_pack (" + ID + "parent_id INTEGER REFERENCES buy_a_service(_id), "
                    + "spec_reference_number TEXT, display_name TEXT, tag_line TEXT)",
    };

    /**
     * Each view returns label and value columns beside its grouping keys. In annual_budget_chart,
     * two rows of one category with 100 and 50 give one row of value 150. In
     * cash_collections_chart, a row of period 3 with arrears 10, collected 90 and total 100 gives
     * three rows labelled ARREARS, COLLECTED and TOTAL, with no lot or region columns. UNION ALL
     * takes column names from its first SELECT, so the later two need no aliases.
     */
    private static final String[] VIEWS = {
            "annual_budget_chart AS SELECT property_id, lot_id, property_region, category AS label, "
                    + "SUM(budget_amount) AS value FROM annual_budget_details "
                    + "GROUP BY property_id, lot_id, property_region, category",
            "cash_collections_chart AS "
                    + "SELECT property_id, period, 'ARREARS' AS label, arrears AS value FROM cash_collections "
                    + "UNION ALL SELECT property_id, period, 'COLLECTED', collected FROM cash_collections "
                    + "UNION ALL SELECT property_id, period, 'TOTAL', total FROM cash_collections",
            "accounts_payable_chart AS SELECT property_id, lot_id, property_region, category AS label, "
                    + "SUM(amount_owing) AS value FROM accounts_payable_details "
                    + "GROUP BY property_id, lot_id, property_region, category",
            "income_vs_expenditure_chart AS SELECT property_id, lot_id, property_region, period, "
                    + "type AS label, SUM(raised_admin_fund + raised_sink_fund) AS value "
                    + "FROM income_expenditure_details GROUP BY property_id, lot_id, property_region, period, type",
    };

    public MyCommunityDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table);
        }
        // In income_vs_expenditure_chart, a row where either raised fund is NULL adds NULL to its
        // sum, and SUM skips it.
        for (String view : VIEWS) {
            db.execSQL("CREATE VIEW " + view);
        }
    }

    /**
     * Called only when DATABASE_VERSION exceeds the stored version; its body leaves the existing
     * schema as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
